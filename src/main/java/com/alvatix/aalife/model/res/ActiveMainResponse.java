/*
 * Server reply whose data holds a list of BannerMain items under banners.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.BannerMain;

import java.util.List;

public class ActiveMainResponse extends BaseResponse<ActiveMainResponse.Data> {

    public static class Data {
        public List<BannerMain> banners;
    }
}
