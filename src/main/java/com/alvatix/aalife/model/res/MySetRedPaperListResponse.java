/*
 * Server reply carrying one page of MySetRedPaperItem rows as its data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.MySetRedPaperItem;

public class MySetRedPaperListResponse extends BaseResponse<PageResp<MySetRedPaperItem>> {
}
