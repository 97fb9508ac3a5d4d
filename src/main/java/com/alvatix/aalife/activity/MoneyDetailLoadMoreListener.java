/*
 * Requests the next page of bill records for MoneyDetailListActivity when the adapter asks for
 * more, sending user, bill type and page parameters.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.callback.ApiRequest;
import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.callback2.IntCallback;
import com.alvatix.aalife.net.FormParams;

class MoneyDetailLoadMoreListener implements IntCallback {
    final MoneyDetailListActivity activity;

    MoneyDetailLoadMoreListener(MoneyDetailListActivity context) {
        this.activity = context;
    }

    @Override
    public void onResult(int result) {
        // Only a full last page suggests more: with a page size of 20, 40 items requests page 3,
        // while 35 items requests nothing.
        if (activity.moneyAdapter.getItemCount() % AppConfig.PAGE_SIZE == 0) {
            // 加载更多
            okhttp3.FormBody requestBody = FormParams.addPageParams(
                    FormParams.addUserParams(null, activity).add("type", activity.billType),
                    activity.moneyAdapter.getItemCount() / AppConfig.PAGE_SIZE + 1).build();
            // The reply goes to the activity's shared listCallback, so it is handled by the same
            // code as the first load.
            new ApiRequest<>(activity.listCallback).path("/scure/bill/list").execute(requestBody);
            activity.showProgress();
        }
    }
}
