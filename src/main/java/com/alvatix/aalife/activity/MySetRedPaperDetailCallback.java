/*
 * Parses the detail of one red paper the user set and shows its objects in a new
 * RedPaperDetailAdapter on the activity's recyclerView. A null or unsuccessful response goes to
 * showError with the raw text.
 */
package com.alvatix.aalife.activity;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.adapter.RedPaperDetailAdapter;
import com.alvatix.aalife.model.res.MySetRedPaperDetailResponse;

class MySetRedPaperDetailCallback implements TextInputCallback{
    final MySetRedPaperDetailActivity activity;

    MySetRedPaperDetailCallback(MySetRedPaperDetailActivity instance) {
        activity = instance;
    }

    @Override
    public void onTextEntered(final String text) {
        activity.hideProgress();
        MySetRedPaperDetailResponse response = JSON.parseObject(text, MySetRedPaperDetailResponse.class);
        if(response != null && response.isSuccess()){
            // A new adapter is built for each reply, so each reply replaces whatever list was
            // shown before.
            final RedPaperDetailAdapter adapter = new RedPaperDetailAdapter(activity);
            adapter.setData(response.data.objects);
            activity.recyclerView.setAdapter(adapter);
        }else{
            activity.showError(text, response);
        }
    }
}
