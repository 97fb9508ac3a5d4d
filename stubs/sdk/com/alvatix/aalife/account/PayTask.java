// Stand-in for the Alipay SDK's PayTask (a billing service that no registry serves), under the
// name account/PayRunnable imports. It charges nothing and answers unpaid (6001); only a test's own
// call to setAnswerPaid(true) makes it answer paid (9000).
package com.alvatix.aalife.account;

import android.app.Activity;

public class PayTask {
    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: nothing in the app calls it. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /**
     * showLoading is ignored here; in the Alipay SDK it shows a loading view.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (answerPaid) {
            return "resultStatus={9000};result={" + orderInfo + "};memo={}";
        }
        return "resultStatus={6001};result={};memo={unpaid: no billing service}";
    }
}
