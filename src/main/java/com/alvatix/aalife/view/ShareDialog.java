/*
 * Bottom-sheet share panel that builds itself from a layout and creates the WeChat and Weibo
 * clients at construction. Once shown with a URL, it lets ShareClickListener send that URL to the
 * chosen service. showShareSheet must run before any item is tapped, because it sets the shareUrl
 * field that the listener and shareToWeibo read. dismissShareSheet closes the sheet afterwards.
 */
package com.alvatix.aalife.view;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;

import com.elsato.yb.view.BottomActionSheet;
import com.alvatix.aalife.R;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareDialog extends FrameLayout {
    BottomActionSheet actionSheet;

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initViews attaches it to the three items.
     */
    View.OnClickListener clickListener = new ShareClickListener(this);
    View weixinItem;
    View circleItem;
    View weiboItem;
    String shareUrl;

    IWXAPI wxApi;
    private IWeiboShareAPI weiboApi;

    public ShareDialog(Activity context) {
        super(context);
        initViews(context);

        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID");
        weiboApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
        // Registration happens here, before shareToWeibo can send any request.
        weiboApi.registerApp();
    }

    private void initViews(Activity context) {
        inflate(context, R.layout.view_share, this);

        actionSheet = new BottomActionSheet(context);

        weixinItem = findViewById(R.id.tv_weixin);
        circleItem = findViewById(R.id.tv_pengyouquan);
        weiboItem = findViewById(R.id.tv_weibo);
        weixinItem.setOnClickListener(clickListener);
        circleItem.setOnClickListener(clickListener);
        weiboItem.setOnClickListener(clickListener);
    }

    final void shareToWeibo(String title, String text) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.defaultText = "默认是内容";
        mediaObject.description = text;
        mediaObject.actionUrl = shareUrl;
        mediaObject.title = title;
        mediaObject.identify = Utility.generateGUID();
        mediaObject.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));

        weiboMessage.mediaObject = mediaObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The transaction id is "aalife" followed by the current time in milliseconds, so it
        // differs for requests made in different milliseconds.
        request.transaction = "aalife" + System.currentTimeMillis();
        request.multiMessage = weiboMessage;
        // The request is sent with the sheet's activity rather than with this view's context.
        weiboApi.sendRequest(actionSheet.getActivity(), request);
    }


    public void dismissShareSheet() {
        // The guard makes the call a no-op when the sheet is already closed.
        if (actionSheet.isShow()) {
            actionSheet.dismiss();
        }
    }

    public void showShareSheet(String url) {
        this.shareUrl = url;
        actionSheet.show(this);
    }
}
