/*
 * Passes the member of the bound application item to DateDetailActivity.startWithUser.
 * RedPaperDetailAdapter installs this listener on the avatar only when that member is non-null.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

import com.alvatix.aalife.activity.DateDetailActivity;
import com.alvatix.aalife.model.MySetRedPaperDetailMsgItem;

class MemberClickListener implements View.OnClickListener {

    final RedPaperDetailAdapter adapter;
    final MySetRedPaperDetailMsgItem item;

    MemberClickListener(RedPaperDetailAdapter adapter, MySetRedPaperDetailMsgItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DateDetailActivity.startWithUser(adapter.context,item.member);
    }
}
