// Stand-in for the Weibo share SDK, which no registry serves: the message a share request carries.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public WebpageObject mediaObject;
}
