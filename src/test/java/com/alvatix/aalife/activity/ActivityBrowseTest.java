/*
 * Drives the activity tab of MainActivity and the screens it opens, under Robolectric against the
 * test server, checking list paging, banners, the drawer's serve-type and city filters, search and
 * the member's own activities. Each test seeds members and activities through the helpers
 * inherited from ActivityJobsBase, launches the app, and then waits on the adapters' data counts
 * before acting, because rows arrive asynchronously. The fragment, the banner adapter and the row
 * counts are reached through the small static lookups at the top. Filters chosen in CityRepository
 * outlive a test, so the @After method sets them back.
 */
package com.alvatix.aalife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.CityRepository;
import com.alvatix.aalife.adapter.ActiveListAdapter;
import com.alvatix.aalife.adapter.BannerPagerAdapter;
import com.alvatix.aalife.fragment.ActiveFragment;
import com.alvatix.aalife.fragment.MeFragment;
import com.alvatix.aalife.model.BannerMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Browse, banners, drawer filters, search, detail and my activities. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBrowseTest extends ActivityJobsBase {

    /**
     * The tab is found by the fragment tag equal to ActiveFragment's canonical class name, and the
     * cast fails if another fragment holds that tag.
     */
    static ActiveFragment activeTab(MainActivity main) {
        return (ActiveFragment) main.getSupportFragmentManager().findFragmentByTag(ActiveFragment.class.getCanonicalName());
    }

    /**
     * The banner ViewPager is looked up from the root view, not the fragment's own view. It has no
     * adapter until banners load, so tests wait for this to become non-null.
     */
    static BannerPagerAdapter banners(ActiveFragment tab) {
        return (BannerPagerAdapter) ((ViewPager) tab.getView().getRootView().findViewById(R.id.vp)).getAdapter();
    }

    /**
     * Reads the adapter's loaded data count through getDataCount. The tests compare it with page
     * sizes such as 10.
     */
    static int count(RecyclerView list) {
        return ((ActiveListAdapter) list.getAdapter()).getDataCount();
    }

    /**
     * Opens a detail screen for the intent's "id" extra and reads its title view, so an intent
     * caught from any list click can be checked by its title.
     */
    static String detailTitle(Intent intent) {
        return text(detail(intent.getStringExtra("id")), R.id.tv_table_tib);
    }

    @After
    public void allCitiesAndServes() {
        // CityRepository is a singleton shared by all tests, and the drawer test changes its serve
        // type and city. Each test therefore ends by selecting the last serve type and, when
        // cities were loaded, saving the first city. The null check covers tests that end before
        // cities arrive.
        CityRepository cities = CityRepository.getInstance();
        cities.selectServerTypeId(cities.getServerTypes().size() - 1);
        if (cities.getCities() != null) cities.saveLastCity(cities.getCities().get(0));
    }

    @Test
    public void theListShowsBannersAndRowsPagesRefreshesAndOpensADetail() throws Exception {
        member("13700000001", "浏览者");
        // Eleven activities are one more than the first page of 10, so scrolling must load a
        // second page. Because i runs from 0 to 10, "浏览活动10" is the newest.
        for (int i = 0; i < 11; i++) publish("FRIAA", "浏览活动" + i, 6, 30, "1234");
        ActiveFragment tab = activeTab(launchApp());
        RecyclerView list = tab.getView().findViewById(R.id.rv_active);
        // Both the first page and the banner adapter must be in place before anything is asserted.
        waitFor(() -> count(list) == 10 && banners(tab) != null);
        assertEquals(2, banners(tab).getBannerCount());
        // Row 1 is the first activity row. It shows the newest title, 1 of 6 seats taken and the
        // fee of 30 per person.
        List<String> first = texts(row(list, 1, 4000));
        assertTrue(first.toString(), first.containsAll(List.of("朋友圈活动", "星光酒吧", "浏览活动10", "报名人数1/6人", "￥30/人")));

        // Scrolling to the end loads the next page. The total is kept so the test can check that a
        // refresh drops back to one page and the next scroll restores the same total.
        scrollToEnd(list, 800);
        waitFor(() -> count(list) > 10);
        int all = count(list);
        pullToRefresh(tab.getView().findViewById(R.id.srl));
        waitFor(() -> count(list) == 10);
        scrollToEnd(list, 800);
        waitFor(() -> count(list) == all);

        // Row 1 is the newest activity, so the detail must show its title, its id as looked up by
        // title, and the publisher's nickname.
        clickRow(list, 1);
        ActiveDetailActivity detail = follow(tab.getActivity(), ActiveDetailActivity.class);
        waitFor(() -> detail.activeObj != null);
        List<String> shown = texts(detail.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("浏览活动10", "ID:" + found("浏览活动10").id, "朋友圈AA",
                "星光酒吧", "1/6(人数)", "浏览者")));
    }

    @Test
    public void aBannerOpensItsActivityOrItsWebPage() throws Exception {
        ActiveFragment tab = activeTab(launchApp());
        waitFor(() -> banners(tab) != null);
        ViewPager pager = tab.getView().getRootView().findViewById(R.id.vp);
        row(tab.getView().findViewById(R.id.rv_active), 0, 4000);
        pager.getChildAt(0).performClick();
        // The first banner links to activity A1. The second links to a web page built from
        // server.url().
        assertEquals("A1", awaitStart(tab.getActivity(), ActiveDetailActivity.class).getStringExtra("id"));
        pager.getChildAt(1).performClick();
        assertEquals(server.url() + "/explanation/detail?type=activity",
                awaitStart(tab.getActivity(), WebActivity.class).getStringExtra("url"));

        // as the timer turns the two banners on, each of the three live pages keeps its own view
        pager.setCurrentItem(1);
        assertEquals(3, pager.getChildCount());

        // A banner of type H5 with no url, built on a fresh adapter, must start no activity when
        // its page is clicked.
        BannerMain noUrl = new BannerMain();
        noUrl.type = "H5";
        ((View) new BannerPagerAdapter(tab.getActivity(), List.of(noUrl)).instantiateItem(new FrameLayout(tab.getActivity()), 0)).performClick();
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());
    }

    @Test
    public void theTabComesBackBeforeTheBannersArrive() throws Exception {
        launchApp();
        // This is set after the first launch, so only the second MainActivity sends its requests
        // to an address the test server doesn't answer. The tab must still show after switching to
        // Me and back, even though its refresh ended without banners.
        AppConfig.SERVER = "http://127.0.0.1:9";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tabs are switched only once the failed refresh has stopped.
        waitFor(() -> !((SwipeRefreshLayout) activeTab(main).getView().findViewById(R.id.srl)).isRefreshing());
        main.meTab.performClick();
        idle();
        main.activeTab.performClick();
        idle();
        assertFalse(activeTab(main).isHidden());
    }

    @Test
    public void theDrawerFiltersByServeTypeAndCity() throws Exception {
        member("13700000002", "筛选者");
        publish("FRIAA", "上海K歌", 6, 30, "1234", "V2");
        ActiveFragment tab = activeTab(launchApp());
        RecyclerView list = tab.getView().findViewById(R.id.rv_active);
        waitFor(() -> count(list) > 1);
        // Opening the drawer lists the serve types. Row 1 is KTV, and choosing it leaves only the
        // activity published at venue V2.
        click(tab.getView(), R.id.iv_menu);
        RecyclerView serves = tab.getView().findViewById(R.id.rv_left);
        assertEquals("KTV", texts(row(serves, 1, 2000)).get(0));
        clickRow(serves, 1);
        waitFor(() -> count(list) == 1);

        // Each pass opens the city chooser again. City row 1 leaves no activity, and row 2 brings
        // back the V2 one; afterwards the drawer shows 上海 as the city.
        for (int city : new int[]{1, 2}) {
            click(tab.getView(), R.id.tv_choose_city);
            clickRow(follow(tab.getActivity(), CityChooseActivity.class).findViewById(R.id.id_recyclerview), city);
            waitFor(() -> count(list) == (city == 1 ? 0 : 1));
        }
        click(tab.getView(), R.id.iv_menu);
        assertEquals("上海", texts(tab.getView().findViewById(R.id.tv_city)).get(0));
    }

    @Test
    public void searchPagesAlsoAfterAShortResultAndOpensTheDetail() throws Exception {
        member("13700000003", "搜索者");
        // The titles run from 夜跑团0 to 夜跑团10, so a broad search fills one page of 10 and paging
        // adds the 11th.
        for (int i = 0; i < 11; i++) publish("FRIAA", "夜跑团" + i, 6, 30, "1234");
        ActiveFragment tab = activeTab(launchApp());
        click(tab.getView(), R.id.ll_search);
        SearchActiveActivity search = follow(tab.getActivity(), SearchActiveActivity.class);
        RecyclerView list = search.findViewById(R.id.rv);
        type(search, R.id.ed_active, "夜跑团1");
        click(search, R.id.tv_search);
        // "夜跑团1" matches both 夜跑团1 and 夜跑团10, giving 2 rows, which is shorter than a page.
        waitFor(() -> count(list) == 2);
        type(search, R.id.ed_active, "夜跑团");
        click(search, R.id.tv_search);
        // The broader search that follows the short result must again page from 10 rows to 11.
        waitFor(() -> count(list) == 10);
        scrollToEnd(list, 800);
        waitFor(() -> count(list) == 11);
        // Row 10 is the last one loaded, which is the oldest, 夜跑团0.
        clickRow(list, 10);
        assertEquals("夜跑团0", detailTitle(awaitStart(search, ActiveDetailActivity.class)));
    }

    @Test
    public void myActivitiesStartedAndJoinedPageAndRefresh() throws Exception {
        member("13700000005", "发起人");
        // These are free activities with no code. Joining A1 fills the joined tab.
        for (int i = 0; i < 11; i++) publish("FRIMY", "我的局" + i, 6, 0, "");
        join("A1", null);
        MainActivity main = launchApp();
        main.meTab.performClick();
        idle();
        // My activities are reached from the Me tab's tv_active view.
        click(main.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getCanonicalName()).getView(), R.id.tv_active);
        MyActiveActivity mine = follow(main, MyActiveActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv);
        waitFor(() -> count(list) == 10);
        scrollToEnd(list, 800);
        waitFor(() -> count(list) == 11);
        pullToRefresh((SwipeRefreshLayout) list.getParent());
        // Refreshing drops back to the first page, where row 0 is the newest, 我的局10.
        waitFor(() -> count(list) == 10);
        clickRow(list, 0);
        assertEquals("我的局10", detailTitle(started(mine)));
        // The joined list lives in the second fragment of MyActiveActivity. Its single row is A1,
        // titled 周末官方交友派对.
        RecyclerView joinedList = mine.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv);
        waitFor(() -> count(joinedList) == 1);
        assertTrue(texts(row(joinedList, 0, 4000)).contains("周末官方交友派对"));
    }
}
