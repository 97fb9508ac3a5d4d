/*
 * Fills HauntsActivity's list with the place names the server returns. On success with a non-empty
 * list it stores the names on the activity and hands them to the adapter. It then marks the
 * current choice, if any, and only after that attaches the adapter to the list view. Failures hide
 * progress and show the message as a toast.
 */
package com.alvatix.aalife.activity;

import android.text.TextUtils;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.model.res.StringListResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

class HauntsListCallback extends JsonResponseHandler<StringListResponse> {
    final HauntsActivity activity;

    HauntsListCallback(HauntsActivity context) {
        this.activity = context;
    }

    @Override
    protected void onSuccess(StringListResponse response) {
        activity.hideProgress();
        if (response.isSuccess()) {
            // An empty or missing list attaches no adapter here, so the list view shows nothing
            // new.
            if (response.data != null && response.data.objects != null && response.data.objects.size() > 0) {
                activity.hauntNames = response.data.objects;
                activity.hauntsAdapter.setItems(activity.hauntNames);

                // Marks the previous choice only when currentHaunt is set. This is done after setData,
                // against the new list.
                if (!TextUtils.isEmpty(activity.currentHaunt)) {
                    activity.hauntsAdapter.setKeyword(activity.currentHaunt);
                }

                // The adapter is set last, so the view binds once with both items and keyword
                // already in place.
                activity.hauntsList.setAdapter(activity.hauntsAdapter);
            }
        } else {
            ToastUtil.show(activity, response.message);
        }
    }

    @Override
    protected void onResponse(BaseResponse response) {
        activity.hideProgress();
        ToastUtil.show(activity, response.message);
    }
}
