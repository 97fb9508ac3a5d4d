/*
 * One money history entry: action, amount and creation time.
 */
package com.alvatix.aalife.model;

public class MoneyDetail{
    public String id;
    public String action;//操作,对象
    public float amount;//金额数
    public long createTime;
}
