/*
 * Payment order data: order id, pay type, amount as text and the needPay flag.
 */
package com.alvatix.aalife.model;

public class PayObj {

    public String orderId;
    public String payType;
    public String money;
    public boolean needPay;
}
