/*
 * Paging callback for DateManagerActivity's appointment list; it requests the next page and
 * delivers it to activity.dateListener.
 */
package com.alvatix.aalife.activity;

import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.callback2.IntCallback;

class PageScrollListener implements IntCallback {
    final DateManagerActivity activity;

    PageScrollListener(final DateManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int itemCount) {
        // request the next page once a whole number of pages is loaded
        if (itemCount % AppConfig.PAGE_SIZE == 0) {
            // Worked example with a page size of 10: 20 items gives pages 2 and requests page 3.
            // 25 items fails the modulo check and is taken as a final partial page, so nothing is
            // requested.
            int pages = itemCount / AppConfig.PAGE_SIZE;
            // Zero items also passes the modulo check; this guard keeps it from requesting page 1
            // here.
            if (pages > 0) {
                ServerApi.getAppointmentManageList(activity, pages + 1, activity.dateListener);
            }
        }
    }
}
