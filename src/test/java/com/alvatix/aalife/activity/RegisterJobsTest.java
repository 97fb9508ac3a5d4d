/*
 * Covers both registration steps in Robolectric against the test server. fillStepOne gives step
 * one a valid phone, the SMS code the server recorded and matching passwords, and ticks the
 * agreement, so each step-one test starts from a valid form and changes one thing. Step-two tests
 * skip step one: stepTwo registers the member through the helper and builds the profile screen
 * directly. They then check the order of validation and the member detail the server saved.
 */
package com.alvatix.aalife.activity;

import static com.alvatix.aalife.activity.AccountJobsTest.openFromLogin;
import static com.alvatix.aalife.activity.AccountJobsTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.R;
import com.alvatix.aalife.ServerTestBase;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.User;
import com.alvatix.aalife.model.res.UserInfoResponse;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest extends ServerTestBase {

    RegistActivity fillStepOne(String phone) throws Exception {
        RegistActivity regist = (RegistActivity) openFromLogin("注册", RegistActivity.class);
        type(regist, R.id.ed_phone, phone);
        regist.findViewById(R.id.btn_sendSms).performClick();
        // The code is read back from the server once it has recorded one, so the form always
        // carries the code that was actually issued.
        waitFor(() -> server.smsCode(phone) != null);
        type(regist, R.id.ed_yzm, server.smsCode(phone));
        type(regist, R.id.ed_pw1, "secret1");
        type(regist, R.id.ed_pw2, "secret1");
        // The agreement checkbox starts unticked, so this click ticks it. Later clicks toggle it
        // off and on again.
        regist.findViewById(R.id.cb_agree).performClick();
        return regist;
    }

    @Test
    public void registerStepOneWithTheSmsCodeLogsInAndOpensStepTwo() throws Exception {
        RegistActivity regist = fillStepOne("13600000101");
        click(regist, "注册");
        waitFor(() -> shadowOf(regist).peekNextStartedActivity() != null);
        // Step two opens only after registration has also logged the member in.
        follow(regist, Regist2PersonInfoActivity.class);

        String memberId = server.memberId("13600000101");
        assertEquals(memberId, AccountManager.getInstance().getLoginInfo(null).memberId);
        // The chat client's current user is the server member id, so login is finished on both
        // sides.
        assertEquals(memberId, EMClient.getInstance().getCurrentUser());
        assertEquals("13600000101", AccountManager.getInstance().getCachedPhone());
        assertEquals("secret1", AccountManager.getInstance().getPassword());
    }

    @Test
    public void registerStepOneChecksEachFieldAndTheAgreementAndSendsNothingUntilTheyHold() throws Exception {
        RegistActivity regist = fillStepOne("13600000102");
        String code = server.smsCode("13600000102");
        int[] fields = {R.id.ed_phone, R.id.ed_yzm, R.id.ed_pw1, R.id.ed_pw2};
        String phone = "13600000102";
        // Each submit breaks one field in turn. A 10-digit phone fails the length check before
        // anything is sent.
        assertEquals("请输入长度11位手机号", submit(regist, "注册", fields, "1360000010", code, "secret1", "secret1"));
        assertEquals("请输入验证码", submit(regist, "注册", fields, phone, "", "secret1", "secret1"));
        assertEquals("请输入密码", submit(regist, "注册", fields, phone, code, "", "secret1"));
        assertEquals("两次密码不一致", submit(regist, "注册", fields, phone, code, "secret1", "secret2"));
        submit(regist, "注册", fields, phone, code, "short", "short");
        // A short password is reported in a message dialog rather than as the value submit
        // returns.
        assertEquals("密码长度需要6位以上", dialogText(regist, MSG));
        // Unticks the agreement that fillStepOne ticked.
        regist.findViewById(R.id.cb_agree).performClick();
        assertEquals("请确认同意注册协议", submit(regist, "注册", fields, phone, code, "secret1", "secret1"));
        // None of the rejected attempts created a member on the server.
        assertNull(server.memberId(phone));

        regist.findViewById(R.id.cb_agree).performClick();
        // A wrong code passes the local checks and is rejected by the server with a toast, and
        // step two does not open.
        submit(regist, "注册", fields, phone, "x" + code, "secret1", "secret1");
        waitToast("验证码错误");
        assertNull(shadowOf(regist).getNextStartedActivity());

        type(regist, R.id.ed_phone, "1360000010");
        View send = regist.findViewById(R.id.btn_sendSms);
        send.performClick();
        // A 10-digit phone sends no SMS, so the send button stays enabled.
        assertTrue(send.isEnabled());
    }

    @Test
    public void anEmptyReplyToTheRegistrationShowsTheFailure() throws Exception {
        RegistActivity regist = fillStepOne("13600000105");
        answering("", () -> {
            click(regist, "注册");
            // An empty reply body is treated as a failed registration and shows the failure toast.
            waitToast("注册失败");
        });
        assertNull(shadowOf(regist).getNextStartedActivity());
    }

    static View row(Activity screen, int child) {
        // Returns the parent of the view with that id, which is the clickable row holding the
        // label.
        return (View) screen.findViewById(child).getParent();
    }

    Regist2PersonInfoActivity stepTwo(String phone) throws Exception {
        registerMember(phone, "secret1", null);
        launchApp();
        // Builds the profile screen with an empty intent after registerMember and launchApp have
        // logged the member in.
        return Robolectric.buildActivity(Regist2PersonInfoActivity.class, new Intent()).setup().get();
    }

    static void pickBirthday(Regist2PersonInfoActivity info) {
        row(info, R.id.tv_birth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so (1992, 2, 5) is 5 March 1992. The screen shows it as
        // 1992-3-5 and the server stores 1992/03/05.
        picker.updateDate(1992, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the positive button posted, so birthText is set before the caller
        // reads it.
        idle();
    }

    @Test
    public void registerStepTwoSavesNameBirthdaySexAndTheCameraAvatarThenOpensTheMainScreen() throws Exception {
        Regist2PersonInfoActivity info = stepTwo("13600000103");
        type(info, R.id.ed_name, "小红");
        pickBirthday(info);
        assertEquals("1992-3-5", info.birthText.getText().toString());

        row(info, R.id.tv_sex).performClick();
        View sheet = dialog(info, "sex");
        sheet.findViewById(R.id.rl_girl).performClick();
        // The girl option has to be chosen and then confirmed with tv_r before sexText changes.
        // The server stores it as G.
        sheet.findViewById(R.id.tv_r).performClick();
        assertEquals("美女", info.sexText.getText().toString());

        // Registers MediaScan under MediaStore's authority before the camera flow starts.
        Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
        info.findViewById(R.id.iv_head).performClick();
        info.photoDialog.findViewById(R.id.tv_takePhoto).performClick();
        Intent camera = shadowOf(info).getNextStartedActivity();
        // A real 40x40 PNG is written at the camera path before RESULT_OK is delivered, so the
        // screen has an image to read.
        png(new File(ActiveBaseFragment.cameraPhotoPath), 40, 40);
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The head sheet has closed once the camera result is taken.
        assertFalse(info.headSheet.isShow());

        click(info, "完成");
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        follow(info, MainActivity.class);
        // Reads the member back from the server, so the checks below cover what was saved and not
        // only the screen.
        User saved = JSON.parseObject(reply(c -> ServerApi.getMemberDetail(c, server.memberId("13600000103"))), UserInfoResponse.class).data;
        assertEquals("小红", saved.nickname);
        assertEquals("1992/03/05", saved.birthday);
        assertEquals("G", saved.sex);
        // The portrait URL points at the server's picture path, so the camera image was uploaded.
        assertTrue(saved.portraitUrl, saved.portraitUrl.startsWith(server.url() + "/picture/"));
    }

    @Test
    public void registerStepTwoAsksForTheNameTheBirthdayAndTheSexInTurn() throws Exception {
        Regist2PersonInfoActivity info = stepTwo("13600000104");
        // A name of only spaces counts as empty.
        type(info, R.id.ed_name, "  ");
        click(info, "完成");
        assertEquals("请输入昵称", toast());
        type(info, R.id.ed_name, "小兰");
        click(info, "完成");
        assertEquals("请选择生日", toast());
        pickBirthday(info);
        click(info, "完成");
        assertEquals("请选择性别", toast());
        // None of the failed submits left the screen.
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
