// Stand-in for the WeChat SDK (libammsdk), which no registry serves: a webpage to share.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
