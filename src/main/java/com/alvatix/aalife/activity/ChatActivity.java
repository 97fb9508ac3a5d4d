/*
 * Hosts an EaseChatFragment for one conversation, either with a single user (chatType 1) or a
 * group (chatType 2), using ids from the launching intent. While this screen exists, ChatHelper's
 * global message listener is unregistered; onDestroy registers it again. A new intent for a
 * different conversation replaces the running instance instead of reusing its fragment.
 */
package com.alvatix.aalife.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alvatix.aalife.R;
import com.alvatix.aalife.net.ChatHelper;
import com.hyphenate.easeui.ui.EaseChatFragment;

public class ChatActivity extends BaseActivity {

    int chatType;

    /**
     * Id of the open conversation, kept so onNewIntent can tell whether a new intent targets the
     * same one.
     */
    private String userId;

    EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper = new ChatFragmentHelper(this);

    public static void startChat(Context context, String userId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    public static void startActiveChat(Context context, String activeId, String groupId) {
        Intent intent = new Intent(context, ChatActivity.class);
        // The group id goes under the userId key, so the fragment reads it the same way as a
        // single user's id.
        intent.putExtra("chatType", 2);
        intent.putExtra("userId", groupId);
        intent.putExtra("activeId", activeId);
        context.startActivity(intent);
    }

    private void initFragment() {
        if (getIntent() != null) {
            EaseChatFragment fragment = new EaseChatFragment();
            fragment.setChatFragmentListener(chatFragmentHelper);
            Bundle args = new Bundle();
            // A missing chatType extra falls back to 1, the single-user case.
            chatType = getIntent().getIntExtra("chatType", 1);
            userId = getIntent().getStringExtra("userId");
            args.putInt("chatType", chatType);
            args.putString("userId", getIntent().getStringExtra("userId"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_chat);

        initFragment();

        ChatHelper.unregisterMessageListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ChatHelper.registerMessageListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // When no id was stored, any new intent also takes the restart path.
        String userId = intent.getStringExtra("userId");

        // A different conversation restarts the activity.
        if (this.userId == null || !this.userId.equals(userId)) {
            finish();
            startActivity(intent);
        } else {
            super.onNewIntent(intent);
        }

    }

}
