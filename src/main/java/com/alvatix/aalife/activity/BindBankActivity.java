/*
 * Runs a two-step form for binding a bank card: step one checks the card number, bank name and
 * holder name, and step two sends them with an SMS code. The active step is held only in the
 * visibility of firstLayout and secondLayout, which ok() reads on every tap. Values accepted in
 * step one are kept in bankNum, bankName and userName and reused in step two.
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

public class BindBankActivity extends BaseActivity {

    TextView nextButton;
    TextView phoneText;
    EditText bankNumInput;
    EditText bankNameInput;
    EditText userNameInput;
    EditText codeInput;
    SendSmsButton sendSmsButton;
    LinearLayout firstLayout;
    LinearLayout secondLayout;

    /**
     * Snapshots taken when step one passes; step two sends these rather than rereading the inputs.
     */
    String bankNum;
    String bankName;
    String userName;

    /**
     * Must run after the inputs are bound in onCreate. The bank name input gets
     * ActiveBaseFragment.bank and the holder name input gets ActiveBaseFragment.bankName.
     */
    private void fillDefaults() {
        bankNumInput.setText(ActiveBaseFragment.bankId);
        bankNameInput.setText(ActiveBaseFragment.bank);
        userNameInput.setText(ActiveBaseFragment.bankName);
    }

    // The first step checks the card details, the second submits them with the SMS code.
    public void ok(View v) {

        if (firstLayout.getVisibility() == View.VISIBLE) {

            bankNum = bankNumInput.getText().toString();
            bankName = bankNameInput.getText().toString();
            userName = userNameInput.getText().toString();

            // Checks run in order and only the first failure is shown; a card number under 10
            // characters is refused, so a 9-digit entry shows a toast and the form stays on step
            // one.
            if (bankNum == null || bankNum.length() < 10) {
                ToastUtil.showToast(this, "请输入正确的银行卡");
            } else if (bankName == null || bankName.length() == 0) {
                ToastUtil.showToast(this, "请输入银行名称");
            } else if (userName == null || userName.length() == 0) {
                ToastUtil.showToast(this, "请输入姓名");
            } else {
                firstLayout.setVisibility(View.GONE);
                secondLayout.setVisibility(View.VISIBLE);
            }

        } else {

            // An empty code does nothing and shows no message; a non-empty one shows progress and
            // hands the reply to BindBankCallback.
            if (codeInput.getText().toString() != null && codeInput.getText().toString().length() > 0) {

                showProgress();
                ServerApi.bindBank(this, bankNum, userName, bankName, codeInput.getText().toString(), new BindBankCallback(this));

            }

        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(R.layout.ac_bind_bank, "添加银行卡", 0);

        nextButton = findView(R.id.btn_next);
        phoneText = findView(R.id.tv_phone);
        bankNumInput = findView(R.id.ed_bank_num);
        bankNameInput = findView(R.id.ed_bank_name);
        userNameInput = findView(R.id.ed_user_name);
        codeInput = findView(R.id.ed_yzm);
        sendSmsButton = findView(R.id.btn_sendSms);
        sendSmsButton.setListener(new BindBankSmsListener(this));
        firstLayout = findView(R.id.ll_first);
        secondLayout = findView(R.id.ll_second);

        // Hiding the second layout here is what makes the first tap on ok() take the checking
        // branch.
        secondLayout.setVisibility(View.GONE);

        phoneText.setText(AccountManager.getInstance().getCachedPhone());

        fillDefaults();

    }

}
