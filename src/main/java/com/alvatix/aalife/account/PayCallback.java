package com.alvatix.aalife.account;

public interface PayCallback {
    /**
     * 支付成功.
     */
    void a();

    /**
     * 支付失败
     */
    void a(String info);

    /**
     * 支付结果确认中（"8000"）
     */
    void b(String info);
}
