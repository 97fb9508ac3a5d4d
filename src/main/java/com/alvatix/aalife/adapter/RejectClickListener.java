/*
 * Starts rejecting one application: progress is shown with showProgressCancelable(false) and the
 * item's applyId goes to ServerApi.rejectRewardApply. The RejectCallback reads this listener's
 * holder to mark the row as rejected.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.MySetRedPaperDetailMsgItem;

class RejectClickListener implements View.OnClickListener {

    final RedPaperDetailAdapter adapter;
    final RedPaperDetailViewHolder holder;
    final MySetRedPaperDetailMsgItem item;

    RejectClickListener(RedPaperDetailAdapter adapter, RedPaperDetailViewHolder holder, MySetRedPaperDetailMsgItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showProgressCancelable(false);
        ServerApi.rejectRewardApply(adapter.context, new RejectCallback(this), item.applyId);
    }
}
