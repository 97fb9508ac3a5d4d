/*
 * Server reply whose data nests the WeChat pay fields under requestParam; field names must match
 * the JSON keys for fastjson to fill them.
 */
package com.alvatix.aalife.model.res;

public class Weixin2PayResponse extends BaseResponse<Weixin2PayResponse.Data> {

    public static class Data {
        public RequestParam requestParam;
    }

    /**
     * The WeChat pay request fields, copied into a PayReq.
     */
    public static class RequestParam {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String nonceStr;
        public String timeStamp;
        public String sign;
    }
}
