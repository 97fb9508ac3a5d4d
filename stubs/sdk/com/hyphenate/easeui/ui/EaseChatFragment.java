// Stand-in for the EaseUI chat kit (not served by any registry): the chat screen of one
// conversation, built in code. It reads the "chatType" (1 single, 2 group, 3 room) and "userId"
// (peer or group id) arguments, lists the messages, sends text messages and calls the app's
// helper hooks. Entering a group chat makes the logged-in user a member of that group.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment {

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails(String id);

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /**
         * The kit calls this when an item of its extend menu is clicked; this stub builds no
         * extend menu, so it never calls it.
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    private EaseChatFragmentHelper helper;
    private EMMessage.ChatType chatType;
    private String toChatId;
    private EMConversation conversation;
    private List<EMMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private ListView listView;

    private final EMMessageListener listener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> received) {
            refresh();
        }
    };

    public void setChatFragmentListener(EaseChatFragmentHelper helper) {
        this.helper = helper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int type = args.getInt("chatType", 1);
        chatType = type == 2 ? EMMessage.ChatType.GroupChat
                : type == 3 ? EMMessage.ChatType.ChatRoom : EMMessage.ChatType.Chat;
        toChatId = args.getString("userId");
        if (chatType != EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().groupManager().joinGroup(toChatId);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        conversation = EMClient.getInstance().chatManager().getConversation(toChatId,
                EMConversation.EMConversationType.values()[chatType.ordinal()]);
        if (helper != null) {
            // No custom rows are drawn here: every message is shown as a text row.
            helper.onSetCustomChatRowProvider();
        }

        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = button(context, "<");
        back.setOnClickListener(v -> getActivity().finish());
        TextView title = new TextView(context);
        title.setTextSize(18);
        EaseUI.getInstance().showProfile(chatType != EMMessage.ChatType.Chat, toChatId, null, title);
        TextView details = button(context, "详情");
        details.setOnClickListener(v -> {
            if (helper != null) {
                helper.onEnterToChatDetails(toChatId);
            }
        });
        titleBar.addView(back);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(details);
        root.addView(titleBar);

        listView = new ListView(context);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // Unlike the kit's input menu, which also offers voice, emoji and an extend menu, this bar
        // only sends plain text.
        LinearLayout inputBar = new LinearLayout(context);
        final EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().isEmpty()) {
                return;
            }
            EMMessage message = new EMMessage(chatType, toChatId, text);
            if (helper != null) {
                helper.onSetMessageAttributes(message);
            }
            try {
                EMClient.getInstance().chatManager().sendMessage(message);
                input.setText("");
                refresh();
            } catch (HyphenateException e) {
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setPadding(30, 30, 30, 30);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(listener);
        if (EaseUI.getInstance().getNotifier() != null) {
            EaseUI.getInstance().getNotifier().setShowingChat(toChatId);
        }
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(listener);
        if (EaseUI.getInstance().getNotifier() != null) {
            EaseUI.getInstance().getNotifier().setShowingChat(null);
        }
    }

    private void refresh() {
        if (conversation == null || listView == null) {
            return;
        }
        conversation.markAllMessagesAsRead();
        messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            listView.setSelection(messages.size() - 1);
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = messages.get(position);
            Context context = parent.getContext();
            boolean mine = message.getFrom().equals(EMClient.getInstance().getCurrentUser());
            LinearLayout row = new LinearLayout(context);
            row.setPadding(20, 10, 20, 10);
            row.setGravity(mine ? Gravity.END : Gravity.START);
            ImageView avatar = new ImageView(context);
            int size = (int) (40 * context.getResources().getDisplayMetrics().density);
            LinearLayout bubble = new LinearLayout(context);
            bubble.setOrientation(LinearLayout.VERTICAL);
            bubble.setPadding(20, 0, 20, 0);
            TextView name = new TextView(context);
            name.setTextSize(12);
            TextView text = new TextView(context);
            text.setText(message.getText());
            text.setTextSize(16);
            bubble.addView(name);
            bubble.addView(text);
            EaseUI.getInstance().showProfile(false, message.getFrom(), avatar, name);
            avatar.setOnClickListener(v -> {
                if (helper != null) {
                    helper.onAvatarClick(message.getFrom());
                }
            });
            avatar.setOnLongClickListener(v -> {
                if (helper != null) {
                    helper.onAvatarLongClick(message.getFrom());
                }
                return true;
            });
            // A bubble click not consumed by the helper does nothing more for a text message.
            bubble.setOnClickListener(v -> {
                if (helper != null) {
                    helper.onMessageBubbleClick(message);
                }
            });
            bubble.setOnLongClickListener(v -> {
                if (helper != null) {
                    helper.onMessageBubbleLongClick(message);
                }
                return true;
            });
            if (mine) {
                row.addView(bubble);
                row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            } else {
                row.addView(avatar, new LinearLayout.LayoutParams(size, size));
                row.addView(bubble);
            }
            return row;
        }
    }
}
