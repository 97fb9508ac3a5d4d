/*
 * Server reply carrying one page of ActiveObj rows as its data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.ActiveObj;

public class ActiveListSearchResponse extends BaseResponse<PageResp<ActiveObj>> {
}
