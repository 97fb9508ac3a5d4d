// Stand-in for the EaseUI chat kit (not served by any registry): the logged-in user's
// conversations, built in code, the latest first, each with its name and avatar from the app's
// profile provider, the last message and the unread count. It refreshes when a message arrives.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    private EaseConversationListItemClickListener itemClickListener;
    private List<EMConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();

    private final EMMessageListener listener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            refresh();
        }
    };

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Unlike the kit's conversation list, this screen has no search bar above the list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        FrameLayout root = new FrameLayout(context);
        ListView listView = new ListView(context);
        TextView empty = new TextView(context);
        empty.setText("暂无聊天消息");
        empty.setGravity(Gravity.CENTER);
        root.addView(listView);
        root.addView(empty);
        listView.setEmptyView(empty);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (itemClickListener != null) {
                itemClickListener.onListItemClicked(conversations.get(position));
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(listener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(listener);
    }

    private void refresh() {
        conversations = EMClient.getInstance().chatManager().getAllConversations();
        adapter.notifyDataSetChanged();
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMConversation conversation = conversations.get(position);
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setPadding(20, 20, 20, 20);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView avatar = new ImageView(context);
            int size = (int) (48 * context.getResources().getDisplayMetrics().density);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(20, 0, 20, 0);
            TextView name = new TextView(context);
            name.setTextSize(16);
            TextView last = new TextView(context);
            last.setSingleLine(true);
            // Unlike the kit's rows, which also show the time of the last message, a row here
            // shows only the name, avatar, last message text and unread count.
            EMMessage lastMessage = conversation.getLastMessage();
            last.setText(lastMessage != null ? lastMessage.getText() : "");
            texts.addView(name);
            texts.addView(last);
            TextView unread = new TextView(context);
            int count = conversation.getUnreadMsgCount();
            unread.setText(count > 0 ? String.valueOf(count) : "");
            unread.setTextColor(0xFFE53935);
            EaseUI.getInstance().showProfile(
                    conversation.getType() != EMConversation.EMConversationType.Chat,
                    conversation.getUserName(), avatar, name);
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(unread);
            return row;
        }
    }
}
