/*
 * Drives the account screens end to end against the stub server. It covers login from the Me tab,
 * forgotten and changed passwords, settings, a group's sound switch, the web pages, city and
 * service-type choice, and VIP application. Each test registers its own phone number through
 * registerMember, so no two tests share a member. The tests move through the screens with the base
 * class's click and follow and with submit. They check toasts, dialogs, shown texts and the stub
 * server's records, and they confirm a password change by trying the old and new passwords through
 * logsIn.
 */
package com.alvatix.aalife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alvatix.aalife.R;
import com.alvatix.aalife.ServerTestBase;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.model.City;
import com.alvatix.aalife.model.res.LoginResponse;
import com.alvatix.aalife.net.ChatHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ServerTestBase {

    /** Fills the fields in turn with the texts, taps the button and gives the latest toast. */
    static String submit(Activity screen, String button, int[] fields, String... texts) {
        // Field i gets texts[i], so texts must have at least as many entries as fields.
        for (int i = 0; i < fields.length; i++) type(screen, fields[i], texts[i]);
        click(screen, button);
        // The latest toast may come from an earlier step, so checks of toasts that arrive with a
        // server reply use waitToast instead.
        return toast();
    }

    static boolean logsIn(String phone, String password) {
        // Logs in through the app's call without saving the login, and tells only whether the
        // server accepted it.
        return JSON.parseObject(reply(c -> ServerApi.login(phone, password, c)), LoginResponse.class).isSuccess();
    }

    /** Opens the login screen from the Me tab and fills it in. */
    static LoginActivity loginScreen(MainActivity main, String phone, String password) {
        // The Me tab's login link starts the login screen, which follow then builds.
        main.findViewById(R.id.tv_loginRigest).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, password);
        return login;
    }

    @Test
    public void logInFromTheMeTabShowsTheMemberLogsInToChatAndRegistersThePushId() throws Exception {
        String memberId = registerMember("13600000001", "secret1", "小张");
        // registerMember leaves the app logged in, so logging out lets the Me tab show its login
        // link.
        AccountManager.getInstance().logout();
        // a new install: the device has another push id than the one sent at registration
        App.appContext.getSharedPreferences("jpush", 0).edit().clear().commit();
        MainActivity main = meTab();
        LoginActivity login = loginScreen(main, "13600000001", "secret1");
        // The screen closes itself after a successful login, which isFinishing shows.
        click(login, "登录");
        waitFor(login::isFinishing);

        // After login the Me tab hides the login link and shows the member's name and level.
        assertEquals(View.GONE, main.findViewById(R.id.tv_loginRigest).getVisibility());
        assertEquals("小张", text(main, R.id.tv_username));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_level).getVisibility());
        // The chat user must be the member id. The push id the stub server holds for the phone
        // must come to equal the device's.
        assertEquals(memberId, EMClient.getInstance().getCurrentUser());
        waitFor(() -> JPushInterface.getRegistrationID(App.appContext).equals(server.pushId("13600000001")));
    }

    @Test
    public void logInRefusesAShortPhoneOrPasswordAndShowsTheServersMessageForAWrongOne() throws Exception {
        registerMember("13600000002", "secret1", "小李");
        AccountManager.getInstance().logout();
        LoginActivity login = loginScreen(meTab(), "", "");
        int[] fields = {R.id.et_account, R.id.et_password};
        // A 10-digit phone and a 5-character password are refused with toasts that appear at once,
        // so toast() can read them straight after the tap.
        assertEquals("请填写正确的手机号", submit(login, "登录", fields, "1360000000", "secret1"));
        assertEquals("请输入长度大于6位密码", submit(login, "登录", fields, "13600000002", "12345"));
        // The toast for the wrong password comes with the server's reply, so the test waits for
        // it.
        submit(login, "登录", fields, "13600000002", "secret2");
        waitToast("手机号或密码错误");
        // An empty 200 reply from the answering server makes the login fail with the general
        // failure toast.
        answering("", () -> {
            submit(login, "登录", fields, "13600000002", "secret1");
            waitToast("登录失败");
        });
        // None of the failures closes the screen or saves a login.
        assertFalse(login.isFinishing());
        assertNull(AccountManager.getInstance().getLoginInfo(null));
    }

    @Test
    public void forgotPasswordWithTheSmsCodeSetsTheNewPasswordForTheNextLogin() throws Exception {
        registerMember("13600000003", "secret1", "小王");
        AccountManager.getInstance().logout();
        ForgetPwdActivity forget = (ForgetPwdActivity) openFromLogin("忘记密码", ForgetPwdActivity.class);
        type(forget, R.id.ed_phone, "13600000003");
        // The send button makes the app ask for a code, and the test reads that code from the stub
        // server.
        forget.findViewById(R.id.btn_sendSms).performClick();
        waitFor(() -> server.smsCode("13600000003") != null);
        type(forget, R.id.ed_yzm, server.smsCode("13600000003"));
        type(forget, R.id.ed_pw1, "newpass");
        type(forget, R.id.ed_pw2, "newpass");
        click(forget, "确定");
        waitFor(forget::isFinishing);

        // Afterwards the server refuses the old password and accepts the new one.
        assertEquals("密码找回成功", toast());
        assertFalse(logsIn("13600000003", "secret1"));
        assertTrue(logsIn("13600000003", "newpass"));
    }

    /**
     * Opens the app fresh on the Me tab, then the login screen, then follows the link with the
     * given text to the screen it starts.
     */
    static Activity openFromLogin(String link, Class<? extends Activity> screen) throws Exception {
        LoginActivity login = loginScreen(meTab(), "", "");
        click(login, link);
        return follow(login, screen);
    }

    @Test
    public void forgotPasswordChecksTheFieldsAndShowsTheServersMessageForAWrongCode() throws Exception {
        registerMember("13600000004", "secret1", "小赵");
        ForgetPwdActivity forget = (ForgetPwdActivity) openFromLogin("忘记密码", ForgetPwdActivity.class);
        int[] fields = {R.id.ed_phone, R.id.ed_yzm, R.id.ed_pw1, R.id.ed_pw2};
        // An empty code is refused with a toast, and so are differing passwords.
        assertEquals("请填写完整信息", submit(forget, "确定", fields, "13600000004", "", "newpass", "newpass"));
        assertEquals("两次密码不一致", submit(forget, "确定", fields, "13600000004", "000000", "newpass", "newpas2"));
        // A password under six characters is refused in a message dialog, not a toast.
        submit(forget, "确定", fields, "13600000004", "000000", "short", "short");
        assertEquals("密码长度需要6位以上", dialogText(forget, MSG));
        // With valid fields, the made-up code 000000 reaches the server, whose refusal comes back
        // as a toast; the old password still works afterwards.
        submit(forget, "确定", fields, "13600000004", "000000", "newpass", "newpass");
        waitToast("验证码错误");
        assertTrue(logsIn("13600000004", "secret1"));
    }

    /** Me tab avatar, the profile in edit mode, its name row, then the password row. */
    PasswdEditActivity passwordScreen() throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.iv_me_head).performClick();
        UserProfileActivity profile = follow(main, UserProfileActivity.class);
        click(profile, "编辑");
        profile.findViewById(R.id.fl_name).performClick();
        FillUserInfoActivity info = follow(profile, FillUserInfoActivity.class);
        info.findViewById(R.id.fl_passwd).performClick();
        return follow(info, PasswdEditActivity.class);
    }

    @Test
    public void changePasswordFromTheProfileSetsTheNewPasswordForTheNextLogin() throws Exception {
        registerMember("13600000005", "secret1", "小孙");
        // @Before clears the cached phone, so it is set here to the member whose password is
        // changed.
        AccountManager.getInstance().setCachedPhone("13600000005");
        PasswdEditActivity edit = passwordScreen();
        submit(edit, "保存", new int[]{R.id.et_raw, R.id.et_new, R.id.et_repeat}, "secret1", "secret9", "secret9");
        waitFor(edit::isFinishing);

        assertEquals("保存成功", toast());
        // The password the app saves follows the change, as does the server's.
        assertEquals("secret9", AccountManager.getInstance().getPassword());
        assertFalse(logsIn("13600000005", "secret1"));
        assertTrue(logsIn("13600000005", "secret9"));
    }

    @Test
    public void changePasswordChecksTheFieldsAndShowsTheServersMessageForAWrongOldOne() throws Exception {
        registerMember("13600000006", "secret1", "小周");
        AccountManager.getInstance().setCachedPhone("13600000006");
        PasswdEditActivity edit = passwordScreen();
        int[] fields = {R.id.et_raw, R.id.et_new, R.id.et_repeat};
        // Each empty field is reported in turn as an immediate toast: old, then new, then
        // repeated. Differing new passwords come last.
        assertEquals("请输入原密码", submit(edit, "保存", fields, "", "", ""));
        assertEquals("请输入新密码", submit(edit, "保存", fields, "secret1", "", ""));
        assertEquals("请重复新密码", submit(edit, "保存", fields, "secret1", "secret9", ""));
        assertEquals("两次输入的新密码不一致", submit(edit, "保存", fields, "secret1", "secret9", "secret8"));
        // A wrong old password is refused by the server, and the screen stays open.
        submit(edit, "保存", fields, "wrong11", "secret9", "secret9");
        waitToast("原密码错误");
        assertFalse(edit.isFinishing());
        assertTrue(logsIn("13600000006", "secret1"));
    }

    @Test
    public void settingsSwitchPushClearTheCacheShowTheVersionAndLogOut() throws Exception {
        // Logging in to chat lets the logout below be checked through the chat client's current
        // user.
        ChatHelper.login(registerMember("13600000007", "secret1", "小吴"));
        MainActivity main = meTab();
        main.findViewById(R.id.tv_more).performClick();
        MoreActivity more = follow(main, MoreActivity.class);

        assertEquals("1.0.2 版本", text(more, R.id.tv_version));
        // Each tap on the push switch flips push between stopped and running.
        more.findViewById(R.id.cb_push).performClick();
        assertTrue(JPushInterface.isPushStopped(App.appContext));
        more.findViewById(R.id.cb_push).performClick();
        assertFalse(JPushInterface.isPushStopped(App.appContext));
        // Clearing the cache shows a message dialog and drops the shown cache size to 0 M.
        more.findViewById(R.id.fl_clear_cache).performClick();
        assertEquals("清除缓存成功！", dialogText(more, MSG));
        assertEquals("0 M", text(more, R.id.tv_cache));
        more.findViewById(R.id.fl_update).performClick();
        assertEquals("当前已是最新版本", dialogText(more, MSG));

        // Logging out clears the chat user and the login, closes the settings screen and starts
        // the login screen; the Me tab then shows its login link again.
        more.findViewById(R.id.tv_exit_account).performClick();
        assertEquals("已退出", toast());
        assertNull(EMClient.getInstance().getCurrentUser());
        assertNull(AccountManager.getInstance().getLoginInfo(null));
        assertTrue(more.isFinishing());
        follow(more, LoginActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_loginRigest).getVisibility());
    }

    @Test
    public void theChatSoundSwitchOfAGroupSilencesNewMessages() throws Exception {
        String memberId = registerMember("13600000009", "secret1", "小冯");
        MainActivity main = launchApp();
        ChatHelper.login(memberId);
        // The member joins group g6 in the chat client before the group's manager screen opens.
        EMClient.getInstance().groupManager().joinGroup("g6");
        ChatGroupManagerActivity.start(main, "g6");
        CheckBox sound = follow(main, ChatGroupManagerActivity.class).findViewById(R.id.cb_clim);
        // The sound switch starts on, and one tap turns off both the app's voice setting and
        // EaseUI's message sound.
        assertTrue(sound.isChecked());
        sound.performClick();
        assertFalse(ChatHelper.isVoiceSwitchOn(App.appContext));
        assertFalse(EaseUI.getInstance().getSettingsProvider().isMsgSoundAllowed(null));
    }

    @Test
    public void theAgreementAndTheParticipationNotesLoadTheServersPages() throws Exception {
        RegistActivity regist = (RegistActivity) openFromLogin("注册", RegistActivity.class);
        click(regist, "注册协议");
        WebActivity web = follow(regist, WebActivity.class);
        // The shadow web view records the url it was told to load, and page fetches that url to
        // check the content.
        assertTrue(page(shadowOf(web.webView).getLastLoadedUrl()).contains("<h1>注册协议</h1>"));
        // showTitled is called directly with the notes' title, and the page loaded under that
        // title has a different heading.
        WebActivity.showTitled(regist, "参与须知");
        web = follow(regist, WebActivity.class);
        assertEquals("参与须知", text(web, R.id.tv_title));
        assertTrue(page(shadowOf(web.webView).getLastLoadedUrl()).contains("<h1>活动说明</h1>"));
    }

    /** The page at the url, which must be the server's. */
    static String page(String url) throws Exception {
        // Only the stub server's pages are accepted.
        assertTrue(url, url.startsWith(server.url()));
        // A plain OkHttp client fetches the page, and any status other than 200 fails the test.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().string();
        }
    }

    @Test
    public void aCityPickedFromTheDrawerIsSavedAndHandedBack() throws Exception {
        MainActivity main = launchApp();
        main.findViewById(R.id.iv_menu).performClick();
        main.findViewById(R.id.tv_choose_city).performClick();
        CityChooseActivity choose = follow(main, CityChooseActivity.class);
        // Tapping row 2 picks that city, which the test expects to be 上海. The screen hands it back
        // under CITY and closes.
        choose.cityList.findViewHolderForAdapterPosition(2).itemView.performClick();

        City picked = shadowOf(choose).getResultIntent().getParcelableExtra("CITY");
        assertEquals("上海", picked.name);
        assertTrue(choose.isFinishing());
        // Opening the drawer again shows the picked city, so the city was saved and not only
        // handed back.
        main.findViewById(R.id.iv_menu).performClick();
        assertEquals("上海", text(main, R.id.tv_city));
    }

    @Test
    public void aServiceTypePickedIsHandedBackWithTheCurrentOneMarked() throws Exception {
        launchApp();
        ChooseServerActivity choose = Robolectric.buildActivity(ChooseServerActivity.class,
                new Intent(App.appContext, ChooseServerActivity.class).putExtra("DATE_TYPE", (CharSequence) "唱歌")).setup().get();
        android.support.v7.widget.RecyclerView list = choose.findViewById(R.id.rv_server);
        // Row 2, matching the type passed in, is marked and row 0 is not. Tapping row 1 hands its
        // type back under DATE_TYPE.
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.isSelected());
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.isSelected());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("看电影", shadowOf(choose).getResultIntent().getStringExtra("DATE_TYPE"));
        assertTrue(choose.isFinishing());
    }

    @Test
    public void applyForVipFromTheMeTab() throws Exception {
        registerMember("13600000008", "secret1", "小郑");
        MainActivity main = meTab();
        main.findViewById(R.id.tv_request_vip).performClick();
        // The yes button of the yes/no dialog confirms the request. The reply's message dialog
        // appears later, so the test waits for it.
        click(dialog(main, YN), "是");
        waitFor(() -> dialogText(main, MSG) != null);
        assertEquals("您已提交申请，3-5个\n工作日内开通，请关注", dialogText(main, MSG));
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(MSG)).dismiss();
        main.findViewById(R.id.tv_request_vip).performClick();
        assertEquals("您已经申请过VIP，请耐心等待审核", dialogText(main, MSG));
    }
}
