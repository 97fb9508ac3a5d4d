/*
 * Handles the reply to removing userId from the event shown in JoinerListActivity. On success it
 * deletes the first member whose id matches, rebinds the adapter to the updated list and posts a
 * KeyValuePair of event id and user id on EventBus. Other outcomes show the server message, or a
 * fixed failure text when the response is null.
 */
package com.alvatix.aalife.activity;

import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.User;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.net.JsonResponseHandler;
import com.alvatix.aalife.bean.KeyValuePair;

import de.greenrobot.event.EventBus;

class JoinerRemoveCallback extends JsonResponseHandler<BaseResponse> {
    final JoinerListActivity activity;
    final String userId;

    JoinerRemoveCallback(JoinerListActivity context, String userId) {
        this.activity = context;
        this.userId = userId;
    }

    @Override
    protected void onSuccess(BaseResponse response) {
        activity.hideProgress();
        if (response.isSuccess()) {
            User userToRemove = null;
            // Only the first match is removed. If none matches, the list stays as it is, but the
            // adapter is still refreshed and the event still posted.
            for (User user : activity.activeObj.members) {
                // user.id is dereferenced, so each member needs a non-null id.
                if (user.id.equals(userId)) {
                    userToRemove = user;
                    break;
                }
            }
            if (userToRemove != null) {
                activity.activeObj.members.remove(userToRemove);
            }

            activity.joinerAdapter.setUsers(activity.activeObj.members);
            activity.joinerAdapter.notifyDataSetChanged();

            EventBus.getDefault().post(new KeyValuePair(activity.activeObj.id, userId));

        } else {
            ToastUtil.show(activity, response == null ? "踢人失败" : response.message);
        }
    }

    @Override
    protected void onResponse(BaseResponse response) {
        activity.hideProgress();
        ToastUtil.show(activity, response == null ? "踢人失败" : response.message);
    }
}
