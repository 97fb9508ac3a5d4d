/*
 * Handles the reply to saving the registration profile: it hides progress and opens the main
 * screen on success. Every onData call, whatever the result, posts a UserWrapper holding null to
 * the default EventBus. onResponse shows the server message, or a fixed text when the reply is
 * null.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.bean.UserWrapper;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

import de.greenrobot.event.EventBus;

class PersonInfoSaveCallback extends JsonResponseHandler<BaseResponse> {
    final Regist2PersonInfoActivity activity;

    PersonInfoSaveCallback(Regist2PersonInfoActivity regist2PersonInfoActivity) {
        activity = regist2PersonInfoActivity;
    }

    @Override
    protected void onData(BaseResponse response) {
        activity.hideProgress();
        if (response != null && response.isSuccess()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        EventBus.getDefault().post(new UserWrapper(null));
    }

    @Override
    protected void onResponse(BaseResponse response) {
        ToastUtil.show(App.appContext, response != null ? response.message : "提交失败");
    }
}
