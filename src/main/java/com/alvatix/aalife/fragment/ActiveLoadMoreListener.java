/*
 * Requests the next activity page when the list asks for more, clearing needReload so the response
 * is appended rather than replacing the rows.
 */
package com.alvatix.aalife.fragment;

import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.callback2.IntCallback;

class ActiveLoadMoreListener implements IntCallback {
    final ActiveFragment fragment;

    ActiveLoadMoreListener(ActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int value) {
        // Loads only when the row count is a whole number of pages; with PAGE_SIZE 10 and 30 rows
        // it asks for page 4, while 25 rows send nothing. The passed value is not used.
        if (fragment.activeAdapter.getDataCount() % AppConfig.PAGE_SIZE == 0) {
            fragment.needReload = false;
            ServerApi.listActivities(fragment.activeCallback, fragment.activeAdapter.getDataCount() / AppConfig.PAGE_SIZE + 1, "");
        }
    }
}
