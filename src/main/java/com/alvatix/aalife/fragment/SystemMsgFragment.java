/*
 * The system-message tab. It reuses the chat page layout, requests page 1 on creation and wires
 * pull-to-refresh and load-more listeners. Every request reports to the same loadCallback, which
 * decides whether to append or replace from the adapter's loading flag.
 */
package com.alvatix.aalife.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.SystemMsgAdapter;

public class SystemMsgFragment extends BaseFragment {

    TextView emptyTipView;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    SystemMsgAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_chat_page;
    }

    @Override
    protected void initViews() {
        emptyTipView = findView(R.id.tv_no_msg_tips);
        recyclerView = findView(R.id.rv);
        refreshLayout = findView(R.id.srl);
    }

    @Override
    protected void initData() {
        // Unlike ChatListFragment, the list stays visible here and the tip is controlled by
        // SystemMsgCallback.
        emptyTipView.setText("暂无系统消息");

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SystemMsgAdapter(getActivity());
        adapter.setLoadMoreListener(new SystemMsgLoadMoreListener(this));
        recyclerView.setAdapter(adapter);

        // The first page is requested before the refresh listener is attached.
        ServerApi.listSystemMessages(getActivity(), loadCallback, 1);
        refreshLayout.setOnRefreshListener(new SystemMsgRefreshListener(this));
    }

    /**
     * Built when the fragment is constructed, so it already exists when initData and the listeners
     * use it.
     */
    TextInputCallback loadCallback = new SystemMsgCallback(this);

}
