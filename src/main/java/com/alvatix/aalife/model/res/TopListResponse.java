/*
 * Server reply carrying one page of TopObj rows as its data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.TopObj;

public class TopListResponse extends BaseResponse<PageResp<TopObj>> {
}
