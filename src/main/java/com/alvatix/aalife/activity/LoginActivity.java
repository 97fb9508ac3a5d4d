/*
 * Phone-and-password login screen whose public View-taking methods serve as click handlers. They
 * send the user to the password reset screen, to the registration screen, or, after local checks,
 * to ServerApi.login, with LoginResultListener handling the reply.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;

public class LoginActivity extends BaseActivity {

    EditText accountInput;
    EditText passwordInput;

    public void forget(View sender){
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    public void login(View sender){
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();

        // An account shorter than 11 characters is refused as a phone number before the password
        // is looked at. A password under 6 characters is refused next, and only then does progress
        // show and the request go out.
        if(account!=null && account.length()>=11){
            if(password == null || password.length()<6){
                ToastUtil.show(this, "请输入长度大于6位密码");
                return;
            }
            showProgress();
            ServerApi.login(account, password, new LoginResultListener(this));
        }else{
            ToastUtil.show(this, "请填写正确的手机号");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(R.layout.ac_login,"登录", 0);

        accountInput = findView(R.id.et_account);
        passwordInput = findView(R.id.et_password);
    }

    public void zc(View sender){
        startActivity(new Intent(this, RegistActivity.class));
    }
}
