// Stand-in for the WeChat SDK (libammsdk), which no registry serves: a payment request (billing
// host; IWXAPI.sendReq leaves it unpaid).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.openapi.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
