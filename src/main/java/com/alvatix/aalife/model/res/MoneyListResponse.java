/*
 * Server reply carrying one page of MoneyDetail rows as its data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.MoneyDetail;

public class MoneyListResponse extends BaseResponse<PageResp<MoneyDetail>> {
}
