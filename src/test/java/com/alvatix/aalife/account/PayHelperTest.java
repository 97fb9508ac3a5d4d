/*
 * Checks that PayHelper reports a payment's outcome to its callback exactly once and shows the
 * matching toast. PayTask is told beforehand whether to answer paid or not.
 */
package com.alvatix.aalife.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayHelperTest {
    final List<String> calls = new ArrayList<>();

    /**
     * Records each callback by name, so a test sees which callbacks came and how many times.
     */
    final PayCallback callback = new PayCallback() {
        @Override
        public void onSuccess() {
            calls.add("success");
        }

        @Override
        public void onFailure(String info) {
            calls.add("failure");
        }

        @Override
        public void onPending(String info) {
            calls.add("pending");
        }
    };

    @After
    public void tearDown() {
        // setAnswerPaid is static state, so it is reset to unpaid after each test.
        PayTask.setAnswerPaid(false);
    }

    private void payAndWait() throws InterruptedException {
        // The activity passed is null, and the order string carries only a trade number and a
        // total.
        new PayHelper(callback).pay(null, "out_trade_no=1&total_fee=0.01");
        // Runs up to 200 rounds of 10 ms, about 2 seconds, each running the main looper, and stops
        // at the first callback. It never fails by itself, so a timeout shows up in the asserts as
        // an empty list.
        for (int i = 0; i < 200 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void unpaidAnswerReachesFailure() throws Exception {
        payAndWait();
        assertEquals(Arrays.asList("failure"), calls);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidAnswerReachesSuccess() throws Exception {
        PayTask.setAnswerPaid(true);
        payAndWait();
        assertEquals(Arrays.asList("success"), calls);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }
}
