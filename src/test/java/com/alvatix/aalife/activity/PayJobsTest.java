package com.alvatix.aalife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.model.OrderObj;
import com.alvatix.aalife.model.res.MySetRedPaperListResponse;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.BaseReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest extends MoneyJobsBase {

    MyOrderActivity orderScreen() throws Exception {
        MainActivity main = launchApp();
        main.findViewById(R.id.tv_me).performClick();
        idle();
        main.findViewById(R.id.tv_myorder).performClick();
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        settle();
        return orders;
    }

    /** The first row of the order tab (0 pending, 1 paid). */
    static View orderRow(MyOrderActivity screen, int tab) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("index") == tab) {
                return ((RecyclerView) page.getView().findViewById(R.id.rv)).getChildAt(0);
            }
        }
        return null;
    }

    /** The activity detail as the list opens it, then the pay screen that joining it opens. */
    PayActiveActivity joinAndPayScreen(String activityId) throws Exception {
        launchApp();
        ActiveDetailActivity detail = Robolectric.buildActivity(ActiveDetailActivity.class,
                new Intent(App.appContext, ActiveDetailActivity.class).putExtra("id", activityId)).setup().get();
        settle();
        tap(detail, "参与活动");
        settle();
        PayActiveActivity pay = next(detail, PayActiveActivity.class);
        settle();
        return pay;
    }

    @Test
    public void myOrdersShowPendingAndPaidOrdersInTwoTabs() throws Exception {
        activity("13900010101", "13900010102", true);
        topUp("50");
        MyOrderActivity screen = orderScreen();
        shows(screen.findViewById(android.R.id.content), "我的订单", "待支付", "支付成功");
        shows(orderRow(screen, 0), "订单编号:" + orders().get(1).id, "待支付", "￥30.0", "请选择");
        assertEquals(View.VISIBLE, orderRow(screen, 0).findViewById(R.id.ll_pay).getVisibility());
        List<String> paid = texts(orderRow(screen, 1));
        assertEquals("[支付成功, ￥50.0, 支付宝]", paid.subList(1, 4).toString());
        assertEquals(6, paid.size());
    }

    @Test
    public void closingAPendingOrderMarksItsRowClosed() throws Exception {
        activity("13900010103", "13900010104", true);
        MyOrderActivity screen = orderScreen();
        tap(orderRow(screen, 0), "取消订单");
        settle();
        assertEquals("已关闭", texts(orderRow(screen, 0)).get(1));
        assertEquals(View.GONE, orderRow(screen, 0).findViewById(R.id.ll_pay).getVisibility());
        assertEquals("CLOSED", orders().get(0).payStatus);
    }

    @Test
    public void payingAPendingOrderWithTheBalanceSettlesIt() throws Exception {
        activity("13900010105", "13900010106", true);
        topUp("50");
        MyOrderActivity screen = orderScreen();
        tap(orderRow(screen, 0), "去支付");
        PayActiveActivity pay = next(screen, PayActiveActivity.class);
        settle();
        shows(pay.findViewById(android.R.id.content), "支付", "账户余额", "50.0 元", "支付方式");
        tap(pay, "确认支付");
        settle();
        tap(dialog(pay, "paySuccess"), "确定");
        assertTrue(pay.isFinishing());
        OrderObj order = orders().get(1);
        assertEquals("SUCCESS", order.payStatus);
        assertEquals("BALANCE", order.payType);
        assertEquals(20f, account().money, 0);
    }

    @Test
    public void joiningAnActivityWithAFeeIsPaidWithTheBalance() throws Exception {
        String activityId = activity("13900010107", "13900010108", false);
        topUp("50");
        PayActiveActivity pay = joinAndPayScreen(activityId);
        shows(pay.findViewById(android.R.id.content), "支付", "活动名称", "红包局", "应付金额", "30 元", "账户余额", "50.0 元");
        tap(pay, "确认支付");
        settle();
        assertTrue(texts(dialog(pay, "paySuccess")).contains("支付成功"));
        assertEquals(20f, account().money, 0);
        assertEquals("SUCCESS", orders().get(0).payStatus);
        assertEquals("活动: 红包局", lastBill("expend").action);
    }

    @Test
    public void tooLittleBalanceIsToldAndAlipayOrWeChatLeaveTheOrderUnpaid() throws Exception {
        String activityId = activity("13900010109", "13900010110", false);
        topUp("20");
        PayActiveActivity pay = joinAndPayScreen(activityId);
        tap(pay, "确认支付");
        assertEquals("余额不足！", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("INIT", orders().get(0).payStatus);

        pay.findViewById(R.id.fl_zfb).performClick();
        tap(pay, "确认支付");
        waitFor(() -> "支付失败".equals(toast()));
        assertEquals("ALIPAY", orders().get(0).payType);
        List<BaseReq> sent = new ArrayList<>();
        pay.wxApi = sent::add;
        pay.findViewById(R.id.fl_wx).performClick();
        tap(pay, "确认支付");
        settle();
        assertEquals(orders().get(0).id, ((PayReq) sent.get(0)).prepayId);
        assertEquals("WAITING", orders().get(0).payStatus);
        assertFalse(pay.isFinishing());
        assertEquals(20f, account().money, 0);
    }

    @Test
    public void joiningAFreeActivityNeedsNoPayment() throws Exception {
        member("13900010111", "免费");
        PayActiveActivity pay = joinAndPayScreen("A1");
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aRedPacketSeatIsOfferedAndPaidWithTheBalance() throws Exception {
        String activityId = activity("13900010112", "13900010113", true);
        topUp("100");
        call(cb -> ServerApi.payBalance(App.appContext, cb, orders().get(1).id));
        launchApp();
        ActiveDetailActivity detail = Robolectric.buildActivity(ActiveDetailActivity.class,
                new Intent(App.appContext, ActiveDetailActivity.class).putExtra("id", activityId)).setup().get();
        settle();
        detail.findViewById(R.id.v_setred).performClick();
        View amount = dialog(detail, "EditTextDialog");
        ((EditText) amount.findViewById(R.id.et_msg)).setText("20");
        tap(amount, "确定");
        settle();
        PayActiveActivity pay = next(detail, PayActiveActivity.class);
        settle();
        shows(pay.findViewById(android.R.id.content), "支付", "应付金额", "20 元", "账户余额", "70.0 元");
        tap(pay, "确认支付");
        settle();
        assertTrue(texts(dialog(pay, "paySuccess")).contains("支付成功"));
        assertEquals(50f, account().money, 0);
        assertEquals(20f, JSON.parseObject(call(cb -> ServerApi.listRewards(App.appContext, cb, 1)), MySetRedPaperListResponse.class).data.rows.get(0).fee, 0);
    }
}
