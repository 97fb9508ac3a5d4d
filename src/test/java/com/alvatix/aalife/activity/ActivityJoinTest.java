package com.alvatix.aalife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.User;
import com.elsato.app.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Joining, cancelling, applying, red-packet seats, the joiner list and what a joined member reaches. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJoinTest extends ActivityJobsBase {

    /** The splash loads the cities, which every screen needs to stay open. */
    @Before
    public void startTheApp() throws Exception {
        launchApp();
    }

    static ActivityController<ActiveDetailActivity> detailScreen(String id) {
        ActivityController<ActiveDetailActivity> c = Robolectric.buildActivity(ActiveDetailActivity.class,
                new Intent().putExtra("id", id)).setup();
        waitFor(() -> c.get().activeObj != null);
        return c;
    }

    static void join(String id, String password) {
        String[] reply = new String[1];
        ServerApi.joinActivity(RuntimeEnvironment.getApplication(), text -> reply[0] = text, id, password);
        waitFor(() -> reply[0] != null);
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void joiningWithTheCodeOpensThePaymentAndAnUnpaidSeatLeadsToMyOrders() {
        registerMember("13700000011", "pw1234", "局长");
        String id = publish("FRIAA", "付费桌球", 6, 30, "1234");
        registerMember("13700000012", "pw1234", "球友");
        ActivityController<ActiveDetailActivity> c = detailScreen(id);
        ActiveDetailActivity detail = c.get();
        detail.findViewById(R.id.v_join_active).performClick();
        enter(detail, "0000");
        waitToast("口令错误");
        detail.findViewById(R.id.v_join_active).performClick();
        enter(detail, "1234");
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent pay = started(detail);
        assertEquals(PayActiveActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("needPay", false));
        assertEquals("30", pay.getStringExtra("money"));
        assertEquals("付费桌球", pay.getStringExtra("activeName"));
        assertFalse(pay.getStringExtra("orderId").isEmpty());

        c.pause().resume();
        View payButton = detail.findViewById(R.id.tv_go_head_pay);
        waitFor(() -> payButton.getVisibility() == View.VISIBLE);
        assertEquals("取消参与", text(detail, R.id.tv_cancel_active));
        payButton.performClick();
        assertEquals(MyOrderActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    @Test
    public void anEmptySeatJoinsAFreeActivityThenTheMemberAndTheOwnerCancel() {
        registerMember("13700000013", "pw1234", "请客人");
        String id = publish("FRIMY", "免费火锅", 6, 0, "");
        registerMember("13700000014", "pw1234", "吃客");
        ActivityController<ActiveDetailActivity> c = detailScreen(id);
        ActiveDetailActivity detail = c.get();
        detail.findViewById(R.id.rl_site4).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent pay = started(detail);
        assertEquals(PayActiveActivity.class.getName(), pay.getComponent().getClassName());
        assertFalse(pay.getBooleanExtra("needPay", true));
        c.pause().resume();
        waitFor(() -> detail.activeObj.hasJoin);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_join_chat).getVisibility());

        detail.findViewById(R.id.tv_cancel_active).performClick();
        answer(detail, "YNDialogFragment", ViewIds.btn_l);
        waitToast("活动已经取消");
        assertTrue(detail.isFinishing());
        assertFalse(detailScreen(id).get().activeObj.hasJoin);

        login("13700000013", "pw1234");
        ActiveDetailActivity own = detailScreen(id).get();
        assertEquals("取消活动", text(own, R.id.tv_cancel_active));
        own.findViewById(R.id.tv_cancel_active).performClick();
        answer(own, "YNDialogFragment", ViewIds.btn_l);
        waitToast("活动已经取消");
        assertEquals("cancel", detailScreen(id).get().activeObj.status);
    }

    @Test
    public void withoutAStewardAMemberAppliesForVipAndAVipBecomesTheSteward() {
        String memberId = registerMember("13700000015", "pw1234", "想当管家");
        ActiveDetailActivity detail = detailScreen("A1").get();
        assertEquals("管家报名", text(detail, R.id.tv_admin_name));
        detail.findViewById(R.id.tv_admin_name).performClick();
        answer(detail, "YNDialogFragment", ViewIds.btn_r);
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("MessageDialogFragment") != null);
        assertEquals("您已提交申请，3-5个\n工作日内开通，请关注", dialogText(detail, "MessageDialogFragment"));

        server.grant(memberId, "VIP");
        login("13700000015", "pw1234");
        ActiveDetailActivity again = detailScreen("A1").get();
        again.findViewById(R.id.iv_site_admin_head).performClick();
        assertEquals("是否申请为活动管家?", dialogText(again, "YNDialogFragment"));
        answer(again, "YNDialogFragment", ViewIds.btn_r);
        waitToast("提交申请成功，等待批准");
        assertEquals("想当管家", detailScreen("A1").get().activeObj.owner.nickname);
    }

    @Test
    public void aJoinedMemberOffersARedPacketSeatAndAnotherAppliesWithTheCode() {
        registerMember("13700000016", "pw1234", "东家");
        String id = publish("FRIMY", "红包局", 6, 0, "8888");
        registerMember("13700000017", "pw1234", "打赏人");
        join(id, "8888");
        ActiveDetailActivity detail = detailScreen(id).get();
        detail.findViewById(R.id.v_setred).performClick();
        enter(detail, "");
        assertEquals("请输入正确的金额", toast());
        detail.findViewById(R.id.v_setred).performClick();
        enter(detail, "20");
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent pay = started(detail);
        assertEquals(PayActiveActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("20", pay.getStringExtra("money"));
        server.confirmPayment(pay.getStringExtra("orderId"));

        ActiveDetailActivity joined = detailScreen(id).get();
        joined.findViewById(R.id.rl_site_more).performClick();
        JoinerListActivity mine = follow(joined, JoinerListActivity.class);
        clickRow(mine.findViewById(R.id.rv_join_list), 0);
        assertEquals("您已参与该活动，不能申请红包", dialogText(mine, "MessageDialogFragment"));

        registerMember("13700000018", "pw1234", "抢红包");
        ActiveDetailActivity other = detailScreen(id).get();
        assertEquals("剩余红包位1个，点击“ 更多 ”查看", text(other, R.id.tv_red_site_tips));
        other.findViewById(R.id.rl_site_more).performClick();
        JoinerListActivity list = follow(other, JoinerListActivity.class);
        assertEquals("剩余1个红包位", text(list, R.id.tv_join_tips));
        RecyclerView rows = list.findViewById(R.id.rv_join_list);
        assertTrue(texts(row(rows, 0, 2000)).contains("红包位"));
        clickRow(rows, 0);
        answer(list, "YNDialogFragment", ViewIds.btn_r);
        enter(list, "8888");
        waitToast("红包位申请成功！");
    }

    @Test
    public void aRedPacketSeatNeedsAFreeSeat() {
        registerMember("13700000019", "pw1234", "小局东家");
        String id = publish("FRIMY", "三人小局", 3, 0, "");
        registerMember("13700000020", "pw1234", "小局成员");
        join(id, null);
        ActiveDetailActivity detail = detailScreen(id).get();
        detail.findViewById(R.id.v_setred).performClick();
        assertEquals("悬赏座位已满，无须再悬赏", dialogText(detail, "MessageDialogFragment"));
    }

    @Test
    public void theOwnerKicksAMemberOnlyAfterConfirming() {
        registerMember("13700000021", "pw1234", "群主");
        String id = publish("FRIMY", "踢人局", 6, 0, "");
        registerMember("13700000022", "pw1234", "被踢者");
        join(id, null);
        login("13700000021", "pw1234");
        ActiveDetailActivity detail = detailScreen(id).get();
        detail.findViewById(R.id.rl_site_more).performClick();
        JoinerListActivity list = follow(detail, JoinerListActivity.class);
        TextView right = list.findViewById(R.id.tv_r);
        assertEquals("踢人", right.getText().toString());
        right.performClick();
        RecyclerView rows = list.findViewById(R.id.rv_join_list);
        row(rows, 1, 2000).findViewById(R.id.iv_del).performClick();
        assertEquals("确定踢出用户:被踢者?", dialogText(list, "YNDialogFragment"));
        answer(list, "YNDialogFragment", ViewIds.btn_l);
        assertEquals(2, detailScreen(id).get().activeObj.present);

        row(rows, 1, 2000).findViewById(R.id.iv_del).performClick();
        answer(list, "YNDialogFragment", ViewIds.btn_r);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, detail.activeObj.members.size());
        assertEquals(1, detailScreen(id).get().activeObj.present);
    }

    @Test
    public void aJoinedMemberOpensProfilesTheGroupChatTheReportAndTheShareSheet() {
        registerMember("13700000023", "pw1234", "组局人");
        String id = publish("FRIMY", "聊天局", 6, 0, "");
        registerMember("13700000024", "pw1234", "参与人");
        ActiveDetailActivity notJoined = detailScreen(id).get();
        notJoined.findViewById(R.id.tv_must_know).performClick();
        Intent notice = started(notJoined);
        assertEquals(WebActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("参与须知", notice.getStringExtra("title"));
        join(id, null);

        ActiveDetailActivity detail = detailScreen(id).get();
        detail.findViewById(R.id.iv_site_admin_head).performClick();
        assertEquals("组局人", ((User) started(detail).getSerializableExtra("USERINFO")).nickname);
        detail.findViewById(R.id.rl_site3).performClick();
        assertEquals("参与人", ((User) started(detail).getSerializableExtra("USERINFO")).nickname);
        detail.findViewById(R.id.rl_site_more).performClick();
        JoinerListActivity list = follow(detail, JoinerListActivity.class);
        clickRow(list.findViewById(R.id.rv_join_list), 0);
        Intent profile = started(list);
        assertEquals(DateDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("组局人", ((User) profile.getSerializableExtra("USERINFO")).nickname);

        detail.findViewById(R.id.tv_join_chat).performClick();
        Intent chat = started(detail);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(detail.activeObj.groupId, chat.getStringExtra("userId"));
        assertEquals("聊天局", ActiveBaseFragment.activeCache.get(detail.activeObj.groupId).title);

        detail.findViewById(R.id.tv_jubao).performClick();
        Intent report = started(detail);
        assertEquals(ReportAcivity.class.getName(), report.getComponent().getClassName());
        assertEquals(id, report.getStringExtra("id"));
        assertTrue(report.getBooleanExtra("isActiveReport", false));

        detail.findViewById(R.id.iv_r).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.shareDialog.getRootView());
    }
}
