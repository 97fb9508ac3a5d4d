package com.alvatix.aalife.adapter;

import android.content.Intent;
import android.view.View;

import com.alvatix.aalife.activity.ActiveDetailActivity;
import com.alvatix.aalife.activity.WebActivity;
import com.alvatix.aalife.model.BannerMain;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final BannerMain banner;

    BannerClickListener(BannerPagerAdapter adapter, BannerMain bm) {
        this.adapter = adapter;
        this.banner = bm;
    }

    @Override
    public void onClick(View v) {
        // Any non-empty url opens a web page whatever the type, and so does an H5 banner with any
        // url. "活动" is only reached when url is empty; an H5 banner without url does nothing.
        if (banner.url != null && ("H5".equals(banner.type) || banner.url.length() > 0)) {
            if (!banner.url.startsWith("http://") && !banner.url.startsWith("https://")) {
                banner.url = "http://" + banner.url;
            }
            WebActivity.showUrl(adapter.context, banner.url);
        } else if ("活动".equals(banner.type)) {
            Intent intent = new Intent(adapter.context, ActiveDetailActivity.class);
            intent.putExtra("id", banner.productId);
            adapter.context.startActivity(intent);
        } else if ("约会".equals(banner.type)) {
        }
    }
}
