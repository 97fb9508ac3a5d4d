/*
 * Robolectric tests follow the app's payment flows. They cover the order screen's pending and paid
 * tabs, closing or paying a pending order, paying an activity fee and a red-packet seat, and what
 * happens when the balance is too small. Each test seeds an owner's 30-yuan activity and a
 * participant with the base helpers, tops up through the app, and walks the screens. It then
 * checks both what is shown and the server's orders, bills and balance.
 */
package com.alvatix.aalife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.model.OrderObj;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.BaseReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest extends MoneyJobsBase {

    /** The first row of the order tab (0 pending, 1 paid). */
    static View orderRow(MyOrderActivity screen, int tab) {
        // Pages are matched by their index argument, not by their order in the manager. A missing
        // page returns null, and an empty list gives a null row from getChildAt.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("index") == tab) {
                return ((RecyclerView) page.getView().findViewById(R.id.rv)).getChildAt(0);
            }
        }
        return null;
    }

    /** Checks the pay screen (its first rows, then the balance and the choices) and pays with the balance. */
    static void paysWithTheBalance(PayActiveActivity pay, String balance, String... rows) {
        List<String> texts = new ArrayList<>(Arrays.asList(rows));
        // The fixed tail of the pay screen: the balance label and value, the three payment choices
        // and the confirm button.
        texts.addAll(Arrays.asList("账户余额", balance, "支付方式", "余额支付", "微信支付", "支付宝支付", "确认支付"));
        shows(pay, texts.toArray(new String[0]));
        tap(pay, "确认支付");
        // Confirming must raise the success dialog; tapping 确定 in it is what finishes the pay
        // screen.
        shows(dialog(pay, "paySuccess"), "支付成功", "可在我的订单中查看", "确定");
        tap(dialog(pay, "paySuccess"), "确定");
        assertTrue(pay.isFinishing());
    }

    @Test
    public void myOrdersShowPendingAndPaidOrdersInTwoTabs() throws Exception {
        activity("13900010101", "13900010102", true);
        topUp("50");
        MyOrderActivity screen = open(meTab(), R.id.tv_myorder, MyOrderActivity.class);
        List<OrderObj> orders = orders();
        shows(screen.findViewById(R.id.indicator), "待支付", "支付成功");
        // orders index 1 is the pending 30-yuan join, which is older than the 50 top-up at index
        // 0; 请选择 shows that no pay type has been chosen yet.
        shows(orderRow(screen, 0), "订单编号:" + orders.get(1).id, "待支付", "￥30.0", "请选择", "DATE", "取消订单", "去支付");
        tap(screen.findViewById(R.id.indicator), "支付成功");
        // Tapping the tab title must move the pager to item 1.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp)).getCurrentItem());
        // A paid row shows two dates, so both read DATE.
        shows(orderRow(screen, 1), "订单编号:" + orders.get(0).id, "支付成功", "￥50.0", "支付宝", "DATE", "DATE");
    }

    @Test
    public void closingAPendingOrderMarksItsRowClosed() throws Exception {
        activity("13900010103", "13900010104", true);
        MyOrderActivity screen = open(meTab(), R.id.tv_myorder, MyOrderActivity.class);
        tap(orderRow(screen, 0), "取消订单");
        // The row is redrawn in place as 已关闭, and the server keeps the order with type NONE and
        // state CLOSED.
        shows(orderRow(screen, 0), "订单编号:" + orders().get(0).id, "已关闭", "￥30.0", "请选择", "DATE");
        assertEquals("NONE CLOSED", order(0));
    }

    @Test
    public void payingAPendingOrderWithTheBalanceSettlesIt() throws Exception {
        activity("13900010105", "13900010106", true);
        topUp("50");
        MyOrderActivity screen = open(meTab(), R.id.tv_myorder, MyOrderActivity.class);
        tap(orderRow(screen, 0), "去支付");
        // The balance is 50 before the 30 fee is paid.
        paysWithTheBalance(next(screen, PayActiveActivity.class), "50.0 元", "支付");
        // Index 1 because the join order is older than the top-up.
        assertEquals("BALANCE SUCCESS", order(1));
        // 50 − 30 leaves 20.
        assertEquals(20f, account().money, 0);
        // back on the orders, the pending tab reloads and the paid order leaves it
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(screen);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(screen);
        waitFor(() -> orderRow(screen, 0) == null);
    }

    @Test
    public void joiningAnActivityWithAFeeIsPaidWithTheBalance() throws Exception {
        String activityId = activity("13900010107", "13900010108", false);
        topUp("50");
        PayActiveActivity pay = open(detail(activityId), "参与活动", PayActiveActivity.class);
        paysWithTheBalance(pay, "50.0 元", "支付", "活动名称", "红包局", "应付金额", "30 元");
        assertEquals(20f, account().money, 0);
        // Here the top-up comes before the join creates its order, so the activity order is the
        // newest, at index 0.
        assertEquals("BALANCE SUCCESS", order(0));
        assertEquals("活动: 红包局", lastBill("expend").action);
    }

    @Test
    public void tooLittleBalanceIsToldAndAlipayOrWeChatLeaveTheOrderUnpaid() throws Exception {
        String activityId = activity("13900010109", "13900010110", false);
        // 20 is less than the 30 fee, so the balance payment must be refused.
        topUp("20");
        PayActiveActivity pay = open(detail(activityId), "参与活动", PayActiveActivity.class);
        tap(pay, "确认支付");
        assertEquals("余额不足！", toast());
        // No success dialog may be left showing after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The refused attempt leaves the order untouched, with no pay type, in INIT.
        assertEquals("NONE INIT", order(0));

        // Choosing Alipay: the payment reports failure, yet the order is left WAITING with type
        // ALIPAY.
        pay.findViewById(R.id.fl_zfb).performClick();
        tap(pay, "确认支付");
        // The failure toast arrives asynchronously, hence waitToast rather than toast.
        waitToast("支付失败");
        assertEquals("ALIPAY WAITING", order(0));
        List<BaseReq> sent = new ArrayList<>();
        // wxApi is replaced by a lambda that records each request, so the WeChat request can be
        // inspected instead of sent.
        pay.wxApi = sent::add;
        pay.findViewById(R.id.fl_wx).performClick();
        tap(pay, "确认支付");
        // The captured request's prepayId must be the order's id.
        assertEquals(orders().get(0).id, ((PayReq) sent.get(0)).prepayId);
        assertEquals("WEIXINPAY WAITING", order(0));
        assertFalse(pay.isFinishing());
        // Neither failed route touches the balance or closes the screen.
        assertEquals(20f, account().money, 0);
    }

    @Test
    public void joiningAFreeActivityNeedsNoPayment() throws Exception {
        member("13900010111", "免费");
        // For activity A1, the pay screen opened from 参与活动 must finish at once.
        assertTrue(open(detail("A1"), "参与活动", PayActiveActivity.class).isFinishing());
    }

    @Test
    public void aRedPacketSeatIsOfferedAndPaidWithTheBalance() throws Exception {
        String activityId = activity("13900010112", "13900010113", true);
        topUp("100");
        // First the join order at index 1, older than the top-up, is paid from the balance: 100 −
        // 30 leaves the 70 that the pay screen later shows.
        reply(cb -> ServerApi.payBalance(App.appContext, cb, orders().get(1).id));
        ActiveDetailActivity detail = detail(activityId);
        detail.findViewById(R.id.v_setred).performClick();
        // idle lets the red-packet dialog appear before it is looked up.
        idle();
        ((EditText) dialog(detail, "EditTextDialog").findViewById(R.id.et_msg)).setText("20");
        tap(dialog(detail, "EditTextDialog"), "确定");
        // The 20 typed into the dialog becomes the amount due.
        paysWithTheBalance(next(detail, PayActiveActivity.class), "70.0 元", "支付", "应付金额", "20 元");
        // 70 − 20 leaves 50.
        assertEquals(50f, account().money, 0);
        assertEquals("红包: 红包局", lastBill("expend").action);
    }
}
