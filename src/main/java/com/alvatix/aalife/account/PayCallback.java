/*
 * Receives a payment's outcome, exactly one method per result.
 */
package com.alvatix.aalife.account;

public interface PayCallback {
    /**
     * 支付成功.
     */
    void onSuccess();

    /**
     * 支付失败
     */
    void onFailure(String info);

    /**
     * 支付结果确认中（"8000"）
     */
    void onPending(String info);
}
