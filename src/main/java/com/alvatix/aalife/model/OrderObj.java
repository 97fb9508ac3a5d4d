package com.alvatix.aalife.model;

public class OrderObj {

    public String id;
    public String type;//类型
    public String payStatus;//支付状态
    public String payType;//支付方式
    /**
     * amount is a float. payTime and createTime are long values.
     */
    public float amount;//费用
    public long payTime;//支付时间
    public long createTime;//创建时间
}
