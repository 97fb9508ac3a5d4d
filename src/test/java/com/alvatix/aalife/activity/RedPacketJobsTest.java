/*
 * Drives the red-packet seat flows end to end in Robolectric against the test server. offeredSeat
 * builds a paid seat through ServerApi calls, and each test then walks the applicant's or the
 * setter's screens and checks rows, toasts and server state. Logins switch as a flow goes on, so
 * each test depends on which member offeredSeat or loginAs left logged in. Row checks go through
 * applicant, which turns a name, a reward count and the trailing states into the list of texts
 * that shows expects.
 */
package com.alvatix.aalife.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.model.res.MySetRedPaperListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedPacketJobsTest extends MoneyJobsBase {

    /** A paid 20 yuan red-packet seat of the tipper and its applicants (the last logged in): activity and reward id. */
    static String[] offeredSeat(String ownerPhone, String tipperPhone, String... applicantPhones) {
        String activityId = activity(ownerPhone, tipperPhone, true);
        topUp("100");
        // Pays the order at index 1 of orders() from the balance that was just topped up, before
        // the reward is submitted.
        reply(cb -> ServerApi.payBalance(App.appContext, cb, orders().get(1).id));
        // The reward submit is posted raw and its order id is read from data.orderId, then paid
        // from the balance before the seat is looked up.
        String orderId = JSON.parseObject(post("/scure/activity/reward/submit", "activityId", activityId, "fee", "20"))
                .getJSONObject("data").getString("orderId");
        reply(cb -> ServerApi.payBalance(App.appContext, cb, orderId));
        // Takes the first row of page 1, so the new seat has to be the first one listed for this
        // member.
        String rewardId = JSON.parseObject(reply(cb -> ServerApi.listRewards(App.appContext, cb, 1)),
                MySetRedPaperListResponse.class).data.rows.get(0).rewardId;
        for (String phone : applicantPhones) {
            // Each applicant is named 申请 plus the last two digits of the phone (substring(9) of an
            // 11-digit number). For example, a phone ending in 06 gives 申请06, which the tests
            // assert later. The apply call then runs under that applicant.
            member(phone, "申请" + phone.substring(9));
            reply(cb -> ServerApi.applyReward(App.appContext, cb, rewardId, ""));
        }
        return new String[]{activityId, rewardId};
    }

    /**
     * The comma inside splits the counts into two expected texts once applicant splits on ", ",
     * and the second text keeps two leading spaces.
     */
    static final String COUNTS = "领取红包次数\n%d次,   到场次数  \n0次";

    /** Asserts an applicant row: name, the counts, then its state or buttons. */
    static void applicant(View row, String name, int rewards, String... rest) {
        // Example: applicant(row, "申请06", 0, "同意", "拒绝") splits into 申请06, "领取红包次数\n0次", "  到场次数
        // \n0次", 同意 and 拒绝. A name such as "申请06, 聊天" therefore also adds the chat button as its
        // own text.
        shows(row, (name + ", " + String.format(COUNTS, rewards) + ", " + String.join(", ", rest)).split(", "));
    }

    @Test
    public void theSeatsIAppliedForAreListedAndAPendingApplicationIsCancelled() throws Exception {
        // The only applicant is the member left logged in, so the hub lists that applicant's own
        // application.
        String activityId = offeredSeat("13900010201", "13900010202", "13900010203")[0];
        MyRedPaperActivity hub = open(meTab(), R.id.tv_my_redpaper, MyRedPaperActivity.class);
        MyGetRedPaperListActivity applied = open(hub, "我申请的红包位", MyGetRedPaperListActivity.class);
        shows(row(applied, 0), "红包局", "活动Id:" + activityId, "红包金额:￥20", "取消申请", "DATE");
        tap(row(applied, 0), "取消申请");
        assertEquals("已取消红包申请", toast());
        assertEquals(0, list(applied).getAdapter().getItemCount());
        // A freshly started list is empty as well, so the cancel reached the server and did not
        // just empty the adapter.
        assertEquals(0, list(start(MyGetRedPaperListActivity.class, null)).getAdapter().getItemCount());
    }

    @Test
    public void theSeatsISetShowTheirApplicantsToRejectOrAgreeThenMarkPresent() throws Exception {
        String activityId = offeredSeat("13900010204", "13900010205", "13900010206", "13900010207")[0];
        // offeredSeat leaves the last applicant logged in, so the test switches to the tipper who
        // set the seat.
        loginAs("13900010205");
        MyRedPaperActivity hub = open(meTab(), R.id.tv_my_redpaper, MyRedPaperActivity.class);
        MySetRedPaperListActivity set = open(hub, "我设置的红包位", MySetRedPaperListActivity.class);
        shows(row(set, 0), "红包局", "活动ID：" + activityId, "红包金额：20.0", "DATE");
        row(set, 0).performClick();
        MySetRedPaperDetailActivity detail = next(set, MySetRedPaperDetailActivity.class);
        applicant(row(detail, 0), "申请06", 0, "同意", "拒绝");
        // A 502 HTML reply makes the reject fail with a toast. The retry right after it succeeds,
        // so the failure left the row's buttons in place.
        answering("<html><body>502</body></html>", () -> {
            tap(row(detail, 1), "拒绝");
            assertEquals("操作失败", toast());
        });
        tap(row(detail, 1), "拒绝");
        applicant(row(detail, 1), "申请07", 0, "已拒绝");

        tap(row(detail, 0), "同意");
        // Agreeing adds a chat button after the name, raises the reward count to 1 and swaps the
        // buttons for present and absent.
        applicant(row(detail, 0), "申请06, 聊天", 1, "已到场", "未到场");
        tap(row(detail, 0), "聊天");
        // The chat screen gets the applicant's server member id as userId.
        assertEquals(server.memberId("13900010206"), shadowOf(detail).getNextStartedActivity().getStringExtra("userId"));
        row(detail, 0).findViewById(R.id.iv_head).performClick();
        started(detail, DateDetailActivity.class);
        tap(row(detail, 0), "已到场");
        // After present is marked, only that state stays on the row.
        applicant(row(detail, 0), "申请06, 聊天", 1, "已到场");
        loginAs("13900010206");
        // The agreed applicant now holds the 20 fee, and its own applied list shows the agreed
        // state.
        assertEquals(20f, account().money, 0);
        shows(row(start(MyGetRedPaperListActivity.class, null), 0), "红包局", "活动Id:" + activityId, "红包金额:￥20", "同意", "DATE");
    }

    @Test
    public void anAgreedApplicantMarkedAbsentGivesTheSeatBackToItsSetter() throws Exception {
        String rewardId = offeredSeat("13900010208", "13900010209", "13900010210")[1];
        loginAs("13900010209");
        launchApp();
        // Opens the detail directly from an intent whose id extra is the rewardId, without going
        // through the lists.
        MySetRedPaperDetailActivity detail = start(MySetRedPaperDetailActivity.class,
                new Intent(App.appContext, MySetRedPaperDetailActivity.class).putExtra("id", rewardId));
        tap(row(detail, 0), "同意");
        tap(row(detail, 0), "未到场");
        applicant(row(detail, 0), "申请10, 聊天", 1, "未到场");
        // Marking the agreed applicant absent records a refund bill for the seat's activity.
        assertEquals("红包退回: 红包局", lastBill("refund").action);
    }

    @Test
    public void theJoinerGridShowsTheRedPacketSeatsFirstAndTheOwnerCanKick() throws Exception {
        String activityId = offeredSeat("13900010211", "13900010212")[0];
        // A second member joins the activity without paying, under the name 未付. The owner logs in
        // after that.
        member("13900010213", "未付");
        reply(cb -> ServerApi.joinActivity(App.appContext, cb, activityId, ""));
        loginAs("13900010211");
        JoinerListActivity joiners = open(detail(activityId), R.id.rl_site_more, JoinerListActivity.class);
        // Texts are matched in grid order: the remaining red-packet seat first, then the owner,
        // then the joiners.
        shows(joiners, "列表", "踢人", "剩余1个红包位", "红包位", "局主", "9品", "参与人", "9品", "未付", "9品");
        RecyclerView grid = joiners.findViewById(R.id.rv_join_list);
        // The third child hides its iv_flag while the fourth shows it.
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.iv_flag).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(3).findViewById(R.id.iv_flag).getVisibility());
        tap(joiners, "踢人");
        // In kick mode the first child has no delete mark and the fourth child has one.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.iv_del).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(3).findViewById(R.id.iv_del).getVisibility());
    }
}
