/*
 * Handles the server reply to accepting a red-packet application. It hides the progress that
 * AgreeApplyClickListener showed and parses the text as a BaseResponse. On success it notifies
 * subscribers and adds the applicant as a chat contact; otherwise it toasts the server message.
 */
package com.alvatix.aalife.adapter;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.util.ToastUtil;
import com.alvatix.aalife.model.res.BaseResponse;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import de.greenrobot.event.EventBus;

class AgreeApplyCallback implements TextInputCallback {

    final AgreeApplyClickListener parent;

    AgreeApplyCallback(AgreeApplyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTextEntered(String text) {
        // Progress is hidden before parsing so that it closes whether the reply succeeds or fails.
        parent.adapter.activity.hideProgress();
        BaseResponse result = JSON.parseObject(text, BaseResponse.class);
        if (result != null && result.isSuccess()) {

            // broadcast the agreed event on the default bus
            EventBus.getDefault().post("agress_red_paper_event");

            try {
                // The contact request carries the applicant's member id and a fixed reason text. A
                // HyphenateException is only printed, so the accept still counts as done.
                EMClient.getInstance().contactManager().addContact(parent.item.member.id,"红包聊天");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }

        } else {
            ToastUtil.show(parent.adapter.context, result != null ? result.message : "操作失败");
        }
    }
}
