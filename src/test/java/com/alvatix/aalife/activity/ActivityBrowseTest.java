package com.alvatix.aalife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.CityRepository;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.ActiveListAdapter;
import com.alvatix.aalife.adapter.BannerPagerAdapter;
import com.alvatix.aalife.fragment.ActiveFragment;
import com.alvatix.aalife.fragment.MeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Browse, banners, drawer filters, search, detail and my activities. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBrowseTest extends ActivityJobsBase {

    static ActiveFragment activeTab(MainActivity main) {
        return (ActiveFragment) main.getSupportFragmentManager().findFragmentByTag(ActiveFragment.class.getCanonicalName());
    }

    static BannerPagerAdapter banners(ActiveFragment fragment) {
        return (BannerPagerAdapter) ((ViewPager) fragment.getView().getRootView().findViewById(R.id.vp)).getAdapter();
    }

    static ActiveListAdapter rows(RecyclerView list) {
        return (ActiveListAdapter) list.getAdapter();
    }

    @After
    public void allCitiesAndServes() {
        CityRepository.getInstance().selectServerTypeId(CityRepository.getInstance().getServerTypes().size() - 1);
        if (CityRepository.getInstance().getCities() != null)
            CityRepository.getInstance().saveLastCity(CityRepository.getInstance().getCities().get(0));
    }

    @Test
    public void theListShowsBannersAndRowsPagesOnScrollAndRefreshesToPageOne() throws Exception {
        registerMember("13700000001", "pw1234", "浏览者");
        for (int i = 0; i < 11; i++) publish("FRIAA", "浏览活动" + i, 6, 30, "1234");
        ActiveFragment fragment = activeTab(launchApp());
        RecyclerView list = fragment.getView().findViewById(R.id.rv_active);
        waitFor(() -> rows(list).getDataCount() == 10 && banners(fragment) != null);
        assertEquals(2, banners(fragment).getBannerCount());
        List<String> first = texts(row(list, 1, 4000));
        assertTrue(first.toString(), first.containsAll(List.of("朋友圈活动", "星光酒吧", "浏览活动10", "报名人数1/6人", "￥30/人")));

        scrollToEnd(list);
        waitFor(() -> rows(list).getDataCount() > 10);
        int all = rows(list).getDataCount();
        pullToRefresh(fragment.getView().findViewById(R.id.srl));
        waitFor(() -> rows(list).getDataCount() == 10);
        scrollToEnd(list);
        waitFor(() -> rows(list).getDataCount() == all);
    }

    @Test
    public void aBannerOpensItsActivityOrItsWebPage() throws Exception {
        ActiveFragment fragment = activeTab(launchApp());
        waitFor(() -> banners(fragment) != null);
        ViewPager pager = fragment.getView().getRootView().findViewById(R.id.vp);
        row(fragment.getView().findViewById(R.id.rv_active), 0, 4000);
        pager.getChildAt(0).performClick();
        Intent detail = started(fragment.getActivity());
        assertEquals(ActiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A1", detail.getStringExtra("id"));
        pager.getChildAt(1).performClick();
        Intent web = started(fragment.getActivity());
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "/explanation/detail?type=activity", web.getStringExtra("url"));
    }

    @Test
    public void theTabComesBackBeforeTheBannersArrive() throws Exception {
        launchApp();
        AppConfig.SERVER = "http://127.0.0.1:9";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activeTab(main).getView().findViewById(R.id.srl) != null
                && !((android.support.v4.widget.SwipeRefreshLayout) activeTab(main).getView().findViewById(R.id.srl)).isRefreshing());
        main.meTab.performClick();
        idle();
        main.activeTab.performClick();
        idle();
        assertFalse(activeTab(main).isHidden());
    }

    @Test
    public void theDrawerFiltersByServeTypeAndCity() throws Exception {
        registerMember("13700000002", "pw1234", "筛选者");
        publish("FRIAA", "上海K歌", 6, 30, "1234", "V2");
        ActiveFragment fragment = activeTab(launchApp());
        RecyclerView list = fragment.getView().findViewById(R.id.rv_active);
        waitFor(() -> rows(list).getDataCount() > 1);

        fragment.getView().findViewById(R.id.iv_menu).performClick();
        idle();
        RecyclerView serves = fragment.getView().findViewById(R.id.rv_left);
        assertEquals("KTV", texts(row(serves, 1, 2000)).get(0));
        clickRow(serves, 1);
        waitFor(() -> rows(list).getDataCount() == 1);
        assertTrue(texts(row(list, 1, 4000)).contains("上海K歌"));

        fragment.getView().findViewById(R.id.tv_choose_city).performClick();
        CityChooseActivity cities = follow(fragment.getActivity(), CityChooseActivity.class);
        clickRow(cities.findViewById(R.id.id_recyclerview), 1);
        assertEquals("北京", CityRepository.getInstance().getLastCityName());
        waitFor(() -> rows(list).getDataCount() == 0);
        fragment.getView().findViewById(R.id.tv_choose_city).performClick();
        cities = follow(fragment.getActivity(), CityChooseActivity.class);
        clickRow(cities.findViewById(R.id.id_recyclerview), 2);
        waitFor(() -> rows(list).getDataCount() == 1);
        fragment.getView().findViewById(R.id.iv_menu).performClick();
        assertEquals("上海", ((TextView) fragment.getView().findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void searchFindsByTitlePagesAlsoAfterAShortResultAndOpensTheDetail() throws Exception {
        registerMember("13700000003", "pw1234", "搜索者");
        for (int i = 0; i < 11; i++) publish("FRIAA", "夜跑团" + i, 6, 30, "1234");
        ActiveFragment fragment = activeTab(launchApp());
        fragment.getView().findViewById(R.id.ll_search).performClick();
        SearchActiveActivity search = follow(fragment.getActivity(), SearchActiveActivity.class);
        RecyclerView list = search.findViewById(R.id.rv);
        EditText keyword = search.findViewById(R.id.ed_active);

        keyword.setText("夜跑团1");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> rows(list).getDataCount() == 2);
        keyword.setText("夜跑团");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> rows(list).getDataCount() == 10);
        scrollToEnd(list);
        waitFor(() -> rows(list).getDataCount() == 11);

        clickRow(list, 10);
        Intent detail = started(search);
        assertEquals(ActiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("夜跑团0", titleOf(detail));
    }

    static String titleOf(Intent detailIntent) {
        ActiveDetailActivity detail = open(ActiveDetailActivity.class, detailIntent);
        waitFor(() -> detail.activeObj != null);
        return ((TextView) detail.findViewById(R.id.tv_table_tib)).getText().toString();
    }

    @Test
    public void aRowOpensTheDetailWithTheActivity() throws Exception {
        registerMember("13700000004", "pw1234", "看详情");
        String id = publish("FRIAA", "周五桌游", 6, 30, "1234");
        ActiveFragment fragment = activeTab(launchApp());
        RecyclerView list = fragment.getView().findViewById(R.id.rv_active);
        waitFor(() -> rows(list).getDataCount() > 0);
        clickRow(list, 1);
        ActiveDetailActivity detail = follow(fragment.getActivity(), ActiveDetailActivity.class);
        waitFor(() -> detail.activeObj != null);
        List<String> shown = texts(detail.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("周五桌游", "ID:" + id, "朋友圈AA", "星光酒吧",
                "北京市朝阳区三里屯路19号", "啤酒", "1/6(人数)", "看详情", "取消活动")));
    }

    @Test
    public void myActivitiesListStartedAndJoinedOnesWithPagingAndRefresh() throws Exception {
        registerMember("13700000005", "pw1234", "发起人");
        for (int i = 0; i < 11; i++) publish("FRIMY", "我的局" + i, 6, 0, "");
        String[] joined = new String[1];
        ServerApi.joinActivity(RuntimeEnvironment.getApplication(), text -> joined[0] = text, "A1", null);
        waitFor(() -> joined[0] != null);
        MainActivity main = launchApp();
        main.meTab.performClick();
        idle();
        main.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getCanonicalName())
                .getView().findViewById(R.id.tv_active).performClick();
        MyActiveActivity mine = follow(main, MyActiveActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv);
        waitFor(() -> rows(list).getDataCount() == 10);
        scrollToEnd(list);
        waitFor(() -> rows(list).getDataCount() == 11);
        pullToRefresh((android.support.v4.widget.SwipeRefreshLayout) list.getParent());
        waitFor(() -> rows(list).getDataCount() == 10);
        clickRow(list, 0);
        assertEquals("我的局10", titleOf(started(mine)));
        RecyclerView joinedList = mine.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv);
        waitFor(() -> rows(joinedList).getDataCount() == 1);
        assertTrue(texts(row(joinedList, 0, 4000)).contains("周末官方交友派对"));
    }
}
