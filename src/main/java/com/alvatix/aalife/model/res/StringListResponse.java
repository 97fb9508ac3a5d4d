/*
 * Server reply whose data is a whole list of plain strings.
 */
package com.alvatix.aalife.model.res;

public class StringListResponse extends BaseResponse<ListResp<String>> {
}
