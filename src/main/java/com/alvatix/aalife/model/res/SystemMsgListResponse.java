/*
 * Server reply carrying one page of SystemMsg rows as its data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.SystemMsg;

public class SystemMsgListResponse extends BaseResponse<PageResp<SystemMsg>> {
}
