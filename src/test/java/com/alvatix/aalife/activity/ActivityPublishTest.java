/*
 * Walks the publish flow from MainActivity's add button: the type choice, then the venue list or a
 * venue's detail, then step one with venue, times, drink, count and fee, then step two with title,
 * content, code and picture, ending back on MainActivity. Each screen is reached by follow from
 * the previous one. The result is checked by looking up the new activity by title through found.
 * Tests also cover VIP-only types, the boys and girls split, the validation toasts and a lost
 * shared draft.
 */
package com.alvatix.aalife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.R;
import com.alvatix.aalife.model.ActiveObj;
import com.elsato.app.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

/** Publishing an activity in its steps, from the main screen's add button. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPublishTest extends ActivityJobsBase {

    /**
     * Launches the app, taps add and returns the type screen it opens.
     */
    static PublishTypeActivity types() throws Exception {
        MainActivity main = launchApp();
        main.addButton.performClick();
        return follow(main, PublishTypeActivity.class);
    }

    static ActiveAddressListActivity venues(String typeLabel) throws Exception {
        return venues(types(), typeLabel);
    }

    /**
     * Types are chosen by their visible label. The venue list is ready once it holds its 4 venues.
     */
    static ActiveAddressListActivity venues(PublishTypeActivity types, String typeLabel) {
        click(types, typeLabel);
        ActiveAddressListActivity venues = follow(types, ActiveAddressListActivity.class);
        waitFor(() -> venues.listAdapter.getItemCount() == 4);
        return venues;
    }

    static PublishActiveFirstActivity stepOne(ActiveAddressListActivity venues, int venue) {
        // The row's own tv_here_ok picks the venue directly, without opening its detail screen.
        row(venues.findViewById(R.id.rv_address), venue, 2000).findViewById(R.id.tv_here_ok).performClick();
        return follow(venues, PublishActiveFirstActivity.class);
    }

    /**
     * Persons and fee are both typed before 下一步, since step one refuses either one missing.
     */
    static PublishActiveSecondActivity stepTwo(PublishActiveFirstActivity first, String persons, String fee) {
        type(first, R.id.et_person_count, persons);
        type(first, R.id.et_every_cost, fee);
        click(first, "下一步");
        return follow(first, PublishActiveSecondActivity.class);
    }

    static ActiveObj submit(PublishActiveSecondActivity second, String title) {
        type(second, R.id.ed_active_title, title);
        type(second, R.id.ed_active_content, "一起来");
        click(second, "发布");
        // Publishing returns to MainActivity and finishes step two. The activity is then read back
        // by its title.
        awaitStart(second, MainActivity.class);
        assertTrue(second.isFinishing());
        return found(title);
    }

    @Test
    public void publishAFriendsActivityThroughAllSteps() throws Exception {
        member("13700000031", "发布者");
        ActiveAddressListActivity venues = venues("朋友圈AA");
        // Searching venues for 餐厅 leaves one venue, whose detail shows its description and a
        // minimum spend of 500.
        type(venues, R.id.ed_address, "餐厅");
        click(venues, R.id.tv_search);
        waitFor(() -> venues.listAdapter.getItemCount() == 1);
        clickRow(venues.findViewById(R.id.rv_address), 0);
        ActiveAddressDetailActivity venue = follow(venues, ActiveAddressDetailActivity.class);
        waitFor(() -> text(venue, R.id.tv_address_content).equals("粤菜，包间可坐12人。"));
        assertEquals("￥500", text(venue, R.id.tv_less_money));
        // the venue's one picture shows on the current page and on the next, each in its own view
        assertEquals(2, ((ViewPager) venue.findViewById(R.id.vp)).getChildCount());
        click(venue, R.id.tv_here_ok);

        PublishActiveFirstActivity first = follow(venue, PublishActiveFirstActivity.class);
        assertEquals("江畔餐厅", text(first, R.id.tv_table_address));
        assertEquals("朋友圈AA", text(first, R.id.tv_active_type));
        // Start and end are both picked one day ahead, so startTime must be more than 24 hours
        // away.
        click(first, R.id.tv_time_start);
        pickDaysAhead(1);
        click(first, R.id.tv_time_end);
        pickDaysAhead(1);
        click(first, R.id.tv_active_drink);
        // Waits until the drink dialog is showing. Its item 1 is 红酒.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "选择饮食".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("红酒", text(first, R.id.tv_active_drink));
        type(first, R.id.et_person_count, "5");
        // With 5 persons, the slot at index 5 shows the add drawable.
        assertEquals(R.drawable.ic_add_active, shadowOf(first.sites.get(5).getBackground()).getCreatedFromResId());

        PublishActiveSecondActivity second = stepTwo(first, "5", "25");
        // Entering a code makes hasPwd true on the published activity.
        type(second, R.id.ed_yanzhengma, "6666");
        ActiveObj made = submit(second, "周末粤菜局");
        // The expected string joins the type, the venue, the drink, the total of 5, the cost text
        // for a fee of 25 and hasPwd.
        assertEquals("FRIAA 江畔餐厅 红酒 5 ￥25/人 true", made.type + " " + made.space.name + " " + made.drinks + " "
                + made.total + " " + made.cost + " " + made.hasPwd);
        assertTrue(made.startTime > System.currentTimeMillis() + 24 * 3_600_000L);
    }

    @Test
    public void changingVenueKeepsTheTypeAndAGalleryPictureIsUploaded() throws Exception {
        member("13700000032", "配图者");
        PublishActiveFirstActivity first = stepOne(venues("我请客"), 0);
        // Changing the venue goes back to the list. The new venue replaces the address while the
        // chosen type 我请客 stays.
        click(first, R.id.ll_change_space);
        ActiveAddressListActivity again = follow(first, ActiveAddressListActivity.class);
        waitFor(() -> again.listAdapter.getItemCount() == 4);
        PublishActiveFirstActivity changed = stepOne(again, 1);
        assertEquals("麦浪KTV", text(changed, R.id.tv_table_address));
        assertEquals("我请客", text(changed, R.id.tv_active_type));
        PublishActiveSecondActivity second = stepTwo(changed, "4", "0");
        click(second, R.id.iv_upload_pic);
        // The photo dialog's gallery entry starts an intent. Its result is fed back as a 2400 by
        // 2400 PNG file, after which the action sheet must be closed.
        click(second.photoDialog, R.id.tv_xc);
        Intent gallery = started(second);
        File picked = png(new File(second.getCacheDir(), "picked.png"), 2400, 2400);
        shadowOf(second).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertFalse(second.actionSheet.isShow());
        ActiveObj made = submit(second, "带图的局");
        assertEquals("麦浪KTV", made.space.name);
        // The uploaded picture is served under /picture/P.
        assertTrue(made.pictureUrl.contains("/picture/P"));
        // a square picture over 1080 pixels is read at half its size before the upload
        assertEquals(1200, ImageIO.read(new URL(made.pictureUrl)).getWidth());
    }

    @Test
    public void aVipSplitsBoysAndGirlsThatMustFitTheCount() throws Exception {
        // The new member is made VIP and then logs in again before choosing the VIP type.
        server.grant(member("13700000033", "VIP发布者"), "VIP");
        logIn("13700000033", PASSWORD);
        PublishActiveFirstActivity first = stepOne(venues("男A女免（VIP）"), 0);
        click(first, R.id.v_person_ab);
        // The split dialog's 3 boys and 2 girls set the count to 5.
        View split = dialog(first, "VipABEditDialog");
        ((EditText) split.findViewById(R.id.ed_boy)).setText("3");
        ((EditText) split.findViewById(R.id.ed_girl)).setText("2");
        click(split, R.id.tv_confirm);
        idle();
        assertEquals("5", text(first, R.id.et_person_count));
        type(first, R.id.et_every_cost, "100");
        // Raising the count to 6 no longer matches 3 + 2, so 下一步 is refused. Step two then runs
        // with 5.
        type(first, R.id.et_person_count, "6");
        click(first, "下一步");
        assertEquals("请设置正确的男女人数！", toast());
        PublishActiveSecondActivity second = stepTwo(first, "5", "100");
        // This type shows no verification-code row, so no code is typed, and the split ends up in
        // the remark.
        assertEquals(View.GONE, second.findViewById(R.id.ll_yanzhengma).getVisibility());
        assertEquals("男3人 女2人", submit(second, "男A女免局").remark);
    }

    @Test
    public void vipTypesOfferTheApplicationAndStepsRejectMissingFields() throws Exception {
        member("13700000035", "粗心人");
        PublishTypeActivity types = types();
        click(types, "AA（VIP）");
        // A non-VIP member tapping a VIP type is offered the application, and btn_r applies and
        // shows APPLIED.
        answer(types, YN, ViewIds.btn_r);
        waitFor(() -> types.getSupportFragmentManager().findFragmentByTag(MSG) != null);
        assertEquals(APPLIED, dialogText(types, MSG));

        PublishActiveFirstActivity first = stepOne(venues(types, "朋友圈AA"), 0);
        click(first, R.id.tv_active_type);
        // Item 3 of the type list is refused for a non-VIP member, and the type stays as it was.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("对不起您还不是VIP", toast());
        assertEquals("朋友圈AA", text(first, R.id.tv_active_type));
        // Step one checks the count before the fee.
        click(first, "下一步");
        assertEquals("请输入参与人数", toast());
        type(first, R.id.et_person_count, "4");
        click(first, "下一步");
        assertEquals("请输入费用", toast());
        PublishActiveSecondActivity second = stepTwo(first, "4", "20");
        // Each row gives a title, a content and the expected toast, matching the order of the
        // checks. The last row still leaves the code empty.
        String[][] steps = {{"", "", "标题不能为空"}, {"没写完", "", "发布内容不能为空"}, {"没写完", "内容", "验证码不能为空"}};
        for (String[] step : steps) {
            type(second, R.id.ed_active_title, step[0]);
            type(second, R.id.ed_active_content, step[1]);
            click(second, "发布");
            assertEquals(step[2], toast());
        }
        // as when Android starts the app again on this step: the shared draft is gone
        ActiveBaseFragment.activityForm = null;
        // With title and content filled and the code still empty, the missing draft is reported
        // instead of the code.
        type(second, R.id.ed_active_content, "内容");
        click(second, "发布");
        assertEquals("系统异常", toast());
    }
}
