/*
 * Server reply carrying one page of MyGetRedPaperItem rows as its data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.MyGetRedPaperItem;

public class MyGetRedPaperListResponse extends BaseResponse<PageResp<MyGetRedPaperItem>> {
}
