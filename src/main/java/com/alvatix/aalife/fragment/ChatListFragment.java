/*
 * One page of the chat tabs, told which page it is by an "index" argument. It shows only the
 * empty-message tip and always hides the list.
 */
package com.alvatix.aalife.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvatix.aalife.R;

public class ChatListFragment extends BaseFragment {

    /**
     * The index is stored in the fragment's arguments, so it survives the fragment being
     * recreated.
     */
    public static Fragment newInstance(int index) {
        ChatListFragment fragment = new ChatListFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        fragment.setArguments(b);

        return fragment;
    }

    TextView emptyTipView;
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_chat_page;
    }

    @Override
    protected void initViews() {
        emptyTipView = findView(R.id.tv_no_msg_tips);
        recyclerView = findView(R.id.rv);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        // A missing index key reads as 0. When there are no arguments at all, the tip text is left
        // as the layout sets it.
        if (args != null && args.getInt("index", 0) == 0) {
            emptyTipView.setText("暂无聊天消息");
        }
        recyclerView.setVisibility(View.GONE);
    }
}
