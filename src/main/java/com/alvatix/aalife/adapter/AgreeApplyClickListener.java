/*
 * Starts accepting one application: it shows progress with showProgressCancelable(false) and sends
 * the item's applyId to ServerApi, along with an AgreeApplyCallback that hides the progress when
 * the reply arrives.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.MySetRedPaperDetailMsgItem;

class AgreeApplyClickListener implements View.OnClickListener {

    final RedPaperDetailAdapter adapter;
    final MySetRedPaperDetailMsgItem item;

    AgreeApplyClickListener(RedPaperDetailAdapter adapter, MySetRedPaperDetailMsgItem item) {
        this.adapter = adapter;
        this.item = item;

    }

    @Override
    public void onClick(View v) {
        adapter.activity.showProgressCancelable(false);
        ServerApi.acceptRewardApply(adapter.context, new AgreeApplyCallback(this), item.applyId);
    }
}
