/*
 * Starts a payment on a new background thread; its result returns through the handler to the
 * callback given here.
 */
package com.alvatix.aalife.account;

import android.app.Activity;
import android.os.Handler;

public class PayHelper {

    PayCallback callback;

    public PayHelper(PayCallback callback) {
        this.callback = callback;
    }
    Handler handler = new PayHandler(this);


    public void pay(Activity activity, String orderInfo) {
        PayRunnable payRunnable = new PayRunnable(this, activity, orderInfo);
        new Thread(payRunnable).start();
    }


}
