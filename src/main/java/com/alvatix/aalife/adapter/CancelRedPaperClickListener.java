/*
 * Cancels one red-packet application. It shows progress on the hosting activity and sends the
 * application id to the server, and CancelRedPaperCallback handles the reply and hides the
 * progress.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.MyGetRedPaperItem;

class CancelRedPaperClickListener implements View.OnClickListener {
    final RedPaperAdapter adapter;
    final MyGetRedPaperItem item;

    CancelRedPaperClickListener(RedPaperAdapter adapter, MyGetRedPaperItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showProgressCancelable(false);
        ServerApi.cancelRewardApply(adapter.context, new CancelRedPaperCallback(this), item.applyId);
    }
}
