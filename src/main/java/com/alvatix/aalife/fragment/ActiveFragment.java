/*
 * Shows the activity list screen: a swipe-to-refresh list of activities with a banner pager as its
 * scrolling header, and a left drawer holding a service-type filter list, a city chooser and the
 * current user's avatar and name. initData wires the listeners and starts the first index and
 * page-1 list requests. Helper classes in this package read and write its package-private fields,
 * above all activeAdapter and needReload, to decide whether a list response replaces or extends
 * the rows. EventBus events for city and user changes drive reloads, and pendingRefresh holds back
 * an index reload until the fragment is resumed, shown again or handles an intent.
 */
package com.alvatix.aalife.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.view.CircleIndicator;
import com.elsato.yb.view.TimerViewPager;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.CityRepository;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.ActiveListAdapter;
import com.alvatix.aalife.adapter.BannerPagerAdapter;
import com.alvatix.aalife.adapter.ServerTypeAdapter;
import com.alvatix.aalife.activity.CityChooseActivity;
import com.alvatix.aalife.activity.SearchActiveActivity;
import com.alvatix.aalife.activity.TopActivity;
import com.alvatix.aalife.bean.CityHolder;
import com.alvatix.aalife.bean.PlaceholderBean;
import com.alvatix.aalife.bean.UserWrapper;
import com.alvatix.aalife.net.ImageUtils;

import de.greenrobot.event.EventBus;

/**
 * 活动界面
 */
public class ActiveFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shared with ActiveListCallback, ActiveLoadMoreListener and ActiveRefreshListener, which read
     * its data count and push loaded rows into it.
     */
    ActiveListAdapter activeAdapter;
    ImageView headImage;
    TimerViewPager bannerPager;
    /**
     * Inflated on its own in initViews and attached as the adapter's header, so the banner scrolls
     * with the list instead of sitting in the fragment layout.
     */
    View bannerView;
    /**
     * Only read in onHiddenChanged to decide whether the banner should auto-scroll; while it is
     * null the pager is not restarted there.
     */
    BannerPagerAdapter bannerAdapter;
    CircleIndicator bannerIndicator;
    RecyclerView activeList;
    RecyclerView leftMenuList;
    View menuIcon;
    View searchBar;
    TextView topTitle;
    TextView chooseCityView;
    TextView cityText;
    SwipeRefreshLayout refreshLayout;
    DrawerLayout drawerLayout;
    TextView nameText;
    /**
     * Read by ActiveListCallback: true makes the next response replace the list, false makes it
     * append. ActiveLoadMoreListener clears it; refresh and city events set it again.
     */
    boolean needReload = true;//是否需要重新加载数据
    /**
     * Set by a PlaceholderBean event and consumed by handleIntent, onHiddenChanged and onResume,
     * each of which clears it before requesting, so one event causes one index reload at the first
     * of those.
     */
    boolean pendingRefresh = false;

    /**
     * Receives every list page response, whether from initData, a city event, pull-to-refresh or
     * load-more, so all paging goes through one parser.
     */
    TextInputCallback activeCallback = new ActiveListCallback(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fg_active;
    }

    /**
     * Receives the ServerApi.getIndex response; its handling lives in ActiveMainCallback.
     */
    TextInputCallback userCallback = new ActiveMainCallback(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; between the two the onEvent methods below
        // receive posted CityHolder, UserWrapper and PlaceholderBean events.
        EventBus.getDefault().register(this);
    }

    /**
     * The intent argument is not read; the method only flushes a pending index reload.
     */
    public void handleIntent(Intent intent) {
        if (pendingRefresh) {
            pendingRefresh = false;
            ServerApi.getIndex(userCallback);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        // Inflated without a parent because it becomes the list adapter's header, not part of the
        // fragment layout.
        bannerView = getActivity().getLayoutInflater().inflate(R.layout.v_active_banner_top, null);
        menuIcon = findView(R.id.iv_menu);
        drawerLayout = findView(R.id.dl);
        // The pager and indicator are looked up inside bannerView, not through findView, since
        // they live in the header.
        bannerPager = bannerView.findViewById(R.id.vp);
        bannerIndicator = bannerView.findViewById(R.id.circleI);
        activeList = findView(R.id.rv_active);
        leftMenuList = findView(R.id.rv_left);
        topTitle = findView(R.id.tv_top);
        chooseCityView = findView(R.id.tv_choose_city);
        cityText = findView(R.id.tv_city);
        searchBar = findView(R.id.ll_search);
        nameText = findView(R.id.tv_name);
        headImage = findView(R.id.iv_left_head);
        refreshLayout = findView(R.id.srl);
    }

    @Override
    protected void initData() {
        menuIcon.setOnClickListener(this);
        topTitle.setOnClickListener(this);
        searchBar.setOnClickListener(this);
        //活动列表
        activeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        activeList.setHasFixedSize(true);
        activeAdapter = new ActiveListAdapter(getActivity());
        // The header is set before setAdapter so the first layout already includes the banner.
        activeAdapter.setHeaderView(bannerView);
        activeAdapter.setItemClickListener(new ActiveItemClickListener(this));
        activeAdapter.setLoadMoreListener(new ActiveLoadMoreListener(this));
        activeList.setAdapter(activeAdapter);

        //过滤条件

        leftMenuList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ServerTypeAdapter serverAdapter = new ServerTypeAdapter(getActivity());
        serverAdapter.setItemClickListener(new FilterSelectListener(this));
        leftMenuList.setAdapter(serverAdapter);
        chooseCityView.setOnClickListener(this);
        // Shows the last chosen city; when none was chosen the text keeps whatever the layout
        // gives it.
        if (CityRepository.getInstance().getLastCity() != null) {
            cityText.setText(CityRepository.getInstance().getLastCity().name);

        }
        bannerIndicator.setViewPager(bannerPager, 0);
        // Startup order: index request, spinner on, then page 1 of the list with needReload still
        // at its initial true, so the response replaces the rows; ActiveListCallback turns the
        // spinner off.
        ServerApi.getIndex(userCallback);
        refreshLayout.setOnRefreshListener(new ActiveRefreshListener(this));
        refreshLayout.setRefreshing(true);
        ServerApi.listActivities(activeCallback, 1, "");
        refreshUserInfo();

    }

    /**
     * A city change restarts paging at page 1; hasMore is reset so load-more works again and
     * needReload makes the result replace the previous city's rows.
     */
    public void onEvent(CityHolder c) {
        ServerApi.listActivities(activeCallback, 1, "");
        activeAdapter.setLoading(true);
        activeAdapter.setHasMore(true);
        needReload = true;
    }

    public void onEvent(UserWrapper uw) {
        // A selected wrapper resets the drawer to the default avatar and the login label;
        // otherwise the current account is read again.
        if (uw.selected) {
            headImage.setImageResource(R.drawable.ic_head_120);
            nameText.setText("登录");
        } else {
            refreshUserInfo();
        }
    }

    public void onEvent(PlaceholderBean ph) {
        // Only marks the reload; the request is sent by whichever of onResume, onHiddenChanged or
        // handleIntent runs next.
        pendingRefresh = true;
    }

    /**
     * Fills the drawer header from AccountManager: with a user, the avatar comes from the head URL
     * (default image when it is empty), the nickname is shown and ProfileClickListener is bound;
     * with no user, the login label and LoginClickListener are used. Both the image and the name
     * get the same listener.
     */
    private void refreshUserInfo() {
        View.OnClickListener listener;
        if (AccountManager.getInstance().getCurrentUser() != null) {
            if (TextUtils.isEmpty(AccountManager.getInstance().getCurrentUser().getHeadUrl())) {
                headImage.setImageResource(R.drawable.ic_head_120);
            } else {
                ImageUtils.showAvatar(getActivity(),AccountManager.getInstance().getCurrentUser().getHeadUrl(),headImage);
            }
            nameText.setText(AccountManager.getInstance().getCurrentUser().getNickname());
            listener = new ProfileClickListener(this);
        } else {
            listener = new LoginClickListener(this);
            nameText.setText("登录");
        }
        headImage.setOnClickListener(listener);
        nameText.setOnClickListener(listener);
    }


    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored fields. Opening the drawer also
        // refreshes the city text, since the city may have changed after initData.
        if (v == menuIcon) {
            drawerLayout.openDrawer(Gravity.LEFT);
            if (CityRepository.getInstance().getLastCity() != null) {
                cityText.setText(CityRepository.getInstance().getLastCity().name);
            }
        } else if (v == topTitle) {
            startActivity(new Intent(getActivity(), TopActivity.class));
        } else if (v == chooseCityView) {
            startActivity(new Intent(getActivity(), CityChooseActivity.class));
            // Closes the drawer so it is shut when the user comes back from the city chooser.
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (v == searchBar) {
            startActivity(new Intent(getActivity(), SearchActiveActivity.class));
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding always stops the banner; showing restarts it only with more than one banner, so a
        // single banner stays still.
        if (hidden) {
            bannerPager.stop();
        } else {
            if (bannerAdapter != null && bannerAdapter.getBannerCount() > 1) {
                bannerPager.start();
            }
        }
        // Hide and show do not go through onResume, so the pending index reload is flushed here
        // too.
        if (pendingRefresh) {
            pendingRefresh = false;
            ServerApi.getIndex(userCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guarded because bannerPager is only assigned in initViews.
        if (bannerPager != null) {
            bannerPager.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same flush as in onHiddenChanged, for when the fragment comes back to the foreground.
        if (pendingRefresh) {
            pendingRefresh = false;
            ServerApi.getIndex(userCallback);
        }
    }
}
