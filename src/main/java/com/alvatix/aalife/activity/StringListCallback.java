/*
 * Fills the multi-choice screen from a server list of strings. When the list has at least one
 * entry, it builds a MultiChoiceAdapter with the activity's preselected data and selection limit,
 * then attaches it to recyclerView.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.adapter.MultiChoiceAdapter;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.model.res.StringListResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

class StringListCallback extends JsonResponseHandler<StringListResponse> {
    final MultiChoiceActivity activity;

    StringListCallback(MultiChoiceActivity multiChoiceActivity) {
        activity = multiChoiceActivity;
    }

    @Override
    protected void onSuccess(final StringListResponse response) {
        activity.hideProgress();
        if(response.isSuccess()) {
            // For an empty or missing list this callback assigns no choiceAdapter and shows no
            // message.
            if (response.data != null && response.data.objects != null && response.data.objects.size() > 0) {
                String[] strs = new String[response.data.objects.size()];
                // toArray fills the presized array, which gives the adapter a plain String[].
                response.data.objects.toArray(strs);
                activity.choiceAdapter = new MultiChoiceAdapter(activity, strs, activity.selectedData, activity.maxSelectable);
                activity.recyclerView.setAdapter(activity.choiceAdapter);
            }
        }else{
            ToastUtil.showToast(activity, response.message);
        }
    }

    /**
     * This path hides progress and shows the server message.
     */
    @Override
    protected void onResponse(final BaseResponse response) {
        activity.hideProgress();
        ToastUtil.showToast(activity, response.message);
    }
}
