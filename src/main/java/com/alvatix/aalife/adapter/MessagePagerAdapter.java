/*
 * Supplies the two pages of a message screen to a ViewPager: a conversation list at position 0,
 * whose row taps open chats through this adapter's activity, and a system message page at position
 * 1. The page count and the titles both come from the same two-entry title array.
 */
package com.alvatix.aalife.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alvatix.aalife.fragment.ChatListFragment;
import com.alvatix.aalife.fragment.SystemMsgFragment;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

public class MessagePagerAdapter extends FragmentPagerAdapter {
    private static final String[] titles = {"聊天消息", "系统消息"};
    Activity activity;

    public MessagePagerAdapter(FragmentManager fm, Activity activity) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == 1) {
            fragment = new SystemMsgFragment();
        } else if (position == 0) {
            EaseConversationListFragment conversationList = new EaseConversationListFragment();
            conversationList.setConversationListItemClickListener(new ConversationClickListener(this));
            fragment = conversationList;
        } else {
            fragment = ChatListFragment.newInstance(position);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the array directly, so it works only for the positions that getCount allows.
        return titles[position];
    }


}
