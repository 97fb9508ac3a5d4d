/*
 * The money account balance, plus the linked bank and Alipay details, each gated by its bind flag.
 */
package com.alvatix.aalife.model;

public class MoneyAccount {

    public float money;
    public boolean bindBank;
    public String bankName;//银行名称
    public String bankId;//银行账号
    public String bank;//开户银行名称

    public boolean bindAlipay;
    public String alipayName;//账户姓名
    public String alipayId;//支付宝账号
}
