/*
 * Venue detail screen. It parses the "address_json" extra into an ActiveAddress, shows it at once,
 * then asks the server for a fresh copy using getSpace with this activity as the
 * TextInputCallback. onTextEntered parses the reply, swaps in the new address and binds again.
 * Clicks either expand or collapse the description, or confirm the venue. Confirming writes its id
 * into the shared ActiveBaseFragment.activityForm and opens PublishActiveFirstActivity with the
 * venue name and minimum spend.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.view.CircleIndicator;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.LoopPagerAdapter;
import com.alvatix.aalife.model.ActiveAddress;
import com.alvatix.aalife.model.res.AddressDetailResponse;

public class ActiveAddressDetailActivity extends BaseActivity implements View.OnClickListener, TextInputCallback {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        address = JSON.parseObject(getIntent().getStringExtra("address_json"), ActiveAddress.class);
        setupToolbar(R.layout.ac_active_address_detail, "场地详情", 0);
        hereOkButton = findView(R.id.tv_here_ok);
        seeMoreView = findView(R.id.tv_see_more);
        addressNameView = findView(R.id.tv_address_name);
        addressTypeView = findView(R.id.tv_address_type);
        addressDetailView = findView(R.id.tv_address_detail);
        lessMoneyView = findView(R.id.tv_less_money);
        hereOkButton.setOnClickListener(this);
        seeMoreView.setOnClickListener(this);
        addressContentView = findView(R.id.tv_address_content);
        indicator = findView(R.id.circleI);
        viewPager = findView(R.id.vp);
        // The local copy from the intent is bound first, so the screen shows data while the server
        // request is running.
        bindAddress();
        // Without a parsed address there is no id to request, so the screen closes instead.
        if (address != null) {
            showProgress();
            // The reply comes back to onTextEntered, because this activity is passed as the
            // callback.
            ServerApi.getSpace(this, address.id);
        } else
            finish();
    }

    /**
     * 绑定地址的数据
     */
    private void bindAddress() {
        if (address != null) {
            addressNameView.setText(address.name);
            lessMoneyView.setText("￥" + address.minConsumption);
            addressDetailView.setText(address.location);
            addressTypeView.setText(address.serve);
            addressContentView.setText(address.particular);
            // The pager gets an adapter only when pictures exist. Otherwise the indicator is told
            // there are zero pages.
            if (address.pictures != null && address.pictures.size() > 0) {
                pictureAdapter = new LoopPagerAdapter(this, address.pictures);
                viewPager.setAdapter(pictureAdapter);
                indicator.setViewPager(viewPager, address.pictures.size());
            } else {
                indicator.setViewPager(viewPager, 0);
            }
        }
    }

    /** 场地图片 */
    CircleIndicator indicator;
    ViewPager viewPager;

    /** 图片的适配器 */
    LoopPagerAdapter pictureAdapter;

    /** 这里确定 */
    TextView hereOkButton;

    /** 查看更多 */
    TextView seeMoreView;

    /** 场地对象 */
    ActiveAddress address;

    /** 店名 */
    TextView addressNameView;

    /** 最低消费 */
    TextView lessMoneyView;

    /** 店的位置 */
    TextView addressDetailView;

    /** 场地类型 */
    TextView addressTypeView;

    /** 场地详情 */
    TextView addressContentView;

    @Override
    public void onTextEntered(String text) {
        hideProgress();
        AddressDetailResponse response = JSON.parseObject(text, AddressDetailResponse.class);
        // On failure the address from the intent stays in place and the error is shown.
        if (isSuccess(response)) {
            address = response.data;
            bindAddress();
        } else
            showError(text, response);
    }

    @Override
    public void onClick(View v) {
        if (v == seeMoreView) {
            // The toggle goes by the current line count. Exactly 4 lines counts as collapsed and
            // expands to 100. Any other count collapses to 4. For example, a 2-line description
            // reports 2, so it stays at 4 max lines with the label 查看更多 and never expands.
            if (addressContentView.getLineCount() == 4) {
                addressContentView.setMaxLines(100);
                seeMoreView.setText("收起");
            } else {
                addressContentView.setMaxLines(4);
                seeMoreView.setText("查看更多");
            }
        } else if (v == hereOkButton) {
            Intent intent = new Intent(this, PublishActiveFirstActivity.class);
            // activityForm is a static form shared across screens, normally created by
            // ActiveAddressListActivity. The venue id goes into it only when it exists, while the
            // name and minimum spend always travel as extras.
            if (ActiveBaseFragment.activityForm != null)
                ActiveBaseFragment.activityForm.spaceId = address.id;
            intent.putExtra("addName", address.name);
            intent.putExtra("lessMoney", address.minConsumption);
            startActivity(intent);
        }
    }
}
