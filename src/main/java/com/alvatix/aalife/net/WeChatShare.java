/*
 * Sends a web page link to WeChat through the SDK's IWXAPI, with a title, description and optional
 * JPEG thumbnail.
 */
package com.alvatix.aalife.net;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class WeChatShare {

    private static String createTransactionId(String type) {
        if (type == null) {
            // The id is the type prefix followed by the current epoch milliseconds, for example
            // "webpage" and then the millis. A null type yields the bare milliseconds.
            return String.valueOf(System.currentTimeMillis());
        } else {
            return type + System.currentTimeMillis();
        }
    }

    public static void shareWebpage(IWXAPI iwxapi, boolean timeLineLimit, String title,
            String description, String url, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // The thumbnail goes through the same quality-stepping compression used for uploads,
            // so it is aimed at about 150 KB.
            msg.thumbData = ImageUtils.compressToJpeg(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("webpage");
        req.message = msg;
        // When true the link goes to the timeline scene; when false it goes to a chat session.
        req.scene = timeLineLimit ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        iwxapi.sendReq(req);
    }
}
