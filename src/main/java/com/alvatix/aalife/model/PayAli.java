/*
 * Holds the order string returned for an Alipay payment request.
 */
package com.alvatix.aalife.model;

public class PayAli {

    public String requestParam;//订单字符串
}
