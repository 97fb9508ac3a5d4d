/*
 * Requests the next page of received red papers through the activity's listCallback; the position
 * argument is not used.
 */
package com.alvatix.aalife.activity;

import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.callback2.IntCallback;
import com.alvatix.aalife.account.ServerApi;

class RedPaperLoadMoreListener implements IntCallback{
    final MyGetRedPaperListActivity activity;

    RedPaperLoadMoreListener(MyGetRedPaperListActivity instance) {
        activity = instance;
    }

    @Override
    public void onResult(int curPosition) {
        // only load the next page when the current pages are full
        if(activity.redPaperAdapter.getItemCount() % AppConfig.PAGE_SIZE == 0){
            activity.showProgress();
            ServerApi.listRewardApplies(activity, activity.listCallback, activity.redPaperAdapter.getItemCount() / AppConfig.PAGE_SIZE + 1);
        }
    }
}
