/*
 * Tests the wallet screens in Robolectric against the test server: balance display, recharge,
 * withdrawal, binding Alipay or a bank card with an SMS code, the paged bill lists and sharing to
 * WeChat. Helpers build the shared setups: accountScreen opens the account screen from the me tab,
 * withdrawScreen funds the member and binds Alipay, bindForm opens one bind form, and
 * confirmWithSmsCode runs a form's SMS step. The WeChat API objects are replaced with list
 * collectors so the tests can read the requests the app builds.
 */
package com.alvatix.aalife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alvatix.aalife.R;
import com.alvatix.aalife.account.PayTask;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.fragment.MeFragment;
import com.alvatix.aalife.model.MoneyAccount;
import com.alvatix.aalife.view.ShareDialog;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends MoneyJobsBase {

    static AccountMoneyActivity accountScreen() throws Exception {
        return open(meTab(), R.id.tv_account, AccountMoneyActivity.class);
    }

    @Test
    public void theBalanceShowsOnTheMeTabAndTheAccountScreenAndGoesToWithdraw() throws Exception {
        member("13900010001", "钱一");
        topUp("150");
        MainActivity main = meTab();
        // Lets the balance load finish before the text is read.
        settle();
        assertEquals("150.0 元", text(main, R.id.tv_account_jinbi));
        AccountMoneyActivity account = open(main, R.id.tv_account, AccountMoneyActivity.class);
        assertEquals("150.0", text(account, R.id.tv_gold_num));
        tap(account, "提现");
        // The withdraw screen gets the balance as a float extra.
        assertEquals(150f, shadowOf(account).getNextStartedActivity().getFloatExtra("balance", 0), 0);
    }

    @Test
    public void rechargeMakesAnOrderThatTheStandInsLeaveUnpaidAndAPaidAnswerClosesTheScreen() throws Exception {
        member("13900010002", "钱二");
        RechargeActivity recharge = open(accountScreen(), "充值", RechargeActivity.class);
        List<BaseReq> sent = new ArrayList<>();
        // Replaces the WeChat API with a collector, so the pay request is recorded and never sent.
        recharge.wxApi = sent::add;
        type(recharge, R.id.ed_money, "50");
        tap(recharge, "充值");
        // The WeChat request's prepayId is the id of the order the server created.
        assertEquals(orders().get(0).id, ((PayReq) sent.get(0)).prepayId);
        // The order stays waiting because nothing reports payment for it.
        assertEquals("WEIXINPAY WAITING", order(0));

        recharge.findViewById(R.id.fl_zfb).performClick();
        tap(recharge, "充值");
        // Without a paid answer, the Alipay attempt fails with a toast, the screen stays open and
        // the balance is unchanged.
        waitToast("支付失败");
        assertFalse(recharge.isFinishing());
        assertEquals("ALIPAY WAITING", order(0));
        assertEquals(0f, account().money, 0);

        // From here PayTask answers paid, so the next attempt closes the screen with the success
        // toast.
        PayTask.setAnswerPaid(true);
        tap(recharge, "充值");
        waitFor(recharge::isFinishing);
        assertEquals("支付成功", toast());
    }

    @Test
    public void rechargeWithoutAnAmountAsksForOneAndMakesNoOrder() throws Exception {
        member("13900010003", "钱三");
        check(open(accountScreen(), "充值", RechargeActivity.class), "充值", R.id.ed_money, "", "请输入金额");
        assertTrue(orders().isEmpty());
    }

    static WithdrawalActivity withdrawScreen(String phone) throws Exception {
        member(phone, "提现人");
        // Funds the member with 150 and binds Alipay, so only the amount and the method are left
        // to check.
        topUp("150");
        bindAlipay(phone);
        return open(accountScreen(), "提现", WithdrawalActivity.class);
    }

    @Test
    public void withdrawToTheBoundAlipayLowersTheBalance() throws Exception {
        WithdrawalActivity withdraw = withdrawScreen("13900010004");
        assertEquals("150.0", text(withdraw, R.id.tv_money));
        withdraw.findViewById(R.id.fl_zfb).performClick();
        type(withdraw, R.id.ed_money, "120");
        tap(withdraw, "提现");
        shows(dialog(withdraw, MSG), "提现成功", "确定");
        tap(dialog(withdraw, MSG), "确定");
        assertTrue(withdraw.isFinishing());
        // 150 minus the 120 withdrawn leaves 30.
        assertEquals(30f, account().money, 0);
    }

    @Test
    public void withdrawAsksForAMethodAnAmountOfAtLeast100WithinTheBalanceAndABoundAccount() throws Exception {
        WithdrawalActivity withdraw = withdrawScreen("13900010005");
        // The method is checked first: a valid amount of 120 is still rejected until a method is
        // chosen.
        check(withdraw, "提现", R.id.ed_money, "120", "请选择提现方式");
        withdraw.findViewById(R.id.fl_zfb).performClick();
        check(withdraw, "提现", R.id.ed_money, "", "请输入提现金额");
        // Checks follow in order: empty, below the 100 minimum, a lone "." counted as no amount,
        // and 200 above the 150 balance.
        check(withdraw, "提现", R.id.ed_money, "99", "提现金额最低100元");
        check(withdraw, "提现", R.id.ed_money, ".", "请输入提现金额");
        check(withdraw, "提现", R.id.ed_money, "200", "余额不足");
        // None of the rejected attempts changed the balance.
        assertEquals(150f, account().money, 0);
        withdraw.findViewById(R.id.fl_bank).performClick();
        shows(dialog(withdraw, MSG), "您还未绑定银行卡，请先绑定", "确定");
        tap(dialog(withdraw, MSG), "确定");
        assertTrue(withdraw.isFinishing());
        // Confirming the no-bank-card dialog closes the withdrawal and opens the bank-card bind
        // form.
        next(withdraw, BindBankActivity.class);
    }

    /** The bind form of the row, from the account screen's 绑定账户. */
    static <A extends BaseActivity> A bindForm(String phone, int row, Class<A> type) throws Exception {
        member(phone, "绑定人");
        return open(open(accountScreen(), "绑定账户", BindActivity.class), row, type);
    }

    /** Step 2 of a bind form: asks for the SMS code and sends it (or the given wrong one). */
    static void confirmWithSmsCode(BaseActivity screen, String phone, String wrongCode) {
        // The first 确定 moves the form to its SMS step, which shows the member's phone.
        tap(screen, "确定");
        assertEquals(phone, text(screen, R.id.tv_phone));
        screen.findViewById(R.id.btn_sendSms).performClick();
        waitFor(() -> server.smsCode(phone) != null);
        // Uses the code the server recorded unless a wrong one is given.
        type(screen, R.id.ed_yzm, wrongCode != null ? wrongCode : server.smsCode(phone));
        tap(screen, "确定");
    }

    @Test
    public void bindAlipayWithTheSmsCodeThenTheFormComesPrefilled() throws Exception {
        BindZfbActivity zfb = bindForm("13900010007", R.id.fl_zfb, BindZfbActivity.class);
        type(zfb, R.id.ed_zfb_account, "qian7@example.com");
        type(zfb, R.id.ed_zfb_name, "钱七");
        confirmWithSmsCode(zfb, "13900010007", null);
        shows(dialog(zfb, "BindSuccessDialog"), "绑定成功", "确定");
        tap(dialog(zfb, "BindSuccessDialog"), "确定");
        assertTrue(zfb.isFinishing());
        // The bound account is read back from the server.
        assertEquals("qian7@example.com", account().alipayId);
        // A freshly opened form comes prefilled with the bound data.
        shows(start(BindZfbActivity.class, null), "绑定支付宝", "qian7@example.com", "钱七", "确定");
    }

    @Test
    public void bindABankCardWithTheSmsCodeThenTheFormComesPrefilled() throws Exception {
        BindBankActivity bank = bindForm("13900010009", R.id.fl_bank, BindBankActivity.class);
        type(bank, R.id.ed_bank_num, "6222000011112222");
        type(bank, R.id.ed_bank_name, "工商银行");
        type(bank, R.id.ed_user_name, "钱九");
        confirmWithSmsCode(bank, "13900010009", null);
        tap(dialog(bank, "BindSuccessDialog"), "确定");
        assertTrue(bank.isFinishing());
        MoneyAccount bound = account();
        // bankId holds the card number, bank holds the bank name and bankName holds the holder's
        // name.
        assertEquals("6222000011112222 工商银行 钱九", bound.bankId + " " + bound.bank + " " + bound.bankName);
        shows(start(BindBankActivity.class, null), "添加银行卡", "6222000011112222", "工商银行", "钱九", "确定");
    }

    @Test
    public void theBindFormsCheckTheirFieldsAndTheSmsCode() throws Exception {
        BindZfbActivity zfb = bindForm("13900010008", R.id.fl_zfb, BindZfbActivity.class);
        // A two-character account is rejected and a three-character one passes, which moves the
        // check on to the missing name.
        check(zfb, "确定", R.id.ed_zfb_account, "ab", "请输入正确的支付宝账号");
        check(zfb, "确定", R.id.ed_zfb_account, "abc", "请输入用户名");
        type(zfb, R.id.ed_zfb_name, "钱八");
        confirmWithSmsCode(zfb, "13900010008", "x");
        // With a wrong code, the Alipay form shows 绑定失败, while the bank form further down shows
        // 验证码错误.
        assertEquals("绑定失败", toast());
        BindBankActivity bank = start(BindBankActivity.class, null);
        // A 9-digit card number is rejected and a 10-digit one passes, which moves the checks on
        // to the bank name and then the holder.
        check(bank, "确定", R.id.ed_bank_num, "622200001", "请输入正确的银行卡");
        check(bank, "确定", R.id.ed_bank_num, "6222000011", "请输入银行名称");
        check(bank, "确定", R.id.ed_bank_name, "工商银行", "请输入姓名");
        type(bank, R.id.ed_user_name, "钱八");
        confirmWithSmsCode(bank, "13900010008", "x");
        assertEquals("验证码错误", toast());
        // Neither failed attempt bound anything.
        assertFalse(account().bindAlipay || account().bindBank);
    }

    @Test
    public void theBillListsShowIncomeAndExpenseAndLoadThePagesOnScroll() throws Exception {
        member("13900010011", "钱十一");
        // 21 top-ups of 10 give 21 income bills, one more than two pages of 10.
        for (int i = 0; i < 21; i++) {
            topUp("10");
        }
        bindAlipay("13900010011");
        // A 100 withdrawal to Alipay gives the single expense bill.
        reply(cb -> ServerApi.tixian(App.appContext, cb, "100", "alipay"));
        AccountMoneyActivity account = accountScreen();
        MoneyListActivity bills = open(account, R.id.tv_r, MoneyListActivity.class);
        MoneyDetailListActivity income = open(bills, R.id.tv_shouru, MoneyDetailListActivity.class);
        assertEquals("收入明细", text(income, R.id.tv_title));
        // Only the first page of 10 loads at first.
        assertEquals(10, list(income).getAdapter().getItemCount());
        shows(row(income, 0), "充值", "DATE", "+10.0元");
        // Each scroll to the end loads one more page: first 20 rows, then all 21.
        for (int rows = 20; rows <= 21; rows++) {
            list(income).scrollBy(0, 5000);
            settle();
            assertEquals(rows, list(income).getAdapter().getItemCount());
        }
        MoneyDetailListActivity expense = open(bills, R.id.tv_zhichu, MoneyDetailListActivity.class);
        assertEquals("支出明细", text(expense, R.id.tv_title));
        shows(row(expense, 0), "提现到支付宝", "DATE", "-100.0元");
    }

    @Test
    public void shareToWeChatSendsTheSharePageToAChatOrTheMoments() throws Exception {
        String memberId = member("13900010012", "分享");
        MainActivity main = meTab();
        // Pulls the me tab's share dialog out by reflection so that its wxApi can be replaced with
        // a collector.
        ShareDialog sheet = ReflectionHelpers.getField(main.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getCanonicalName()), "shareDialog");
        List<BaseReq> sent = new ArrayList<>();
        ReflectionHelpers.setField(sheet, "wxApi", (IWXAPI) sent::add);
        main.findViewById(R.id.tv_share_app).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(sheet, "微信");
        // Picking a target closes the sheet, so it has to be opened again for the second share.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        main.findViewById(R.id.tv_share_app).performClick();
        tap(sheet, "朋友圈");
        SendMessageToWX.Req chat = (SendMessageToWX.Req) sent.get(0);
        // The first request goes to a chat and the second to the moments.
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) sent.get(1)).scene);
        // The shared page URL carries the member's id as its memberId query parameter.
        assertEquals("http://share.example/m/share?memberId=" + memberId, chat.message.mediaObject.webpageUrl);
        assertEquals("AA生活", chat.message.title);
    }
}
