/*
 * Lists the user's orders for one tab, picked by the "index" argument and kept in orderStatus. It
 * fetches page 1 with page size "100" from /scure/order/list on every resume, on swipe-to-refresh
 * through OrderRefreshListener and on a PlaceholderBean2 event. All three answer into
 * OrderListCallback, which filters by orderStatus and rebuilds orderAdapter.
 */
package com.alvatix.aalife.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elsato.yb.callback.ApiRequest;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.R;
import com.alvatix.aalife.adapter.OrderAdapter;
import com.alvatix.aalife.bean.PlaceholderBean2;
import com.alvatix.aalife.net.FormParams;

import de.greenrobot.event.EventBus;

/**
 * Use the {@link OrderListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OrderListFragment extends BaseFragment {

    RecyclerView listView;
    /**
     * Holds the fragment's root view itself, cast in initViews, so the root of fr_recycleview must
     * be a SwipeRefreshLayout.
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * One callback is shared by every request, so each response is filtered by the current
     * orderStatus.
     */
    TextInputCallback orderCallback = new OrderListCallback(this);
    OrderAdapter orderAdapter;
    int orderStatus = 0;//0 未生效，1 已完成


    /**
     * The value is stored under "index" and read back in initData; a fragment created without
     * arguments keeps orderStatus 0.
     */
    public static Fragment newInstance(int order) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("index", order);
        fragment.setArguments(args);
        return fragment;

    }

    public OrderListFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so onEvent receives PlaceholderBean2 only while
        // the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_recycleview;
    }

    @Override
    protected void initViews() {
        listView = getView().findViewById(R.id.rv);
        refreshLayout = (SwipeRefreshLayout) getView();
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            orderStatus = getArguments().getInt("index");
        }
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(new OrderRefreshListener(this));
    }

    /**
     * Reloads the same way as onResume, except that the spinner is not turned on first.
     */
    public void onEvent(PlaceholderBean2 ph) {
        okhttp3.FormBody.Builder formData = FormParams.addPagingParams(null, 1, "100");
        formData = FormParams.addUserParams(formData, getActivity());
        new ApiRequest<>(orderCallback).path(
                "/scure/order/list"
        ).execute(formData.build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 with page size "100" given as a string; user params are then added to the same
        // builder.
        okhttp3.FormBody.Builder formData = FormParams.addPagingParams(null, 1, "100");
        // The spinner is turned on here and stopped by OrderListCallback when the response
        // arrives.
        refreshLayout.setRefreshing(true);
        formData = FormParams.addUserParams(formData, getActivity());
        new ApiRequest<>(orderCallback).path(
                "/scure/order/list"
        ).execute(formData.build());
    }
}
