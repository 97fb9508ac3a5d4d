/*
 * Account balance screen. Each time it resumes, it shows progress and asks ServerApi for account
 * info, and AccountMoneyCallback handles the reply. Button handlers open the bind, recharge and
 * withdrawal screens, and the toolbar's right title opens the money detail list. The withdrawal
 * screen receives the current balance as a float extra.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;

public class AccountMoneyActivity extends BaseActivity {

    public void bind(View view) {
        startActivity(new Intent(this, BindActivity.class));
    }

    public void chongzhi(View view) {
        startActivity(new Intent(this, RechargeActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logged-out user is sent away before the layout is set, so goldNumText is never looked
        // up in that case.
        if (isLoggedOut())
            finish();
        else {
            setupToolbarText(R.layout.ac_account, "账户", "明细");
            goldNumText = findView(R.id.tv_gold_num);
        }
    }

    @Override
    public void rightTitleCLick(View v) {
        startActivity(new Intent(this, MoneyListActivity.class));
    }

    /** 可提现金额 */
    float balance = 0;
    TextView goldNumText;

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, so coming back from recharge or withdrawal asks for the
        // account info again.
        showProgress();
        ServerApi.getAccountInfo(this, new AccountMoneyCallback(this));
    }

    public void tixian(View view) {
        Intent intent = new Intent(this, WithdrawalActivity.class);
        intent.putExtra("balance", balance);
        startActivity(intent);
    }
}
