/*
 * Server reply carrying a whole list of MySetRedPaperDetailMsgItem as data.
 */
package com.alvatix.aalife.model.res;

import com.alvatix.aalife.model.MySetRedPaperDetailMsgItem;

public class MySetRedPaperDetailResponse extends BaseResponse<ListResp<MySetRedPaperDetailMsgItem>> {
}
