/*
 * Server reply carrying one page of CommonDateRequestDto rows as its data.
 */
package com.alvatix.aalife.model.res;

public class DatePushListResponse extends BaseResponse<PageResp<CommonDateRequestDto>> {
}
