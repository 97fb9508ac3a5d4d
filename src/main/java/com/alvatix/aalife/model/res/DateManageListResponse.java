/*
 * Server reply carrying one page of CommonDateDto rows as its data.
 */
package com.alvatix.aalife.model.res;

public class DateManageListResponse extends BaseResponse<PageResp<CommonDateDto>> {
}
