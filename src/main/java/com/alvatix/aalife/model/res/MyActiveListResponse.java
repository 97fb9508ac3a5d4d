/*
 * Reply parsed by MyActiveListCallback; its data is one page of ActiveObj rows.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.ActiveObj;

public class MyActiveListResponse extends BaseResponse<PageResp<ActiveObj>> {
}
