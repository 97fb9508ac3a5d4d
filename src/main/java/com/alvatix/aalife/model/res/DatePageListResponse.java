/*
 * Server reply carrying one page of CommonDateDto rows as its data.
 */
package com.alvatix.aalife.model.res;

public class DatePageListResponse extends BaseResponse<PageResp<CommonDateDto>> {
}
