/*
 * Withdrawal screen. It shows the balance passed in the intent, asks the server for account info
 * when created, and sends a withdrawal through ServerApi.tixian once a method is chosen and the
 * amount passes the checks. onResult reacts to prompts whose action text asks to bind an account
 * by opening the matching bind screen and closing this one, and closes after the success prompt.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;

/**
 * 提现
 */
public class WithdrawalActivity extends BaseActivity {
    /**
     * 提现方式为支付宝
     */
    private static final String ALIPAY = "alipay";
    /**
     * 提现方式为银行卡
     */
    private static final String BANK = "bank";
    /**
     * 0 means no method chosen. tixian sends ALIPAY for 1 and BANK for any other nonzero value.
     */
    int payType = 0;
    ImageView zfbIcon;// 选择提现方式 支付宝
    ImageView bankIcon;// 选择提现方式 银行卡
    boolean zfbBound;
    boolean bankBound;
    FrameLayout zfbLayout;// 选择提现方式 支付宝 布局
    FrameLayout bankLayout;// 选择提现方式 银行卡 布局
    private float balance;// 余额
    private EditText moneyInput;// 提现金额
    TextView balanceText;
    private void loadAccount() {
        ServerApi.getAccountInfo(this, new WithdrawAccountCallback(this));
    }

    @Override
    public void onResult(String action, boolean confirmed) {
        // The superclass handles the result first. The action is then compared with exact prompt
        // texts, so changing a prompt's text stops its branch from matching.
        super.onResult(action, confirmed);
        if ("您还未绑定支付宝，请先绑定".equals(action)) {
            // This screen finishes after opening the bind screen, so returning from binding does
            // not land back here.
            startActivity(new Intent(this, BindZfbActivity.class));// 绑定支付宝
            finish();
        } else if ("您还未绑定银行卡，请先绑定".equals(action)) {
            startActivity(new Intent(this, BindBankActivity.class));// 绑定银行卡
            finish();
        } else if ("提现成功".equals(action)) {// 提现成功
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0. The text below uses the float form, so 250 shows as "250.0".
        balance = getIntent().getFloatExtra("balance", 0);
        // The right-text button is wired inside setupToolbarText.
        setupToolbarText(R.layout.ac_withdraw, "提现", "提现说明");
        zfbIcon = findView(R.id.iv_is_zfb);
        bankIcon = findView(R.id.iv_is_bank);
        moneyInput = findView(R.id.ed_money);
        balanceText = findView(R.id.tv_money);
        zfbLayout = findView(R.id.fl_zfb);
        zfbLayout.setOnClickListener(new WithdrawAlipayClickListener(this));
        bankLayout = findView(R.id.fl_bank);
        bankLayout.setOnClickListener(new WithdrawBankClickListener(this));
        balanceText.setText("" + balance);
        loadAccount();
    }

    /**
     * 提现
     *
     * @param v
     */
    public void tixian(View v) {
        if (payType == 0) {
            ToastUtil.show(this, "请选择提现方式");
        } else {
            String moneyStr = moneyInput.getText().toString();
            float money = 0;
            try {
                // An empty field also throws NumberFormatException, so both empty and unparsable
                // text reach the enter-amount message.
                money = Float.valueOf(moneyStr);
            } catch (NumberFormatException e) {
                // text that is no amount, such as a lone ".", counts as none
                moneyStr = "";
            }
            if (TextUtils.isEmpty(moneyStr)) {
                ToastUtil.show(this, "请输入提现金额");
            } else if (money < 100) {
                ToastUtil.show(this, "提现金额最低100元");
            } else {
                showProgress();
                // The raw text is sent, not the parsed float, so the amount goes exactly as typed.
                ServerApi.tixian(this, new WithdrawResultCallback(this), moneyStr, payType == 1 ? ALIPAY : BANK);
            }
        }
    }
}
