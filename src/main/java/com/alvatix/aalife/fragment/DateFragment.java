/*
 * Shows a two-column grid of date listings with swipe-to-refresh and load-more, plus a bar of
 * gender, service and city filter tabs. Tapping a tab opens one shared filter list over a mask,
 * swaps in that tab's FilterGroup and aligns the list left, center or right under the tab; tapping
 * the same tab or the mask closes it. Listings come from ServerApi.listAppointments with pageNo
 * and the three filter params, answered through dataCallback. Helper listeners in this package
 * read its package-private fields.
 */
package com.alvatix.aalife.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.net.DensityUtils;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.DateAdapter;
import com.alvatix.aalife.adapter.DateFilterAdapter;
import com.alvatix.aalife.net.DividerItemDecoration;
import com.alvatix.aalife.view.TitleBar;

public class DateFragment extends BaseFragment implements View.OnClickListener {
    private TitleBar titleBar;
    SwipeRefreshLayout refreshLayout;
    private RecyclerView beautyList;
    /**
     * 过滤列表
     */
    private RecyclerView itemList;
    /**
     * 按性别分类
     */
    private ViewGroup genderLayout;
    /**
     * 按娱乐项目分类
     */
    private ViewGroup serverLayout;
    /**
     * 按城市分类
     */
    private ViewGroup cityLayout;

    /**
     * Filter kind ids, one per tab; each is passed to its FilterGroup and stored in selectedIndex
     * when its tab is tapped.
     */
    static int FILTER_GENDER = 0;
    static int FILTER_SERVER = 1;
    static int FILTER_CITY = 2;

    DateFilterAdapter itemAdapter;
    DateAdapter beautyAdapter;
    ViewGroup maskView;
    /**
     * The filter kind last tapped, one of the FILTER_ constants; it is not reset when the list
     * closes.
     */
    int selectedIndex;
    /**
     * Id of the tab whose filter list is open, or 0 when the list is closed; toggleFilter compares
     * tapped views against it.
     */
    int selectedViewId;
    /**
     * Page used by the first request in initData; it starts at 1.
     */
    int pageNo=1;
    /**
     * Filter values sent with each list request; they start null, and initData sends them as they
     * are.
     */
    String genderParam, serverParam, cityParam;


    private FilterGroup genderFilter, serverFilter, cityFilter;


    /**
     * Tapping the open tab closes the list; tapping another tab switches to it and keeps the mask
     * shown. For example, with gender open, tapping city stores the city tab's id and the mask
     * stays visible.
     */
    private void toggleFilter(View view) {
        if (selectedViewId == view.getId()) {
            selectedViewId = 0;
            maskView.setVisibility(View.GONE);
        } else {
            selectedViewId = view.getId();
            maskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by the first load and by DateRefreshListener and DateLoadMoreListener, so all listing
     * responses go to DatePageCallback.
     */
    TextInputCallback dataCallback = new DatePageCallback(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fg_date;
    }

    @Override
    protected void initViews() {
        titleBar = findView(R.id.titleBar);
        refreshLayout = findView(R.id.srl);
        beautyList = findView(R.id.rv_beau);
        itemList = findView(R.id.rv_item);
        maskView = findView(R.id.fl_mask);

        genderLayout = findView(R.id.fl_gender);
        serverLayout = findView(R.id.fl_server);
        cityLayout = findView(R.id.fl_city);
    }

    @Override
    protected void initData() {
        // Each filter kind gets its own FilterGroup, so switching tabs gives the shared list a
        // different group instead of rebuilding it.
        genderFilter = new FilterGroup(FILTER_GENDER);
        serverFilter = new FilterGroup(FILTER_SERVER);
        cityFilter = new FilterGroup(FILTER_CITY);
        titleBar.setRightClickListener(new PublishDateClickListener(this));
        maskView.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        serverLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        beautyList.addItemDecoration(new GridItemDecoration(this));
        // Two columns; GridItemDecoration, added just before, spaces the grid cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        beautyList.setLayoutManager(gridLayoutManager);
        beautyList.setHasFixedSize(true);

        itemList.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemAdapter = new DateFilterAdapter(getActivity());
        itemList.setAdapter(itemAdapter);
        // Divider 0.5dp thick, converted to pixels for this screen's density.
        itemList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, DensityUtils.dipToPx(getActivity(), 0.5f), getResources().getColor(R.color.divlir)));
        beautyAdapter = new DateAdapter(getActivity());
        beautyAdapter.setItemClickListener(new DateItemClickListener(this));
        beautyList.setAdapter(beautyAdapter);
        itemAdapter.setItemClickListener(new DateFilterClickListener(this));
        beautyAdapter.setLoadMoreListener(new DateLoadMoreListener(this));
        refreshLayout.setOnRefreshListener(new DateRefreshListener(this));
        // The spinner is turned on before the first request; DatePageCallback is left to stop it.
        refreshLayout.setRefreshing(true);
        ServerApi.listAppointments(pageNo,genderParam,cityParam,serverParam,dataCallback);
    }

    /**
     * Casts to FrameLayout.LayoutParams, so itemList must sit directly in a FrameLayout; only its
     * horizontal placement under the tapped tab changes.
     */
    private void setItemGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemList.getLayoutParams();
        params.gravity = gravity;
        itemList.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the mask closes the list without changing the chosen filter group.
            case R.id.fl_mask:
                selectedViewId = 0;
                maskView.setVisibility(View.GONE);
                break;
            case R.id.fl_gender:
                // Each tab case stores its kind, toggles the list and sets its filter group even
                // when the tap closes the list.
                selectedIndex = FILTER_GENDER;
                toggleFilter(v);
                itemAdapter.setFilter(genderFilter);
                setItemGravity(Gravity.LEFT);
                break;
            case R.id.fl_server:
                selectedIndex = FILTER_SERVER;
                toggleFilter(v);
                itemAdapter.setFilter(serverFilter);
                setItemGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case R.id.fl_city:
                selectedIndex = FILTER_CITY;
                toggleFilter(v);
                itemAdapter.setFilter(cityFilter);
                setItemGravity(Gravity.RIGHT);
                break;

        }
    }
}
