/*
 * Lists the user's activities in a pull-to-refresh list loaded page by page from the server.
 * onCreateView reads the category from the arguments first; initViews and initData use getView(),
 * so they only work once the view exists. initData wires the adapter with the click and load-more
 * listeners, requests page 1 and installs the refresh listener. Views, adapter, category and the
 * one reply callback are package fields shared with those listener classes, and every reply,
 * whether first page, refresh or more, lands in MyActiveListCallback.
 */
package com.alvatix.aalife.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsato.yb.callback.ApiRequest;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.R;
import com.alvatix.aalife.adapter.ActiveListAdapter;
import com.alvatix.aalife.net.FormParams;

/**
 * 活动列表
 */
public class MyActiveListFragment extends BaseFragment {
    RecyclerView listView;
    SwipeRefreshLayout refreshLayout;
    ActiveListAdapter adapter;
    /**
     * 0 loads /scure/activity/list; any other value loads /scure/activity/campaign.
     */
    int category;
    /**
     * A single instance serves every request, so whether rows are added or replaced depends only
     * on the adapter's loading flag when the reply arrives.
     */
    TextInputCallback listCallback = new MyActiveListCallback(this);

    /**
     * The category is stored under "index" and read back in onCreateView.
     */
    public static Fragment newInstance(int category) {
        MyActiveListFragment fragment = new MyActiveListFragment();
        Bundle args = new Bundle();
        args.putInt("index", category);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected int getLayoutId() {
        // The layout root must be a SwipeRefreshLayout containing a view with id rv, as initViews
        // relies on both.
        return R.layout.fr_recycleview;
    }

    @Override
    protected void initViews() {
        listView = getView().findViewById(R.id.rv);
        // The layout root itself is the SwipeRefreshLayout.
        refreshLayout = (SwipeRefreshLayout) getView();
    }

    @Override
    protected void initData() {
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ActiveListAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.setItemClickListener(new MyActiveItemClickListener(this));
        adapter.setLoadMoreListener(new MyActiveLoadMoreListener(this));
        // Requests page 1; the load-more and refresh listeners build the same URLs from category.
        okhttp3.FormBody.Builder params = FormParams.addUserParams(null, getActivity());
        params = FormParams.addPageParams(params, 1);
        String url;
        if (category == 0) {
            url = "/scure/activity/list";
        } else {
            url = "/scure/activity/campaign";
        }
        new ApiRequest<>(listCallback).path(url).execute(params.build());
        // Replies are posted to the main thread, so even a fast reply cannot stop the spinner
        // before it is started here.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new MyActiveRefreshListener(this));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before super.onCreateView; without arguments category stays 0, the activity list.
        Bundle bundle = getArguments();
        if (bundle != null) {
            category = bundle.getInt("index");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
