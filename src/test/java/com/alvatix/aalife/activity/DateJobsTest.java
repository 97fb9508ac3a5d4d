/*
 * Exercises the date (appointment) flows: offers are published and applied for through direct
 * ServerApi calls, then the app's screens list, filter, reserve, accept, finish, evaluate and
 * report them. ok() and json() wait for the asynchronous ServerApi replies, so helpers such as
 * offer, apply and date can be chained step by step. Most calls act as whichever member is logged
 * in, so the helpers switch members through member() and login(), and date() ends with a known
 * member logged in. The list helpers lay views out at the LONG height, so every row exists as a
 * child view before it is searched by its text.
 */
package com.alvatix.aalife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.R;
import com.alvatix.aalife.ServerTestBase;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.callback.ImageUploadListener;
import com.alvatix.aalife.model.Image;
import com.alvatix.aalife.model.PublishActiveObj;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.model.res.CommonDateDto;
import com.alvatix.aalife.model.res.DatePushListResponse;
import com.alvatix.aalife.net.ImageUtils;
import com.alvatix.aalife.net.JsonResponseHandler;
import com.elsato.app.ViewIds;
import com.elsato.yb.callback.TextInputCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/**
 * The date (appointment) jobs, run from the app's screens against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class DateJobsTest extends ServerTestBase {

    /** The height at which the lists are laid out, as on a long screen. */
    static final int LONG = 20000;

    /**
     * Holds the body handed to onData, which ok() polls; a null field means no reply has arrived
     * yet.
     */
    static class Reply extends JsonResponseHandler<BaseResponse> {
        BaseResponse response;

        @Override
        protected void onData(BaseResponse data) {
            response = data;
        }

        @Override
        protected void onResponse(BaseResponse res) {
        }
    }

    /** Runs one of the app's calls and waits for a successful reply. */
    static void ok(Consumer<Reply> call) {
        Reply reply = new Reply();
        call.accept(reply);
        // Any reply ends the wait, and a reply that is not a success fails the test with the
        // server's message as its reason.
        waitFor(() -> reply.response != null);
        assertTrue(reply.response.message, reply.response.isSuccess());
    }

    static JSONObject json(Consumer<TextInputCallback> call) {
        return JSON.parseObject(reply(call));
    }

    /** Registers a member of the given sex; the app stays logged in as it. */
    static String member(String phone, String nickname, String sex) {
        String id = registerMember(phone, "pw1234", nickname);
        // Sets the nickname, sex and a fixed birthday, so every member shows the same age; the
        // tests use G and B as the two sex codes.
        ok(r -> ServerApi.modifyMemberInfo(App.appContext, nickname, "1990/05/20", sex, null, r));
        return id;
    }

    static void login(String phone) {
        logIn(phone, "pw1234");
        // The login completes asynchronously, so this waits until the account manager's current
        // user has the id the server holds for that phone.
        waitFor(() -> AccountManager.getInstance().getCurrentUser() != null
                && AccountManager.getInstance().getCurrentUser().id.equals(server.memberId(phone)));
    }

    /** A verified member publishes a date offer through the app's call. */
    static void offer(String phone, String nickname, String sex, String serve, String cityId) {
        // The new member gets the APPOINTMENT right before publishing. member() left that member
        // logged in, so the offer is published as them.
        server.grant(member(phone, nickname, sex), "APPOINTMENT");
        // Place, fee 50 and mood are always the same; only the serve type and city vary, and the
        // date tab shows the fee as 50元.
        ok(r -> ServerApi.submitAppointment(App.appContext, true, "西湖边", serve, cityId, "50", "心情不错", r));
    }

    static void topUp() {
        // Opens a top-up order of 100; the server's confirmPayment then completes it so the
        // balance covers the 50 fee.
        String order = json(c -> ServerApi.chongzhi(App.appContext, c, "100")).getJSONObject("data").getString("orderId");
        server.confirmPayment(order);
    }

    /** The logged-in member tops up and applies for the open offer of the member with that phone. */
    static void apply(String phone) {
        topUp();
        // Searches page 1 of all open offers and takes the first offer by the member with that
        // phone, so the offer must be on the first page.
        String offerId = json(c -> ServerApi.listAppointments(1, null, null, null, c)).getJSONObject("data").getJSONArray("rows")
                .stream().map(o -> (JSONObject) o).filter(o -> o.getJSONObject("member").getString("id").equals(server.memberId(phone)))
                .findFirst().get().getString("id");
        ok(r -> ServerApi.reserveAppointment(App.appContext, offerId, "2030/01/01 10:00", "2030/01/01 12:00", r));
    }

    /**
     * Member a offers a date and member b applies for it; with agree a accepts, with finish b
     * then marks it done. Ends logged in as b; gives the application's id.
     */
    static String date(String a, String b, boolean agree, boolean finish) {
        // Nicknames end with the phone's last four digits: for a phone ending in 0091 the offer
        // member becomes 小A0091, which the tests then look for in rows.
        offer(a, "小A" + a.substring(7), "G", "吃饭", "110100");
        member(b, "小B" + b.substring(7), "B");
        apply(a);
        // The offer's owner logs back in to read its received applications (apply_me); the first
        // row is taken as the new application.
        login(a);
        String[] applyId = new String[1];
        ServerApi.listAppointmentApplies(App.appContext, 1, "apply_me", new JsonResponseHandler<DatePushListResponse>() {
            @Override
            protected void onData(DatePushListResponse data) {
                // A one-element array lets the anonymous callback hand the id back to the waiting
                // method.
                applyId[0] = data.data.rows.get(0).applyId;
            }

            @Override
            protected void onResponse(BaseResponse res) {
            }
        });
        waitFor(() -> applyId[0] != null);
        if (agree) {
            ok(r -> ServerApi.agreeAppointmentApply(App.appContext, applyId[0], r));
        }
        // Always ends logged in as b, the applicant, who is the one allowed to finish and whom
        // later screens act as.
        login(b);
        if (finish) {
            ok(r -> ServerApi.finishAppointmentApply(App.appContext, applyId[0], r));
        }
        return applyId[0];
    }

    /** The shown texts below the view, in screen order, joined by |. */
    static String joined(View view) {
        return String.join("|", texts(view));
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        // Laying out at LONG height first makes every row a child view; a row outside the laid-out
        // height would be missed and null returned.
        layout(list, LONG);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first row whose joined texts contain the text wins, so search texts should be
            // unique within the list.
            if (joined(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Checks the yes/no dialog's question and answers it with its right button, 是. */
    static void yes(FragmentActivity screen, String question) {
        waitFor(() -> dialog(screen, YN) != null);
        assertEquals(question, dialogText(screen, YN));
        answer(screen, YN, ViewIds.btn_r);
    }

    /** The shown message dialog's text; taps its OK. */
    static String message(FragmentActivity screen) {
        waitFor(() -> dialog(screen, MSG) != null);
        String shown = dialogText(screen, MSG);
        answer(screen, MSG, ViewIds.btn_ok);
        return shown;
    }

    static void open(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        idle();
    }

    static RecyclerView dateTab(MainActivity main, String name) {
        open(main, R.id.tv_date);
        RecyclerView grid = main.findViewById(R.id.rv_beau);
        // The offers arrive after the tab opens, so this waits for both an adapter and the named
        // row.
        waitFor(() -> grid.getAdapter() != null && row(grid, name) != null);
        return grid;
    }

    static DateDetailActivity detail(MainActivity main, String name) {
        row(dateTab(main, name), name).performClick();
        DateDetailActivity detail = follow(main, DateDetailActivity.class);
        // The detail opens with the member carried in COMMON_DATE_INFO. Waiting until detail.user
        // is a different object makes sure the fetched profile has replaced it.
        Object shown = ((CommonDateDto) detail.getIntent().getSerializableExtra("COMMON_DATE_INFO")).member;
        waitFor(() -> detail.user != shown);
        return detail;
    }

    /** Opens the field's date-time dialog, sets it that many days ahead and confirms it. */
    static void pick(Activity screen, int field, int days) {
        screen.findViewById(field).performClick();
        pickDaysAhead(days);
    }

    /** Opens My dates from the Me tab, then the named entry. */
    static <T extends Activity> T myDates(String entry, Class<T> type) throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.mydate).performClick();
        MyDateActivity hub = follow(main, MyDateActivity.class);
        click(hub, entry);
        return follow(hub, type);
    }

    static DatePushActivity applications() throws Exception {
        return myDates("订单推送", DatePushActivity.class);
    }

    /** Opens the member's offer from the date tab, then its confirm screen. */
    static DateConfirmActivity reserve(String name) throws Exception {
        DateDetailActivity detail = detail(launchApp(), name);
        detail.findViewById(R.id.btn_confirm).performClick();
        return follow(detail, DateConfirmActivity.class);
    }

    static RecyclerView tab(DatePushActivity push, int index) {
        idle();
        // A FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<index>, so the
        // tab's fragment is found by building that tag.
        View tab = push.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + index).getView();
        RecyclerView list = tab.findViewById(R.id.rv);
        // Waits for at least one row, since the tab loads its list after it is created.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    static View tile(RecyclerView list, int position) {
        return row(list, position, LONG);
    }

    static File picture() throws Exception {
        // The nanoTime in the file name keeps each picture's file unique within a run.
        File file = new File(App.appContext.getCacheDir(), System.nanoTime() + ".png");
        // A blank 32 by 32 RGB image written as PNG is enough for the upload.
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Uploads pictures and adds them to the logged-in member through the app's calls. */
    static void addPictures(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            Image[] uploaded = new Image[1];
            // Each picture is added by its pictureId only after the upload callback has delivered
            // it; a failed upload records nothing, so the wait below is never met.
            ImageUtils.uploadImage(picture().getPath(), new ImageUploadListener() {
                @Override
                public void onImageUploaded(Image image) {
                    uploaded[0] = image;
                }

                @Override
                public void onImageUploadFailed(String error) {
                }
            });
            waitFor(() -> uploaded[0] != null);
            ok(r -> ServerApi.addPicture(App.appContext, uploaded[0].pictureId, r));
        }
    }

    static String submitted(DateVipChooseActivity vip) {
        // tv_r submits the verification, and the app answers with a message dialog whose text is
        // returned.
        vip.findViewById(R.id.tv_r).performClick();
        return message(vip);
    }

    @Test
    public void theDateTabShowsTheOpenOffers() throws Exception {
        offer("13800010001", "小美", "G", "吃饭", "110100");
        RecyclerView grid = dateTab(launchApp(), "小美");
        String shown = joined(row(grid, "小美"));
        // Only the 岁 suffix of the age is matched, followed by serve, city (110100 shows as 北京)
        // and fee.
        assertTrue(shown, shown.endsWith("岁|吃饭|北京|50元"));
    }

    @Test
    public void theGenderServeAndCityFiltersReloadTheOffers() throws Exception {
        // One B offer for 唱歌 in 310100 and one G offer for 看电影 in 440100, so each filter below
        // keeps exactly one of them.
        offer("13800010011", "阿强", "B", "唱歌", "310100");
        offer("13800010012", "小丽", "G", "看电影", "440100");
        MainActivity main = launchApp();
        RecyclerView grid = dateTab(main, "阿强");
        RecyclerView items = main.findViewById(R.id.rv_item);
        String[] tabs = {"gender", "server", "city"};
        int[] ids = {R.id.fl_gender, R.id.fl_server, R.id.fl_city};
        for (int i = 0; i < 3; i++) {
            main.findViewById(ids[i]).performClick();
            // gender rows: all, B, G with empty labels; the others by name
            View choice = i == 0 ? layout(items, LONG).getChildAt(2) : row(items, i == 1 ? "唱歌" : "广州");
            // The adapter position is kept so the same entry can be found again and checked as
            // selected after the list reloads.
            int position = items.getChildAdapterPosition(choice);
            choice.performClick();
            // Only the serve filter (i is 1, 唱歌) keeps the B offer; gender row 2 (G) and the city
            // 广州 keep only the G offer.
            boolean qiang = i == 1;
            waitFor(() -> (row(grid, "阿强") != null) == qiang && (row(grid, "小丽") != null) != qiang);
            assertTrue(tabs[i], tile(items, position).isSelected());
            main.findViewById(ids[i]).performClick();
            // The first entry of each filter clears it, so both offers show again and the next
            // filter starts from the full list.
            layout(items, LONG).getChildAt(0).performClick();
            waitFor(() -> row(grid, "阿强") != null && row(grid, "小丽") != null);
        }
    }

    @Test
    public void aVerifiedMemberPublishesAnOfferWithTypeCityAndPlace() throws Exception {
        server.grant(member("13800010021", "小雨", "G"), "APPOINTMENT");
        login("13800010021");
        MainActivity main = launchApp();
        open(main, R.id.tv_date);
        main.findViewById(R.id.tv_r).performClick();
        PublishDateActivity publish = follow(main, PublishDateActivity.class);
        publish.findViewById(R.id.tv_date_type).performClick();
        // The pending request is peeked before follow() builds the chooser, so the chooser's
        // result can be delivered back to that same request; the city goes the same way.
        Intent pick = shadowOf(publish).peekNextStartedActivity();
        ChooseServerActivity serves = follow(publish, ChooseServerActivity.class);
        row(serves.findViewById(R.id.rv_server), "运动").performClick();
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(serves).getResultIntent());
        publish.findViewById(R.id.tv_city).performClick();
        Intent pickCity = shadowOf(publish).peekNextStartedActivity();
        CityChooseActivity cities = follow(publish, CityChooseActivity.class);
        row(cities.findViewById(R.id.id_recyclerview), "深圳").performClick();
        shadowOf(publish).receiveResult(pickCity, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        publish.findViewById(R.id.iv_checkbox).performClick();
        type(publish, R.id.et_place, "万象城");
        type(publish, R.id.et_fee, "200");
        type(publish, R.id.et_mood, "想运动");
        publish.findViewById(R.id.btn_commit).performClick();
        waitToast("成功");
        assertTrue(publish.isFinishing());
        // Lists offers filtered by G, 440300 and 运动 to prove that the chosen city and type reached
        // the server; the fee comes back as 200.0.
        JSONObject offer = json(c -> ServerApi.listAppointments(1, "G", "440300", "运动", c)).getJSONObject("data").getJSONArray("rows").getJSONObject(0);
        assertEquals("万象城|想运动|200.0", offer.getString("place") + "|" + offer.getString("mood") + "|" + offer.getString("fee"));
    }

    @Test
    public void publishingWithoutDateVerificationLeadsToTheVerification() throws Exception {
        // No APPOINTMENT right is granted here, so submitting must lead to the verification
        // question.
        member("13800010031", "小云", "G");
        MainActivity main = launchApp();
        open(main, R.id.tv_date);
        main.findViewById(R.id.tv_r).performClick();
        PublishDateActivity publish = follow(main, PublishDateActivity.class);
        type(publish, R.id.et_fee, "80");
        type(publish, R.id.et_mood, "无聊");
        publish.findViewById(R.id.btn_commit).performClick();
        yes(publish, "你还没有申请约会认证哦，是否要先去申请？");
        follow(publish, DateVipChooseActivity.class);
    }

    @Test
    public void publishAsksForTheMissingPlaceFeeOrMood() throws Exception {
        member("13800010041", "小风", "B");
        launchApp();
        // Built directly, since only the form's checks matter here.
        PublishDateActivity publish = Robolectric.buildActivity(PublishDateActivity.class).setup().get();
        publish.findViewById(R.id.iv_checkbox).performClick();
        publish.findViewById(R.id.btn_commit).performClick();
        // Each submit stops at the first missing field, in the order place, fee, mood.
        assertEquals("请输入场所名称", toast());
        type(publish, R.id.et_place, "万象城");
        publish.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入费用", toast());
        type(publish, R.id.et_fee, "80");
        publish.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入心情", toast());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void anOfferOpensTheMembersDetailWithItsTagsOnceAndPictures() throws Exception {
        offer("13800010051", "小雪", "G", "喝咖啡", "110100");
        // Two comma-separated movies and one favourite must become two and one tag views in the
        // detail; the other profile fields are left null.
        ok(r -> ServerApi.modifyProfile(App.appContext, null, null, null, "165", null, null, "泰坦尼克,阿凡达", "旅行", r));
        addPictures(1);
        member("13800010052", "小刚", "B");
        DateDetailActivity detail = detail(launchApp(), "小雪");
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.fl_movie)).getChildCount());
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.fl_favor)).getChildCount());
        assertEquals("小雪", joined(detail.findViewById(R.id.tv_name)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_confirm).getVisibility());
        // Tile 0 is the uploaded picture, and tapping it opens the image browser.
        tile(detail.findViewById(R.id.rv_avatar), 0).performClick();
        follow(detail, ImageBrowseActivity.class);
    }

    @Test
    public void reservingWithTooLittleBalanceOffersTheRechargeAndAfterItSendsTheInvitation() throws Exception {
        offer("13800010061", "小月", "G", "喝咖啡", "110100");
        member("13800010062", "小林", "B");
        DateConfirmActivity confirm = reserve("小月");
        assertEquals("50元", joined(confirm.findViewById(R.id.tvMoney)));
        pick(confirm, R.id.fl_start_datetime, 1);
        pick(confirm, R.id.fl_end_datetime, 2);
        confirm.findViewById(R.id.btnConfirm).performClick();
        // A new member's balance does not cover 50元, so the app offers to recharge.
        yes(confirm, "余额不足是否充值?");
        follow(confirm, RechargeActivity.class);
        // The top-up is done through the call; the screen's own confirm is then tried again with
        // enough balance.
        topUp();
        confirm.findViewById(R.id.btnConfirm).performClick();
        waitToast("邀约申请成功");
        assertTrue(confirm.isFinishing());
        String shown = joined(confirm.findViewById(R.id.tv_datetime_start));
        // The start time is shown as year/month/day hour:minute.
        assertTrue(shown, shown.matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void reservingAsksForBothTimesAndAnEndAfterTheStart() throws Exception {
        offer("13800010081", "小草", "G", "喝咖啡", "110100");
        member("13800010082", "小石", "B");
        DateConfirmActivity confirm = reserve("小草");
        confirm.findViewById(R.id.btnConfirm).performClick();
        assertEquals("请选择开始时间", toast());
        pick(confirm, R.id.fl_start_datetime, 2);
        confirm.findViewById(R.id.btnConfirm).performClick();
        assertEquals("请选择结束时间", toast());
        // One day ahead ends before the start two days ahead, so the check below fails in a
        // message dialog instead of a toast.
        pick(confirm, R.id.fl_end_datetime, 1);
        confirm.findViewById(R.id.btnConfirm).performClick();
        assertEquals("结束时间必须迟于开始时间", message(confirm));
    }

    @Test
    public void theMembersEvaluationsListTheCommentsOfFinishedDates() throws Exception {
        String applyId = date("13800010091", "13800010092", true, true);
        // The scores are 4, 5 and 3, whose mean is 4; the detail and the evaluation list must both
        // show 4分.
        ok(r -> ServerApi.submitAppraisal(App.appContext, applyId, 4, 5, 3, "很准时", r));
        login("13800010091");
        // The same member publishes another offer, this time without the place option, so the date
        // tab lists the member again and the detail can be opened from it.
        ok(r -> ServerApi.submitAppointment(App.appContext, false, null, "唱歌", "110100", "60", "再约", r));
        login("13800010092");
        DateDetailActivity detail = detail(launchApp(), "小A0091");
        assertEquals("4分", ((TextView) detail.findViewById(R.id.tv_rank)).getText().toString());
        detail.findViewById(R.id.fl_eval).performClick();
        EvaluationActivity evaluations = follow(detail, EvaluationActivity.class);
        RecyclerView list = evaluations.findViewById(R.id.rv_eval);
        waitFor(() -> row(list, "很准时") != null);
        // An evaluation row starts with the evaluator's nickname.
        assertTrue(joined(row(list, "很准时")).startsWith("小B0092|"));
        assertEquals("4分", ((TextView) evaluations.findViewById(R.id.tv_progress)).getText().toString());
        // With one evaluation, the empty view must stay hidden.
        assertEquals(View.GONE, evaluations.findViewById(R.id.fl_empty).getVisibility());
    }

    @Test
    public void myDatesOpensTheManagementWhereTheOpenOfferIsCancelled() throws Exception {
        offer("13800010101", "小晴", "G", "运动", "510100");
        DateManagerActivity manager = myDates("约会管理", DateManagerActivity.class);
        View open = manager.findViewById(R.id.ll_now_date);
        waitFor(() -> open.getVisibility() == View.VISIBLE);
        assertTrue(joined(open), joined(open).contains("西湖边|"));
        // City 510100 is shown as 成都.
        assertTrue(joined(open), joined(open).contains("成都"));
        assertNotNull(row(manager.findViewById(R.id.rv), "邀约中"));
        manager.findViewById(R.id.tv_cancel_date).performClick();
        waitFor(() -> open.getVisibility() == View.GONE);
        // After the cancellation, that city has no open offers left.
        assertEquals(0, json(c -> ServerApi.listAppointments(1, null, "510100", null, c)).getJSONObject("data").getIntValue("total"));
    }

    @Test
    public void anApplicationToMeIsRejectedOrAgreed() throws Exception {
        // Leaves the second member's application unanswered; a third member then applies too, so
        // the owner receives two.
        date("13800010111", "13800010112", false, false);
        member("13800010113", "小C", "B");
        apply("13800010111");
        login("13800010111");
        DatePushActivity push = applications();
        assertEquals("我的申请|收到的申请", joined(push.findViewById(R.id.indicator)));
        // Tab 1 lists the applications received, tab 0 the member's own.
        RecyclerView toMe = tab(push, 1);
        waitFor(() -> toMe.getAdapter().getItemCount() == 2);
        click(row(toMe, "小C"), "拒绝");
        waitFor(() -> joined(row(toMe, "小C")).contains("已拒绝"));
        click(row(toMe, "小B0112"), "接受");
        waitFor(() -> joined(row(toMe, "小B0112")).contains("已接受"));
        // Only after accepting does the row offer 举报.
        assertNotNull(find(row(toMe, "小B0112"), showing("举报")));
    }

    @Test
    public void iCancelMyApplication() throws Exception {
        date("13800010121", "13800010122", false, false);
        RecyclerView mine = tab(applications(), 0);
        View row = row(mine, "小A0121");
        assertTrue(joined(row), joined(row).contains("等待对方接受"));
        click(row, "取消");
        waitFor(() -> joined(row(mine, "小A0121")).contains("交易关闭"));
        // A closed application hides its bottom bar with the actions.
        assertEquals(View.GONE, row(mine, "小A0121").findViewById(R.id.rl_date_item_bottom).getVisibility());
    }

    @Test
    public void iFinishAnAgreedDateAndThenEvaluateIt() throws Exception {
        date("13800010131", "13800010132", true, false);
        DatePushActivity push = applications();
        RecyclerView mine = tab(push, 0);
        assertTrue(joined(row(mine, "小A0131")).contains("已接受"));
        click(row(mine, "小A0131"), "完成");
        // Finishing moves the applicant's row to 待评价, which offers the 评价 action.
        waitFor(() -> joined(row(mine, "小A0131")).contains("待评价"));
        click(row(mine, "小A0131"), "评价");
        DatePingJiaAcivity evaluate = follow(push, DatePingJiaAcivity.class);
        ((android.widget.RatingBar) evaluate.findViewById(R.id.ratingbar_1)).setRating(5);
        type(evaluate, R.id.ed_content, "很开心");
        click(evaluate, "提交");
        waitToast("评价成功");
        assertTrue(evaluate.isFinishing());
        // The row shows 已完成 once the evaluation has been submitted.
        assertTrue(joined(row(mine, "小A0131")).contains("已完成"));
    }

    @Test
    public void aDateIsReportedWithAReason() throws Exception {
        String applyId = date("13800010141", "13800010142", false, false);
        DatePushActivity push = applications();
        click(row(tab(push, 0), "小A0141"), "举报");
        ReportAcivity report = follow(push, ReportAcivity.class);
        // The report screen receives the application id as its reportId.
        assertEquals(applyId, report.reportId);
        click(report, "提交");
        // An empty reason is refused with a toast, and the screen stays open for input.
        assertEquals("举报原因不能为空", toast());
        type(report, R.id.ed_content, "爽约");
        click(report, "提交");
        assertEquals("举报审核中，我们将在\n1-3个工作日内与您联系", message(report));
        assertTrue(report.isFinishing());
    }

    @Test
    public void anActivityIsReportedFromItsDetail() throws Exception {
        member("13800010181", "小海", "B");
        // ActiveBaseFragment.activityForm is static, and submitActivity submits from it, so it is
        // filled before the call.
        ActiveBaseFragment.activityForm = new PublishActiveObj();
        ActiveBaseFragment.activityForm.title = "周末K歌";
        ActiveBaseFragment.activityForm.type = "FRIAA";
        ActiveBaseFragment.activityForm.spaceId = "V2";
        ActiveBaseFragment.activityForm.startTime = "2030/01/01 20:00:00";
        ActiveBaseFragment.activityForm.endTime = "2030/01/01 23:00:00";
        ActiveBaseFragment.activityForm.total = 6;
        json(c -> ServerApi.submitActivity(c));
        // The new activity is found in the member's own list by its title.
        String activityId = json(c -> ServerApi.listMyActivities(c, 1, "周末K歌")).getJSONObject("data").getJSONArray("rows").getJSONObject(0).getString("id");
        member("13800010182", "小山", "B");
        // A second member joins, and the report is then made as that member from the activity's
        // detail.
        assertTrue(json(c -> ServerApi.joinActivity(App.appContext, c, activityId, "")).getBooleanValue("success"));
        launchApp();
        Intent intent = new Intent(App.appContext, ActiveDetailActivity.class).putExtra("id", activityId);
        ActiveDetailActivity active = Robolectric.buildActivity(ActiveDetailActivity.class, intent).setup().get();
        // The report button is clicked only once the activity has loaded into activeObj.
        waitFor(() -> active.activeObj != null);
        active.findViewById(R.id.tv_jubao).performClick();
        ReportAcivity report = follow(active, ReportAcivity.class);
        type(report, R.id.ed_content, "虚假活动");
        click(report, "提交");
        assertEquals("举报审核中，我们将在\n1-3个工作日内与您联系", message(report));
    }

    @Test
    public void dateVerificationIsAppliedForWithAPictureFromTheAlbum() throws Exception {
        member("13800010151", "小雷", "B");
        login("13800010151");
        MainActivity main = meTab();
        main.findViewById(R.id.tv_request_yh).performClick();
        yes(main, "是否申请约会认证？");
        DateVipChooseActivity vip = follow(main, DateVipChooseActivity.class);
        // Submitting before any tile is chosen gives this prompt and leaves the screen open.
        assertEquals("请选中需要认证的头像", submitted(vip));
        RecyclerView tiles = vip.findViewById(R.id.rv_avatar);
        // With no pictures yet, tile 0 is the add tile, which opens the photo dialog.
        tile(tiles, 0).performClick();
        vip.photoDialog.findViewById(R.id.tv_xc).performClick();
        Intent album = shadowOf(vip).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album pick is answered with a file URI of a fresh picture.
        shadowOf(vip).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // Two tiles: the new picture plus the add tile.
        waitFor(() -> tiles.getAdapter().getItemCount() == 2);
        tile(tiles, 1).performClick();
        // Choosing a picture marks it with the visible delete view.
        assertEquals(View.VISIBLE, tile(tiles, 1).findViewById(R.id.delete).getVisibility());
        assertEquals("您已提交申请，请等待审核", submitted(vip));
        assertTrue(vip.isFinishing());
    }

    @Test
    public void withEightPicturesAndNoAddTileTheFirstPictureCanBeChosen() throws Exception {
        member("13800010161", "小电", "B");
        // Eight pictures leave no add tile, so tile 0 is a picture and the count is 8.
        addPictures(8);
        login("13800010161");
        launchApp();
        DateVipChooseActivity vip = Robolectric.buildActivity(DateVipChooseActivity.class).setup().get();
        RecyclerView tiles = vip.findViewById(R.id.rv_avatar);
        assertEquals(8, tiles.getAdapter().getItemCount());
        tile(tiles, 0).performClick();
        assertEquals(View.VISIBLE, tile(tiles, 0).findViewById(R.id.delete).getVisibility());
        assertEquals("您已提交申请，请等待审核", submitted(vip));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPagesAndAnEmptyOneKeepsTheShownOffers() throws Exception {
        for (int i = 10; i < 30; i++) {
            // Twenty G offers in 330100, with phones ending 10 to 29.
            offer("138000102" + i, "小杭" + i, "G", "运动", "330100");
        }
        MainActivity main = launchApp();
        open(main, R.id.tv_date);
        RecyclerView grid = main.findViewById(R.id.rv_beau);
        // The grid's parent is the SwipeRefreshLayout, whose indicator shows a page load is
        // running.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) grid.getParent();
        waitFor(() -> !refresh.isRefreshing());
        main.findViewById(R.id.fl_city).performClick();
        // Filtering to 杭州 leaves only these twenty offers, loaded ten to a page.
        row(main.findViewById(R.id.rv_item), "杭州").performClick();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(10, grid.getAdapter().getItemCount());
        for (int page = 2; page <= 3; page++) { // the third page is empty
            idle();
            // Scrolling far past the end starts the next page load, which the refresh indicator
            // shows.
            grid.scrollBy(0, 100000);
            assertTrue(refresh.isRefreshing());
            waitFor(() -> !refresh.isRefreshing());
            // The count stays 20 after the empty third page, so an empty page keeps the rows
            // already shown.
            assertEquals(20, grid.getAdapter().getItemCount());
        }
    }
}
