/*
 * Shows the members of one chat group in a swipe-menu list, with an admin row and a sound toggle.
 * onCreate needs a non-empty groupId extra, then shows a non-cancelable progress and starts
 * GroupMembersLoadTask with that id. showMembers binds a member list to the list view and fills
 * the admin row. The task is cancelled in onDestroy.
 */
package com.alvatix.aalife.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alvatix.aalife.R;
import com.alvatix.aalife.adapter.UserListAdapter;
import com.alvatix.aalife.model.User;
import com.alvatix.aalife.net.ChatHelper;
import com.alvatix.aalife.net.ImageUtils;

import java.util.List;

public class ChatGroupManagerActivity extends BaseActivity {

    SwipeMenuListView menuListView;

    ImageView adminHeadImage;
    TextView adminNameText;
    CheckBox soundCheckBox;
    LinearLayout adminLayout;

    String groupId;

    /**
     * When set, showMembers fills the admin row from it; while null the row stays hidden.
     */
    User adminUser;

    GroupMembersLoadTask loadTask;

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, ChatGroupManagerActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    /**
     * Returns early when the activity is finishing or the views were never bound, which is the
     * case when onCreate finished on an empty groupId before any findView call.
     */
    void showMembers(final List<User> users) {

        if (isFinishing() || adminLayout == null || adminNameText == null || menuListView == null) {
            return;
        }

        if (adminUser != null) {
            adminLayout.setVisibility(View.VISIBLE);
            ImageUtils.showAvatar(this, adminUser.getHeadUrl(), adminHeadImage);
            adminNameText.setText(adminUser.getNickname());
        } else {
            adminLayout.setVisibility(View.GONE);
        }

        // step 1. create a MenuCreator
        BlacklistMenuCreator creator = new BlacklistMenuCreator(this);

        // set creator
        menuListView.setMenuCreator(creator);

        // step 2. listener item click event
        menuListView.setOnMenuItemClickListener(new BlacklistMenuItemListener(this, users));

        menuListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

        UserListAdapter adapter = new UserListAdapter(this);
        adapter.setUsers(users);
        menuListView.setAdapter(adapter);

        menuListView.setOnItemClickListener(new MemberItemClickListener(this, users));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(R.layout.ac_chat_group_manager, "成员", 0);

        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupId");
        }

        // Without a group id nothing can be loaded, so the screen closes before any view is looked
        // up.
        if (TextUtils.isEmpty(groupId)) {
            finish();
            return;
        }

        menuListView = findView(R.id.listView);
        adminHeadImage = findView(R.id.iv_admin_head);
        adminNameText = findView(R.id.tv_admin_name);
        soundCheckBox = findView(R.id.cb_clim);
        adminLayout = findView(R.id.ll_admin);

        adminLayout.setVisibility(View.GONE);

        showProgressCancelable(false);
        loadTask = new GroupMembersLoadTask(this);
        loadTask.execute(groupId);

        // The saved state is applied before the listener is attached, so setting it does not fire
        // GroupMuteCheckListener.
        soundCheckBox.setChecked(ChatHelper.isVoiceSwitchOn(this));
        soundCheckBox.setOnCheckedChangeListener(new GroupMuteCheckListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (loadTask != null) {
            // cancel(true) also interrupts the task's background work if it is still running.
            loadTask.cancel(true);
        }
    }

}
