package com.alvatix.aalife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.aalife.R;
import com.alvatix.aalife.account.PayTask;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.app.App;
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

    WithdrawalActivity withdrawScreen(String phone) throws Exception {
        member(phone, "提现人");
        topUp("150");
        bindAlipay(phone);
        AccountMoneyActivity account = accountScreen();
        tap(account, "提现");
        WithdrawalActivity withdraw = next(account, WithdrawalActivity.class);
        settle();
        return withdraw;
    }

    @Test
    public void withdrawToTheBoundAlipayLowersTheBalance() throws Exception {
        WithdrawalActivity withdraw = withdrawScreen("13900010004");
        assertEquals("150.0", ((TextView) withdraw.findViewById(R.id.tv_money)).getText().toString());
        withdraw.findViewById(R.id.fl_zfb).performClick();
        ((EditText) withdraw.findViewById(R.id.ed_money)).setText("120");
        tap(withdraw, "提现");
        settle();
        View dialog = dialog(withdraw, "MessageDialogFragment");
        assertTrue(texts(dialog).contains("提现成功"));
        tap(dialog, "确定");
        assertTrue(withdraw.isFinishing());
        assertEquals(30f, account().money, 0);
    }

    @Test
    public void withdrawAsksForAMethodAndAnAmountOfAtLeast100WithinTheBalance() throws Exception {
        WithdrawalActivity withdraw = withdrawScreen("13900010005");
        EditText money = withdraw.findViewById(R.id.ed_money);
        money.setText("120");
        tap(withdraw, "提现");
        assertEquals("请选择提现方式", toast());
        withdraw.findViewById(R.id.fl_zfb).performClick();
        money.setText("");
        tap(withdraw, "提现");
        assertEquals("请输入提现金额", toast());
        money.setText("99");
        tap(withdraw, "提现");
        assertEquals("提现金额最低100元", toast());
        money.setText("200");
        tap(withdraw, "提现");
        settle();
        assertEquals("余额不足", toast());
        assertEquals(150f, account().money, 0);
    }

    @Test
    public void withdrawToAnUnboundAccountOpensItsBinding() throws Exception {
        member("13900010006", "钱六");
        AccountMoneyActivity account = accountScreen();
        tap(account, "提现");
        WithdrawalActivity withdraw = next(account, WithdrawalActivity.class);
        settle();
        withdraw.findViewById(R.id.fl_bank).performClick();
        View dialog = dialog(withdraw, "MessageDialogFragment");
        assertTrue(texts(dialog).contains("您还未绑定银行卡，请先绑定"));
        tap(dialog, "确定");
        assertTrue(withdraw.isFinishing());
        assertEquals(BindBankActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
    }

    BindActivity bindScreen(String phone) throws Exception {
        member(phone, "绑定人");
        AccountMoneyActivity account = accountScreen();
        tap(account, "绑定账户");
        return next(account, BindActivity.class);
    }

    /** Step 2 of a bind form: asks for the SMS code and sends it (or the given wrong one). */
    static void confirmWithSmsCode(BaseActivity screen, String phone, String wrongCode) {
        tap(screen, "确定");
        assertEquals(phone, ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
        screen.findViewById(R.id.btn_sendSms).performClick();
        waitFor(() -> server.smsCode(phone) != null);
        ((EditText) screen.findViewById(R.id.ed_yzm)).setText(wrongCode != null ? wrongCode : server.smsCode(phone));
        tap(screen, "确定");
        settle();
    }

    @Test
    public void bindAlipayWithTheSmsCodeThenTheFormComesPrefilled() throws Exception {
        BindActivity bind = bindScreen("13900010007");
        bind.findViewById(R.id.fl_zfb).performClick();
        BindZfbActivity zfb = next(bind, BindZfbActivity.class);
        ((EditText) zfb.findViewById(R.id.ed_zfb_account)).setText("qian7@example.com");
        ((EditText) zfb.findViewById(R.id.ed_zfb_name)).setText("钱七");
        confirmWithSmsCode(zfb, "13900010007", null);
        View dialog = dialog(zfb, "BindSuccessDialog");
        assertTrue(texts(dialog).contains("绑定成功"));
        tap(dialog, "确定");
        assertTrue(zfb.isFinishing());
        assertEquals("qian7@example.com", account().alipayId);
        assertEquals("钱七", account().alipayName);

        bind.findViewById(R.id.fl_zfb).performClick();
        zfb = next(bind, BindZfbActivity.class);
        assertEquals("qian7@example.com", ((EditText) zfb.findViewById(R.id.ed_zfb_account)).getText().toString());
        assertEquals("钱七", ((EditText) zfb.findViewById(R.id.ed_zfb_name)).getText().toString());
    }

    @Test
    public void bindAlipayChecksTheAccountTheNameAndTheCode() throws Exception {
        BindActivity bind = bindScreen("13900010008");
        bind.findViewById(R.id.fl_zfb).performClick();
        BindZfbActivity zfb = next(bind, BindZfbActivity.class);
        EditText account = zfb.findViewById(R.id.ed_zfb_account);
        account.setText("ab");
        tap(zfb, "确定");
        assertEquals("请输入正确的支付宝账号", toast());
        account.setText("abc");
        tap(zfb, "确定");
        assertEquals("请输入用户名", toast());
        ((EditText) zfb.findViewById(R.id.ed_zfb_name)).setText("钱八");
        confirmWithSmsCode(zfb, "13900010008", "x");
        assertEquals("绑定失败", toast());
        assertFalse(account().bindAlipay);
    }

    @Test
    public void bindABankCardWithTheSmsCodeThenTheFormComesPrefilled() throws Exception {
        BindActivity bind = bindScreen("13900010009");
        bind.findViewById(R.id.fl_bank).performClick();
        BindBankActivity bank = next(bind, BindBankActivity.class);
        ((EditText) bank.findViewById(R.id.ed_bank_num)).setText("6222000011112222");
        ((EditText) bank.findViewById(R.id.ed_bank_name)).setText("工商银行");
        ((EditText) bank.findViewById(R.id.ed_user_name)).setText("钱九");
        confirmWithSmsCode(bank, "13900010009", null);
        tap(dialog(bank, "BindSuccessDialog"), "确定");
        assertTrue(bank.isFinishing());
        assertEquals("6222000011112222", account().bankId);
        assertEquals("工商银行", account().bank);
        assertEquals("钱九", account().bankName);

        bind.findViewById(R.id.fl_bank).performClick();
        bank = next(bind, BindBankActivity.class);
        assertEquals("[添加银行卡, 6222000011112222, 工商银行, 钱九, 确定]", texts(bank.findViewById(android.R.id.content)).toString());
    }

    @Test
    public void bindABankCardChecksTheNumberTheBankTheHolderAndTheCode() throws Exception {
        BindActivity bind = bindScreen("13900010010");
        bind.findViewById(R.id.fl_bank).performClick();
        BindBankActivity bank = next(bind, BindBankActivity.class);
        EditText number = bank.findViewById(R.id.ed_bank_num);
        number.setText("622200001");
        tap(bank, "确定");
        assertEquals("请输入正确的银行卡", toast());
        number.setText("6222000011");
        tap(bank, "确定");
        assertEquals("请输入银行名称", toast());
        ((EditText) bank.findViewById(R.id.ed_bank_name)).setText("工商银行");
        tap(bank, "确定");
        assertEquals("请输入姓名", toast());
        ((EditText) bank.findViewById(R.id.ed_user_name)).setText("钱十");
        confirmWithSmsCode(bank, "13900010010", "x");
        assertEquals("验证码错误", toast());
        assertFalse(account().bindBank);
    }

    @Test
    public void theBillListsShowIncomeAndExpenseAndLoadThePagesOnScroll() throws Exception {
        member("13900010011", "钱十一");
        for (int i = 0; i < 21; i++) {
            topUp("10");
        }
        bindAlipay("13900010011");
        call(cb -> ServerApi.tixian(App.appContext, cb, "100", "alipay"));
        AccountMoneyActivity account = accountScreen();
        account.findViewById(R.id.tv_r).performClick();
        MoneyListActivity bills = next(account, MoneyListActivity.class);
        bills.findViewById(R.id.tv_shouru).performClick();
        MoneyDetailListActivity income = next(bills, MoneyDetailListActivity.class);
        settle();
        RecyclerView rows = income.findViewById(R.id.rv);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("收入明细", ((TextView) income.findViewById(R.id.tv_title)).getText().toString());
        List<String> row = texts(rows.getChildAt(0));
        assertEquals("充值", row.get(0));
        assertTrue(row.get(1), row.get(1).matches("\\d{4}-\\d{2}-\\d{2}.*"));
        assertEquals("+10.0元", row.get(2));
        rows.scrollBy(0, 5000);
        settle();
        assertEquals(20, rows.getAdapter().getItemCount());
        rows.scrollBy(0, 5000);
        settle();
        assertEquals(21, rows.getAdapter().getItemCount());

        bills.findViewById(R.id.tv_zhichu).performClick();
        MoneyDetailListActivity expense = next(bills, MoneyDetailListActivity.class);
        settle();
        assertEquals("支出明细", ((TextView) expense.findViewById(R.id.tv_title)).getText().toString());
        row = texts(((RecyclerView) expense.findViewById(R.id.rv)).getChildAt(0));
        assertEquals("提现到支付宝", row.get(0));
        assertEquals("-100.0元", row.get(2));
    }
}
