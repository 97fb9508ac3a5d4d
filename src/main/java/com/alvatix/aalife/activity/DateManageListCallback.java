/*
 * Handles the date-list reply for DateManagerActivity. On success with a non-empty row list it
 * hands the rows to the adapter. When the first row's status is vacant, it first stores that row
 * as the activity's dateInfo and refreshes the display through fillNowDate.
 */
package com.alvatix.aalife.activity;

import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.model.res.DateManageListResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

class DateManageListCallback extends JsonResponseHandler<DateManageListResponse> {
    final DateManagerActivity activity;

    DateManageListCallback(DateManagerActivity context) {
        this.activity = context;
    }

    @Override
    protected void onSuccess(DateManageListResponse response) {
        if (response != null && response.isSuccess()) {
            // An empty or missing row list leaves the adapter untouched rather than clearing it.
            if (response.data.rows != null && response.data.rows.size() > 0) {
                if ("vacant".equals(response.data.rows.get(0).status)) {
                    activity.dateInfo = response.data.rows.get(0);
                    activity.fillNowDate();
                }
                activity.adapter.setData(response.data.rows);
            }
        }
    }

    /**
     * Empty body, so this path changes nothing on screen.
     */
    @Override
    protected void onResponse(BaseResponse response) {
    }
}
