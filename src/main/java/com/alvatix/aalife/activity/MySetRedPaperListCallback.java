/*
 * Parses a page of the user's set red papers and shows it. The first reply attaches the activity's
 * shared adapter to recyclerView, and later replies append to it.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.model.res.MySetRedPaperListResponse;

class MySetRedPaperListCallback implements TextInputCallback {
    final MySetRedPaperListActivity activity;

    MySetRedPaperListCallback(MySetRedPaperListActivity instance) {
        activity = instance;
    }

    @Override
    public void onTextEntered(final String text) {
        activity.hideProgress();
        MySetRedPaperListResponse response = JSON.parseObject(text, MySetRedPaperListResponse.class);
        if(response != null && response.isSuccess()){
            // A view with no adapter marks the first page, and setData fills the adapter before it
            // is attached. After that, each reply counts as the next page and is added.
            if(activity.recyclerView.getAdapter() == null){
                activity.adapter.setData(response.data.rows);
                activity.recyclerView.setAdapter(activity.adapter);
            }else {
                activity.adapter.addData(response.data.rows);
            }
        }else{
            activity.showError(text, response);
        }
    }
}
