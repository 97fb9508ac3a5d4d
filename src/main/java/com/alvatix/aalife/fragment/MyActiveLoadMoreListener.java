/*
 * Fetches the next page when the list asks for more, working out the page number from the rows the
 * adapter already holds; the reply goes to the fragment's shared callback, which appends while the
 * adapter reports loading.
 */
package com.alvatix.aalife.fragment;

import com.elsato.yb.callback.ApiRequest;
import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.callback2.IntCallback;
import com.alvatix.aalife.net.FormParams;

class MyActiveLoadMoreListener implements IntCallback {
    final MyActiveListFragment owner;

    MyActiveLoadMoreListener(final MyActiveListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResult(int count) {
        // For example, with a page size of 10 and 20 rows, page 3 is requested; 25 rows means the
        // last page was short, so nothing is loaded.
        if (owner.adapter.getDataCount() % AppConfig.PAGE_SIZE == 0) {//数量被整除，说明可能还有数据可以加载
            okhttp3.FormBody.Builder formData = FormParams.addUserParams(null, owner.getActivity());
            formData = FormParams.addPageParams(formData, owner.adapter.getDataCount() / AppConfig.PAGE_SIZE + 1);
            String url;
            if (owner.category == 0) {
                url = "/scure/activity/list";
            } else {
                url = "/scure/activity/campaign";
            }
            new ApiRequest<>(owner.listCallback).path(
                    url
            ).execute(formData.build());
        }

    }
}
