/*
 * Parses a JSON page of received red-paper records and passes it to the activity's
 * redPaperAdapter. A null or unsuccessful response goes to showError with the raw text.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.model.res.MyGetRedPaperListResponse;

class MyRedPaperListCallback implements TextInputCallback {
    final MyGetRedPaperListActivity activity;

    MyRedPaperListCallback(MyGetRedPaperListActivity instance) {
        activity = instance;
    }

    @Override
    public void onTextEntered(final String text) {
        final MyGetRedPaperListResponse response = JSON.parseObject(text, MyGetRedPaperListResponse.class);
        activity.hideProgress();
        if(response != null && response.isSuccess()){
            // While the adapter is loading, a further page is being fetched, so its rows are
            // appended; otherwise they replace the list. The loading flag is cleared in both
            // cases.
            if(activity.redPaperAdapter.isLoading()){
                activity.redPaperAdapter.addData(response.data.rows);
            }else{
                activity.redPaperAdapter.setData(response.data.rows);
            }
            activity.redPaperAdapter.setLoading(false);
        }else{
            activity.showError(text, response);
        }
    }
}
