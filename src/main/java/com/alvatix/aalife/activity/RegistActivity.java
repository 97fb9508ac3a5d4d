/*
 * First registration step: checks the phone, SMS code, password pair and agreement box, then calls
 * the register API, whose reply goes to RegistLoginCallback. The SMS button gets a listener bound
 * to this activity, and xy opens the agreement page.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elsato.yb.dialog.MessageDialog;
import com.elsato.yb.util.ToastUtil;
import com.elsato.yb.view.SendSmsButton;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;

public class RegistActivity extends BaseActivity {
    EditText phoneEdit;
    EditText inviteEdit;
    EditText codeEdit;
    EditText passwordEdit;
    EditText passwordConfirmEdit;
    CheckBox agreeBox;
    SendSmsButton sendSmsButton;

    public void ok(View view) {
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        String invite = inviteEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String confirm = passwordConfirmEdit.getText().toString();
        // The phone must be exactly 11 characters; the characters are not checked for digits.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.show(this, "请输入长度11位手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, "请输入验证码");
            return;
        }
        // Checks run in this order and stop at the first failure: empty, mismatch, too short,
        // agreement not ticked. Example: abcde typed twice passes the match check but fails on
        // length, 5 < 6, shown as a dialog instead of a toast.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirm)) {
            ToastUtil.show(this, "请输入密码");
        } else if (!password.equals(confirm)) {
            ToastUtil.show(this, "两次密码不一致");
        } else if (password.length() < 6) {
            MessageDialog.show(this, "密码长度需要6位以上");
        } else if (!agreeBox.isChecked()) {
            ToastUtil.show(this, "请确认同意注册协议");
        } else {
            showProgress();
            // The invite code is passed as typed and may be empty.
            ServerApi.register(phone, password, code, invite, new RegistLoginCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(R.layout.ac_regist, "注册", 0);
        phoneEdit = findView(R.id.ed_phone);
        inviteEdit = findView(R.id.ed_yqm);
        codeEdit = findView(R.id.ed_yzm);
        passwordEdit = findView(R.id.ed_pw1);
        passwordConfirmEdit = findView(R.id.ed_pw2);
        agreeBox = findView(R.id.cb_agree);
        sendSmsButton = findView(R.id.btn_sendSms);
        sendSmsButton.setListener(new RegistSmsListener(this));
    }

    public void xy(View view) {
        WebActivity.showTitled(this, "注册协议");
    }
}
