/*
 * Covers what members do on an activity's detail screen: joining with and without a code, paying,
 * cancelling as member and as owner, applying to be steward, offering and claiming red-packet
 * seats, viewing profiles, and kicking from the joiner list. Most tests seed through published,
 * which leaves the second member logged in. They then open ActiveDetailActivity with detailScreen
 * or detail and drive it by view ids and by the YN, MSG and EditTextDialog dialogs. To switch
 * user, a test calls logIn and then opens a fresh detail screen.
 */
package com.alvatix.aalife.activity;

import static com.elsato.app.ViewIds.btn_l;
import static com.elsato.app.ViewIds.btn_r;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.R;
import com.alvatix.aalife.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

/** Joining, cancelling, applying, red-packet seats, the joiner list and what a joined member reaches. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJoinTest extends ActivityJobsBase {

    /** The splash loads the cities, which every screen needs to stay open. */
    @Before
    public void startTheApp() throws Exception {
        launchApp();
    }

    /** The owner (phone) publishes, then a second member (phone + 1) logs in; gives the activity id. */
    static String published(long owner, String type, String title, int total, float fee, String password) {
        // The nicknames 组局人 and 参与人 are what the profile and kick tests assert.
        member(String.valueOf(owner), "组局人");
        String id = publish(type, title, total, fee, password);
        member(String.valueOf(owner + 1), "参与人");
        return id;
    }

    static String nickname(Intent profile) {
        // The profile screen must be DateDetailActivity, carrying the user in the USERINFO extra.
        assertEquals(DateDetailActivity.class.getName(), profile.getComponent().getClassName());
        return ((User) profile.getSerializableExtra("USERINFO")).nickname;
    }

    @Test
    public void joiningWithTheCodeOpensPaymentAndUnpaidLeadsToMyOrders() {
        // A paid activity with 6 seats, a fee of 30 each and the code 1234.
        ActivityController<ActiveDetailActivity> c = detailScreen(published(13700000011L, "FRIAA", "付费桌球", 6, 30, "1234"));
        ActiveDetailActivity detail = c.get();
        click(detail, R.id.v_join_active);
        // A wrong code gives a toast and no payment. The retry with the right code opens
        // PayActiveActivity.
        enter(detail, "0000");
        waitToast("口令错误");
        click(detail, R.id.v_join_active);
        enter(detail, "1234");
        Intent pay = awaitStart(detail, PayActiveActivity.class);
        assertTrue(pay.getBooleanExtra("needPay", false));
        // The fee of 30f reaches the pay screen as the string "30".
        assertEquals("30", pay.getStringExtra("money"));
        assertEquals("付费桌球", pay.getStringExtra("activeName"));

        // Back from the unpaid payment, the resumed detail shows the pay button, which leads to
        // MyOrderActivity.
        c.pause().resume();
        View payButton = detail.findViewById(R.id.tv_go_head_pay);
        waitFor(() -> payButton.getVisibility() == View.VISIBLE);
        payButton.performClick();
        awaitStart(detail, MyOrderActivity.class);
    }

    @Test
    public void aSeatJoinsAFreeActivityWhereNoRedPacketSeatIsLeftThenMemberAndOwnerCancel() {
        // The activity has a total of 3 and a fee of 0. Clicking seat 4 joins without payment, and
        // afterwards offering a red-packet seat is refused as full.
        String id = published(13700000013L, "FRIMY", "免费火锅", 3, 0, "");
        ActivityController<ActiveDetailActivity> c = detailScreen(id);
        ActiveDetailActivity detail = c.get();
        click(detail, R.id.rl_site4);
        assertFalse(awaitStart(detail, PayActiveActivity.class).getBooleanExtra("needPay", true));
        // Resuming reloads the detail, after which hasJoin is true and the chat entry is visible.
        c.pause().resume();
        waitFor(() -> detail.activeObj.hasJoin);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_join_chat).getVisibility());
        click(detail, R.id.v_setred);
        assertEquals("悬赏座位已满，无须再悬赏", dialogText(detail, MSG));

        click(detail, R.id.tv_cancel_active);
        // On this cancel prompt btn_l confirms. The member's screen closes, and a fresh load shows
        // hasJoin false.
        answer(detail, YN, btn_l);
        waitToast("活动已经取消");
        assertTrue(detail.isFinishing());
        assertFalse(detail(id).activeObj.hasJoin);

        // The owner, logged back in, sees the label for cancelling the whole activity, and
        // cancelling sets status to cancel.
        logIn("13700000013", PASSWORD);
        ActiveDetailActivity own = detail(id);
        assertEquals("取消活动", text(own, R.id.tv_cancel_active));
        click(own, R.id.tv_cancel_active);
        answer(own, YN, btn_l);
        waitToast("活动已经取消");
        assertEquals("cancel", detail(id).activeObj.status);
    }

    @Test
    public void withoutAStewardOneAppliesForVipAndAVipBecomesIt() {
        String memberId = member("13700000015", "想当管家");
        ActiveDetailActivity detail = detail("A1");
        // A1 has no steward. A plain member tapping there is offered the VIP application, and
        // btn_r applies, ending in the APPLIED message.
        click(detail, R.id.tv_admin_name);
        answer(detail, YN, btn_r);
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag(MSG) != null);
        assertEquals(APPLIED, dialogText(detail, MSG));

        // After the grant the member logs in again, and the same area now asks to become steward.
        // Once applied, A1's owner nickname is this member's.
        server.grant(memberId, "VIP");
        logIn("13700000015", PASSWORD);
        ActiveDetailActivity again = detail("A1");
        click(again, R.id.iv_site_admin_head);
        assertEquals("是否申请为活动管家?", dialogText(again, YN));
        answer(again, YN, btn_r);
        waitToast("提交申请成功，等待批准");
        assertEquals("想当管家", detail("A1").activeObj.owner.nickname);
    }

    @Test
    public void aMemberOffersARedPacketSeatAndAnotherAppliesWithTheCode() {
        String id = published(13700000016L, "FRIMY", "红包局", 6, 0, "8888");
        // The second member joins with the code and offers a red-packet seat. An empty amount is
        // refused with a toast.
        join(id, "8888");
        ActiveDetailActivity detail = detail(id);
        click(detail, R.id.v_setred);
        enter(detail, "");
        assertEquals("请输入正确的金额", toast());
        click(detail, R.id.v_setred);
        // An amount of 20 opens payment for "20", and the order is then confirmed on the server.
        enter(detail, "20");
        Intent pay = awaitStart(detail, PayActiveActivity.class);
        assertEquals("20", pay.getStringExtra("money"));
        server.confirmPayment(pay.getStringExtra("orderId"));

        // A third member sees one red-packet seat left and claims it from the joiner list,
        // confirming with btn_r and entering the code 8888.
        member("13700000018", "抢红包");
        ActiveDetailActivity other = detail(id);
        assertEquals("剩余红包位1个，点击“ 更多 ”查看", text(other, R.id.tv_red_site_tips));
        click(other, R.id.rl_site_more);
        JoinerListActivity list = follow(other, JoinerListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_join_list);
        clickRow(rows, 0);
        answer(list, YN, btn_r);
        enter(list, "8888");
        waitToast("红包位申请成功！");
    }

    @Test
    public void shareBeforeTheDetailHasArrivedDoesNothing() throws Exception {
        ActiveDetailActivity detail;
        // Port 0 picks a free loopback port, and nothing accepts on it. The detail request
        // therefore stays unanswered while share is tapped, and no dialog may appear.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AppConfig.SERVER = "http://127.0.0.1:" + silent.getLocalPort();
            detail = Robolectric.buildActivity(ActiveDetailActivity.class, new Intent().putExtra("id", "A1")).setup().get();
            click(detail, R.id.iv_r);
            assertNull(ShadowDialog.getLatestDialog());
        }
        // Once the socket is closed, the screen is expected to finish.
        waitFor(detail::isFinishing);
    }

    @Test
    public void aMemberOpensProfilesChatReportNoticeAndShareAndTheOwnerKicksOnConfirm() {
        String id = published(13700000023L, "FRIMY", "聊天局", 6, 0, "");
        ActiveDetailActivity notJoined = detail(id);
        // Before joining, the must-know view opens a WebActivity titled 参与须知.
        click(notJoined, R.id.tv_must_know);
        assertEquals("参与须知", awaitStart(notJoined, WebActivity.class).getStringExtra("title"));
        join(id, null);

        ActiveDetailActivity detail = detail(id);
        // Each profile click starts DateDetailActivity. The admin head gives the owner, seat 3
        // gives the joined member, and joiner row 0 gives the owner.
        click(detail, R.id.iv_site_admin_head);
        assertEquals("组局人", nickname(started(detail)));
        click(detail, R.id.rl_site3);
        assertEquals("参与人", nickname(started(detail)));
        click(detail, R.id.rl_site_more);
        JoinerListActivity list = follow(detail, JoinerListActivity.class);
        clickRow(list.findViewById(R.id.rv_join_list), 0);
        assertEquals("组局人", nickname(started(list)));

        click(detail, R.id.tv_join_chat);
        // Chat opens with the activity's groupId as userId, and the activity is cached under that
        // groupId.
        assertEquals(detail.activeObj.groupId, awaitStart(detail, ChatActivity.class).getStringExtra("userId"));
        assertEquals("聊天局", ActiveBaseFragment.activeCache.get(detail.activeObj.groupId).title);
        click(detail, R.id.tv_jubao);
        Intent report = awaitStart(detail, ReportAcivity.class);
        assertEquals(id, report.getStringExtra("id"));
        assertTrue(report.getBooleanExtra("isActiveReport", false));
        click(detail, R.id.iv_r);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Share shows a dialog whose decor view is the root of detail.shareDialog.
        assertEquals(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.shareDialog.getRootView());

        logIn("13700000023", PASSWORD);
        ActiveDetailActivity own = detail(id);
        click(own, R.id.rl_site_more);
        JoinerListActivity kick = follow(own, JoinerListActivity.class);
        // tv_r switches the list to rows with an iv_del button. Row 1 is the joined member.
        click(kick, R.id.tv_r);
        RecyclerView rows = kick.findViewById(R.id.rv_join_list);
        click(row(rows, 1, 2000), R.id.iv_del);
        assertEquals("确定踢出用户:参与人?", dialogText(kick, YN));
        // btn_l on the kick prompt leaves present at 2, the owner and the member. btn_r removes
        // the row and brings present down to 1.
        answer(kick, YN, btn_l);
        assertEquals(2, detail(id).activeObj.present);
        click(row(rows, 1, 2000), R.id.iv_del);
        answer(kick, YN, btn_r);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, own.activeObj.members.size());
        assertEquals(1, detail(id).activeObj.present);
    }
}
