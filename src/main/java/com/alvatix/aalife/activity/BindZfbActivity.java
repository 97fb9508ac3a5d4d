/*
 * Runs the same two-step binding flow for an Alipay account: step one checks the account and
 * holder name, and step two sends them with an SMS code through ServerApi.bindAlipay. The active
 * step is read from the visibility of firstLayout and secondLayout. The values accepted in step
 * one are kept in account and accountName for step two.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsato.yb.util.ToastUtil;
import com.elsato.yb.view.SendSmsButton;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;

public class BindZfbActivity extends BaseActivity {

    TextView nextButton;
    TextView phoneText;
    EditText accountInput;
    EditText nameInput;
    EditText codeInput;
    SendSmsButton sendSmsButton;
    LinearLayout firstLayout;
    LinearLayout secondLayout;

    String account;
    String accountName;

    // The first step checks the account details, the second submits them with the SMS code.
    public void ok(View v) {

        if (firstLayout.getVisibility() == View.VISIBLE) {

            account = accountInput.getText().toString();
            accountName = nameInput.getText().toString();

            // An account under 3 characters is refused, so "ab" shows a toast; the name only has
            // to be non-empty.
            if (account == null || account.length() < 3) {
                ToastUtil.showToast(this, "请输入正确的支付宝账号");
            } else if (accountName == null || accountName.length() == 0) {
                ToastUtil.showToast(this, "请输入用户名");
            } else {
                firstLayout.setVisibility(View.GONE);
                secondLayout.setVisibility(View.VISIBLE);
            }

        } else {

            if (codeInput.getText().toString() != null && codeInput.getText().toString().length() > 0) {

                showProgress();
                // The name is passed before the account here, the reverse of the field order; an
                // empty code skips the call without a message.
                ServerApi.bindAlipay(this, accountName, account, codeInput.getText().toString(), new BindZfbCallback(this));

            }

        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(R.layout.ac_bind_zfb, "绑定支付宝", 0);

        nextButton = findView(R.id.btn_next);
        phoneText = findView(R.id.tv_phone);
        accountInput = findView(R.id.ed_zfb_account);
        nameInput = findView(R.id.ed_zfb_name);
        codeInput = findView(R.id.ed_yzm);
        sendSmsButton = findView(R.id.btn_sendSms);
        sendSmsButton.setListener(new BindZfbSmsListener(this));
        firstLayout = findView(R.id.ll_first);
        secondLayout = findView(R.id.ll_second);

        // Starting with the second layout hidden makes the first tap on ok() run the checking
        // step.
        secondLayout.setVisibility(View.GONE);

        phoneText.setText(AccountManager.getInstance().getCachedPhone());
        // Prefills from static fields on ActiveBaseFragment once the inputs are bound.
        accountInput.setText(ActiveBaseFragment.alipayId);
        nameInput.setText(ActiveBaseFragment.alipayName);

    }

}
