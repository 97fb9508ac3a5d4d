/*
 * The result of joining an activity: order id, pay type, amount as text and whether payment is
 * needed.
 */
package com.alvatix.aalife.model;

public class JoinActiveResult {

    public String orderId;
    public String payType;
    public String money;
    public boolean needPay;
}
