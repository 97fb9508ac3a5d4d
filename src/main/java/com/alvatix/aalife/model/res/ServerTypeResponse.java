/*
 * Server reply carrying a whole list of ServerType objects as data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.ServerType;

public class ServerTypeResponse extends BaseResponse<ListResp<ServerType>> {
}
