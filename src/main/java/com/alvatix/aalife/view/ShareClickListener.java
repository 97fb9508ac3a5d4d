/*
 * Routes a tap on one of the share sheet's three items to WeChat chat, WeChat moments or Weibo
 * sharing, using the URL stored in the sheet, and then closes the sheet.
 */
package com.alvatix.aalife.view;

import android.graphics.BitmapFactory;
import android.view.View;

import com.alvatix.aalife.R;
import com.alvatix.aalife.net.WeChatShare;

class ShareClickListener implements View.OnClickListener {
    final ShareDialog shareView;

    ShareClickListener(ShareDialog shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onClick(View v) {
        if (v == shareView.weixinItem) {
            // The boolean selects the WeChat target: false here sends to a chat, and true below
            // sends to moments. Both send the same title, text, URL and launcher icon.
            WeChatShare.shareWebpage(shareView.wxApi, false,
                    "AA生活",
                    "打破传统买单方式，线上AA再也不会尴尬，无论朋友聚会还是陌生男女邀约，花最少的金钱享受最好的服务！",
                    shareView.shareUrl,
                    BitmapFactory.decodeResource(shareView.getResources(), R.drawable.ic_launcher));
        } else if (v == shareView.weiboItem) {
            shareView.shareToWeibo("AA生活，一起来嗨", "AA生活描述");
        } else if (v == shareView.circleItem) {
            WeChatShare.shareWebpage(shareView.wxApi, true,
                    "AA生活",
                    "打破传统买单方式，线上AA再也不会尴尬，无论朋友聚会还是陌生男女邀约，花最少的金钱享受最好的服务！",
                    shareView.shareUrl,
                    BitmapFactory.decodeResource(shareView.getResources(), R.drawable.ic_launcher));
        }

        // Runs for any clicked view, so the sheet closes even when no item matched.
        shareView.dismissShareSheet();
    }
}
