/*
 * Resets a password with an SMS code. The user enters a phone number, the code, and the new
 * password twice, and ok checks them before calling resetPassword with ForgetPwdResultListener as
 * the handler. The SendSmsButton sends the code through ForgetPwdSendSmsListener.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elsato.yb.dialog.MessageDialog;
import com.elsato.yb.util.ToastUtil;
import com.elsato.yb.view.SendSmsButton;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;

public class ForgetPwdActivity extends BaseActivity {
    EditText phoneEdit, codeEdit, newPwdEdit, confirmPwdEdit;
    SendSmsButton sendSmsButton;

    public void ok(View view) {
        String phone = phoneEdit.getText().toString(), code = codeEdit.getText().toString(), pw1 = newPwdEdit.getText().toString(), pw2 = confirmPwdEdit.getText().toString();
        // Checks run in order: all four fields filled, both passwords equal, then a length of at
        // least 6. The first failure shows a message and stops. "abc12" typed twice passes the
        // first two checks but fails on length (5 < 6), while exactly 6 characters pass.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pw1) || TextUtils.isEmpty(pw2)) {
            ToastUtil.show(this, "请填写完整信息");
        } else {
            if (!pw1.equals(pw2)) {
                ToastUtil.show(this, "两次密码不一致");
            } else {
                if (pw1.length() < 6) {
                    MessageDialog.show(this, "密码长度需要6位以上");
                } else {
                    // Progress is shown before the request. Note that resetPassword takes the
                    // password before the code, unlike the order of the fields on screen.
                    showProgress();
                    ServerApi.resetPassword(phone, pw1, code, new ForgetPwdResultListener(this));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(R.layout.ac_forget_pwd, "找回密码", 0);
        phoneEdit = findView(R.id.ed_phone);
        codeEdit = findView(R.id.ed_yzm);
        newPwdEdit = findView(R.id.ed_pw1);
        confirmPwdEdit = findView(R.id.ed_pw2);
        sendSmsButton = findView(R.id.btn_sendSms);
        sendSmsButton.setListener(new ForgetPwdSendSmsListener(this));
    }
}
