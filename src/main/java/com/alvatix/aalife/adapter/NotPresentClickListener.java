/*
 * Starts marking one applicant absent: progress is shown with showProgressCancelable(false) and
 * the item's applyId goes to ServerApi.markRewardAbsent. NotPresentCallback then reaches the
 * holder and the item through this listener to update the row.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.MySetRedPaperDetailMsgItem;

class NotPresentClickListener implements View.OnClickListener {

    final RedPaperDetailAdapter adapter;
    final RedPaperDetailViewHolder holder;
    final MySetRedPaperDetailMsgItem item;

    NotPresentClickListener(RedPaperDetailAdapter adapter, RedPaperDetailViewHolder holder, MySetRedPaperDetailMsgItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showProgressCancelable(false);
        ServerApi.markRewardAbsent(adapter.context, new NotPresentCallback(this), item.applyId);
    }
}
