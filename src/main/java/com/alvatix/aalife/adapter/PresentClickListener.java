/*
 * Starts marking one applicant present: it shows progress with showProgressCancelable(false) and
 * sends the item's applyId to ServerApi.presentRewardApply. PresentCallback uses this listener's
 * holder and item to update the row when the reply arrives.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.MySetRedPaperDetailMsgItem;

class PresentClickListener implements View.OnClickListener {

    final RedPaperDetailAdapter adapter;
    final RedPaperDetailViewHolder holder;
    final MySetRedPaperDetailMsgItem item;

    PresentClickListener(RedPaperDetailAdapter adapter, RedPaperDetailViewHolder holder, MySetRedPaperDetailMsgItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showProgressCancelable(false);
        ServerApi.presentRewardApply(adapter.context, new PresentCallback(this), item.applyId);
    }
}
