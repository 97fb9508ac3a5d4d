/*
 * Server reply carrying one page of OrderObj rows as its data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.OrderObj;

public class MyOrderListResponse extends BaseResponse<PageResp<OrderObj>> {
}
