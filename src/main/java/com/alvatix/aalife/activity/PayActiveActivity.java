/*
 * Payment screen for one order. It reads the order id, amount and activity name from the intent,
 * lets the user pick balance, WeChat or Alipay, and sends the chosen payment request with
 * PayActiveCallback. payType holds the choice as 0 for balance, 1 for WeChat and 2 for Alipay;
 * onClick sets it through selectPayType and pay reads it. The account info request starts on
 * create with PayActiveMoneyCallback, and pay compares balance with the amount before a balance
 * payment.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PayActiveActivity extends BaseActivity implements View.OnClickListener {

	ImageView wxCheck, zfbCheck, yueCheck;
	TextView yueMoneyText, needPayText, activeNameText;
	float balance;
	String orderId, money;
	IWXAPI wxApi;
	int payType = 0;
	TextInputCallback payCallback = new PayActiveCallback(this);

	/**
	 * Acts only on a real change, then marks exactly one option as on. A value outside 0 to 2 is
	 * stored but changes no icon.
	 */
	private void selectPayType(int aPayType) {
		if (payType != aPayType) {
			payType = aPayType;
			if (payType == 0) {
				wxCheck.setImageResource(R.drawable.ic_zhifu_off);
				yueCheck.setImageResource(R.drawable.ic_zhifu_on);
				zfbCheck.setImageResource(R.drawable.ic_zhifu_off);
			} else if (payType == 2) {
				yueCheck.setImageResource(R.drawable.ic_zhifu_off);
				zfbCheck.setImageResource(R.drawable.ic_zhifu_on);
				wxCheck.setImageResource(R.drawable.ic_zhifu_off);
			} else if (payType == 1) {
				yueCheck.setImageResource(R.drawable.ic_zhifu_off);
				zfbCheck.setImageResource(R.drawable.ic_zhifu_off);
				wxCheck.setImageResource(R.drawable.ic_zhifu_on);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fl_wx) {
			selectPayType(1);
		} else if (v.getId() == R.id.fl_zfb) {
			selectPayType(2);
		} else if (v.getId() == R.id.fl_yue) {
			selectPayType(0);
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupToolbar(R.layout.ac_pay_active, "支付", 0);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		wxCheck = (ImageView) findView(R.id.iv_is_wx);
		zfbCheck = (ImageView) findView(R.id.iv_is_zfb);
		yueCheck = (ImageView) findView(R.id.iv_is_yue);
		yueMoneyText = (TextView) findView(R.id.tv_money_yue);
		needPayText = (TextView) findView(R.id.tv_needPay);
		activeNameText = (TextView) findView(R.id.tv_active_name);
		// "needPay" defaults to true and "isOrderPay" to false, so an intent without those extras
		// shows every row and carries on.
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("orderId");
			boolean needPay = getIntent().getBooleanExtra("needPay", true);
			money = getIntent().getStringExtra("money");
			activeNameText.setText(getIntent().getStringExtra("activeName"));

			//订单列表支付
			if(getIntent().getBooleanExtra("isOrderPay",false) == true){
				findView(R.id.ll_active1).setVisibility(View.GONE);
				findView(R.id.ll_active2).setVisibility(View.GONE);
			}
			if(TextUtils.isEmpty(getIntent().getStringExtra("activeName"))){
				findView(R.id.ll_active1).setVisibility(View.GONE);
			}
			// Finishing here returns before the click listeners and the balance query are set up,
			// so no request is made.
			if (!needPay) {
				finish();
				return;
			}
		}
		findViewById(R.id.fl_wx).setOnClickListener(this);
		findViewById(R.id.fl_zfb).setOnClickListener(this);
		findViewById(R.id.fl_yue).setOnClickListener(this);
		needPayText.setText(money + " 元");
		//查询余额
		ServerApi.getAccountInfo(this, new PayActiveMoneyCallback(this));
	}

	/**
	 * 支付按钮执行事件
	 */
	public void pay(View view) {
		// The progress dialog cannot be cancelled. Only the insufficient-balance branch hides it
		// here.
		showProgressCancelable(false);
		if (payType == 1) {
			ServerApi.payWeixin(this, payCallback, orderId);
		} else if (payType == 2) {
			ServerApi.payAlipay(this, payCallback, orderId);
		} else if (payType == 0) {
			// Example: money "50" with balance 30 shows the insufficient-balance toast and sends
			// no request. An empty money string skips the check and pays from balance.
			if (!TextUtils.isEmpty(money) && Float.valueOf(money) > balance) {
				hideProgress();
				ToastUtil.show(this, "余额不足！");
			} else {
				ServerApi.payBalance(this, payCallback, orderId);
			}
		}
	}

}
