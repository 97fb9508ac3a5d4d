/*
 * Passes the member id from the bound application item to ChatActivity.startChat.
 * RedPaperDetailAdapter attaches this listener only to rows awaiting an attendance mark.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

import com.alvatix.aalife.activity.ChatActivity;
import com.alvatix.aalife.model.MySetRedPaperDetailMsgItem;

class MemberChatClickListener implements View.OnClickListener {

    final RedPaperDetailAdapter adapter;
    final MySetRedPaperDetailMsgItem item;

    MemberChatClickListener(RedPaperDetailAdapter adapter, MySetRedPaperDetailMsgItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ChatActivity.startChat(adapter.context, item.member.id);
    }
}
