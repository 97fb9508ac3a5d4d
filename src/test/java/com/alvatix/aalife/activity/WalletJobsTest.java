package com.alvatix.aalife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.aalife.R;
import com.alvatix.aalife.account.PayTask;
import com.alvatix.aalife.model.OrderObj;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.BaseReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends MoneyJobsBase {

    AccountMoneyActivity accountScreen() throws Exception {
        MainActivity main = launchApp();
        main.findViewById(R.id.tv_me).performClick();
        idle();
        main.findViewById(R.id.tv_account).performClick();
        AccountMoneyActivity account = next(main, AccountMoneyActivity.class);
        waitFor(() -> ((TextView) account.findViewById(R.id.tv_gold_num)).length() > 0);
        return account;
    }

    @Test
    public void theBalanceShowsOnTheMeTabAndTheAccountScreenAndGoesToWithdraw() throws Exception {
        member("13900010001", "钱一");
        topUp("150");
        MainActivity main = launchApp();
        main.findViewById(R.id.tv_me).performClick();
        idle();
        TextView balance = main.findViewById(R.id.tv_account_jinbi);
        waitFor(() -> balance.length() > 0);
        assertEquals("150.0 元", balance.getText().toString());

        main.findViewById(R.id.tv_account).performClick();
        AccountMoneyActivity account = next(main, AccountMoneyActivity.class);
        TextView gold = account.findViewById(R.id.tv_gold_num);
        waitFor(() -> gold.length() > 0);
        assertEquals("150.0", gold.getText().toString());
        tap(account, "提现");
        assertEquals(150f, shadowOf(account).getNextStartedActivity().getFloatExtra("balance", 0), 0);
    }

    @Test
    public void rechargeMakesAnOrderThatTheStandInsLeaveUnpaidAndAPaidAnswerClosesTheScreen() throws Exception {
        member("13900010002", "钱二");
        AccountMoneyActivity account = accountScreen();
        tap(account, "充值");
        RechargeActivity recharge = next(account, RechargeActivity.class);
        List<BaseReq> sent = new ArrayList<>();
        recharge.wxApi = req -> sent.add(req);
        ((EditText) recharge.findViewById(R.id.ed_money)).setText("50");
        tap(recharge, "充值");
        waitFor(() -> !sent.isEmpty());
        OrderObj order = orders().get(0);
        assertEquals(order.id, ((PayReq) sent.get(0)).prepayId);
        assertEquals("Sign=WXPay", ((PayReq) sent.get(0)).packageValue);
        assertEquals("WEIXINPAY", order.payType);

        recharge.findViewById(R.id.fl_zfb).performClick();
        tap(recharge, "充值");
        waitFor(() -> "支付失败".equals(toast()));
        assertFalse(recharge.isFinishing());
        order = orders().get(0);
        assertEquals("ALIPAY", order.payType);
        assertEquals("WAITING", order.payStatus);
        assertEquals(0f, account().money, 0);

        PayTask.setAnswerPaid(true);
        tap(recharge, "充值");
        waitFor(recharge::isFinishing);
        assertEquals("支付成功", toast());
    }

    @Test
    public void rechargeWithoutAnAmountAsksForOneAndMakesNoOrder() throws Exception {
        member("13900010003", "钱三");
        AccountMoneyActivity account = accountScreen();
        tap(account, "充值");
        RechargeActivity recharge = next(account, RechargeActivity.class);
        tap(recharge, "充值");
        assertEquals("请输入金额", toast());
        assertTrue(orders().isEmpty());
    }
}
