/*
 * Collects a recharge amount and a choice between two payment channels, then sends the amount to
 * the server. wxSelected holds the channel, and selectPayType swaps the two check icons only when
 * the choice actually changes. chongzhi starts the recharge, and RechargeCallback handles the
 * reply.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class RechargeActivity extends BaseActivity implements View.OnClickListener{
    ImageView wxIcon;
    ImageView zfbIcon;
    EditText moneyEdit;
    IWXAPI wxApi;
    /**
     * True while the fl_wx option is chosen; it starts true.
     */
    boolean wxSelected = true;
    private void selectPayType(boolean isWx){
        // Does nothing when the choice is unchanged, so tapping the already selected option leaves
        // the icons as they are.
        if(wxSelected != isWx){
            wxSelected = isWx;
            if(wxSelected){
                wxIcon.setImageResource(R.drawable.ic_zhifu_on);
                zfbIcon.setImageResource(R.drawable.ic_zhifu_off);
            }else {
                zfbIcon.setImageResource(R.drawable.ic_zhifu_on);
                wxIcon.setImageResource(R.drawable.ic_zhifu_off);
            }
        }
    }

    public void chongzhi(View view) {
        // Only emptiness is checked; the amount is sent as typed, without parsing.
        if(TextUtils.isEmpty(moneyEdit.getText().toString())){
            ToastUtil.show(this,"请输入金额");
        }else {
            String money = moneyEdit.getText().toString();
            showProgress();
            ServerApi.chongzhi(this,new RechargeCallback(this) ,money);
        }

    }

    TextInputCallback payListener = new RechargePayCallback(this);

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.fl_wx){
            selectPayType(true);
        }else if(v.getId() == R.id.fl_zfb){
            selectPayType(false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(R.layout.ac_recharge, "充值", 0);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxIcon = (ImageView) findView(R.id.iv_is_wx);
        zfbIcon = (ImageView) findView(R.id.iv_is_zfb);
        findViewById(R.id.fl_wx).setOnClickListener(this);
        findViewById(R.id.fl_zfb).setOnClickListener(this);
        moneyEdit = (EditText) findView(R.id.ed_money);
        // Since wxSelected already starts true, this call changes no icon; the first swap happens
        // when fl_zfb is tapped.
        selectPayType(true);
    }
}
