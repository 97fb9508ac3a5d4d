/*
 * Handles the list of preset careers for ChooseProfessionActivity. It stores the list in
 * presetCareers and shows the activity's own careers followed by the presets in professionAdapter.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.model.res.StringListResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

class ProfessionCallback extends JsonResponseHandler<StringListResponse> {
    final ChooseProfessionActivity activity;

    ProfessionCallback(final ChooseProfessionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onData(StringListResponse response) {
        activity.hideProgress();
        if (response.isSuccess()) {
            // A successful reply with no objects leaves the adapter unchanged and shows no
            // message.
            if (response.data != null && response.data.objects != null && response.data.objects.size() > 0) {
                activity.presetCareers = response.data.objects;
                // A fresh list is built so that activity.careers itself is not extended; nothing
                // is deduplicated, so a career present in both lists appears twice.
                List<String> allCareers = new ArrayList<>();
                allCareers.addAll(activity.careers);
                allCareers.addAll(activity.presetCareers);
                activity.professionAdapter.setItems(allCareers);
                activity.professionAdapter.notifyDataSetChanged();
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
