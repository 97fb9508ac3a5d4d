package com.alvatix.aalife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.ActiveObj;
import com.alvatix.aalife.model.res.ActiveListSearchResponse;
import com.elsato.app.ViewIds;
import com.elsato.yb.view.DateTimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Publishing an activity in its steps, from the main screen's add button. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPublishTest extends ActivityJobsBase {

    /** Clicks the shown view whose text is exactly the given one. */
    static void clickText(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        view.performClick();
        idle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** From the main screen's add button through the type chooser to the venue list. */
    static ActiveAddressListActivity venues(String typeLabel) throws Exception {
        MainActivity main = launchApp();
        main.addButton.performClick();
        PublishTypeActivity types = follow(main, PublishTypeActivity.class);
        clickText(types, typeLabel);
        ActiveAddressListActivity venues = follow(types, ActiveAddressListActivity.class);
        waitFor(() -> venues.listAdapter.getItemCount() > 0);
        return venues;
    }

    /** Sets the date of the shown date-time dialog one day on, as a turn of its day wheel does, and confirms. */
    static void nextDay() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker days = dialog.findViewById(ViewIds.np_date);
        days.setValue(1);
        View picker = days;
        while (!(picker instanceof DateTimePicker)) picker = (View) picker.getParent();
        ((DateTimePicker) picker).onValueChange(days, 0, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static ActiveObj published(String title) {
        String[] reply = new String[1];
        ServerApi.listMyActivities(text -> reply[0] = text, 1, title);
        waitFor(() -> reply[0] != null);
        return JSON.parseObject(reply[0], ActiveListSearchResponse.class).data.rows.get(0);
    }

    @Test
    public void aMemberPublishesAFriendsActivityThroughAllSteps() throws Exception {
        registerMember("13700000031", "pw1234", "发布者");
        ActiveAddressListActivity venues = venues("朋友圈AA");
        assertEquals("FRIAA", ActiveBaseFragment.activityForm.type);
        type(venues, R.id.ed_address, "餐厅");
        venues.findViewById(R.id.tv_search).performClick();
        waitFor(() -> venues.listAdapter.getItemCount() == 1);
        RecyclerView rows = venues.findViewById(R.id.rv_address);
        clickRow(rows, 0);
        ActiveAddressDetailActivity venue = follow(venues, ActiveAddressDetailActivity.class);
        waitFor(() -> text(venue, R.id.tv_address_content).equals("粤菜，包间可坐12人。"));
        assertEquals("￥500", text(venue, R.id.tv_less_money));
        venue.findViewById(R.id.tv_here_ok).performClick();

        PublishActiveFirstActivity first = follow(venue, PublishActiveFirstActivity.class);
        assertEquals("江畔餐厅", text(first, R.id.tv_table_address));
        assertEquals("朋友圈AA", text(first, R.id.tv_active_type));
        first.findViewById(R.id.tv_time_start).performClick();
        nextDay();
        first.findViewById(R.id.tv_time_end).performClick();
        nextDay();
        first.findViewById(R.id.tv_active_drink).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "选择饮食".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("红酒", text(first, R.id.tv_active_drink));
        type(first, R.id.et_person_count, "5");
        assertEquals(R.drawable.ic_add_active, shadowOf(first.sites.get(5).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_site_normal, shadowOf(first.sites.get(6).getBackground()).getCreatedFromResId());
        type(first, R.id.et_every_cost, "25");
        clickText(first, "下一步");

        PublishActiveSecondActivity second = follow(first, PublishActiveSecondActivity.class);
        type(second, R.id.ed_active_title, "周末粤菜局");
        type(second, R.id.ed_active_content, "一起吃早茶");
        type(second, R.id.ed_yanzhengma, "6666");
        clickText(second, "发布");
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(second).getComponent().getClassName());
        assertTrue(second.isFinishing());

        ActiveObj made = published("周末粤菜局");
        assertEquals("FRIAA", made.type);
        assertEquals("江畔餐厅", made.space.name);
        assertEquals("红酒", made.drinks);
        assertEquals(5, made.total);
        assertEquals("￥25/人", made.cost);
        assertTrue(made.hasPwd);
        assertTrue(made.startTime > System.currentTimeMillis() + 24 * 3_600_000L);
    }

    @Test
    public void aPictureFromTheGalleryIsUploadedWithTheActivity() throws Exception {
        registerMember("13700000032", "pw1234", "配图者");
        ActiveAddressListActivity venues = venues("我请客");
        row(venues.findViewById(R.id.rv_address), 0, 2000).findViewById(R.id.tv_here_ok).performClick();
        PublishActiveFirstActivity first = follow(venues, PublishActiveFirstActivity.class);
        type(first, R.id.et_person_count, "4");
        type(first, R.id.et_every_cost, "0");
        clickText(first, "下一步");
        PublishActiveSecondActivity second = follow(first, PublishActiveSecondActivity.class);
        second.findViewById(R.id.iv_upload_pic).performClick();
        assertTrue(second.actionSheet.isShow());
        second.photoDialog.findViewById(R.id.tv_xc).performClick();
        Intent gallery = started(second);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = new File(second.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(second).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(!second.actionSheet.isShow());
        type(second, R.id.ed_active_title, "带图的局");
        type(second, R.id.ed_active_content, "有图");
        clickText(second, "发布");
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(second).getComponent().getClassName());
        assertTrue(published("带图的局").pictureUrl.contains("/picture/P"));
    }

    @Test
    public void aVipSplitsBoysAndGirlsAndTheSplitMustFitThePersonCount() throws Exception {
        String memberId = registerMember("13700000033", "pw1234", "VIP发布者");
        server.grant(memberId, "VIP");
        login("13700000033", "pw1234");
        ActiveAddressListActivity venues = venues("男A女免（VIP）");
        row(venues.findViewById(R.id.rv_address), 0, 2000).findViewById(R.id.tv_here_ok).performClick();
        PublishActiveFirstActivity first = follow(venues, PublishActiveFirstActivity.class);
        assertEquals("男A女免", text(first, R.id.tv_active_type));
        first.findViewById(R.id.v_person_ab).performClick();
        idle();
        View split = first.getSupportFragmentManager().findFragmentByTag("VipABEditDialog").getView();
        ((EditText) split.findViewById(R.id.ed_boy)).setText("3");
        ((EditText) split.findViewById(R.id.ed_girl)).setText("2");
        split.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("5", text(first, R.id.et_person_count));
        type(first, R.id.et_every_cost, "100");
        type(first, R.id.et_person_count, "6");
        clickText(first, "下一步");
        assertEquals("请设置正确的男女人数！", toast());
        type(first, R.id.et_person_count, "5");
        clickText(first, "下一步");
        PublishActiveSecondActivity second = follow(first, PublishActiveSecondActivity.class);
        assertEquals(View.GONE, second.findViewById(R.id.ll_yanzhengma).getVisibility());
        type(second, R.id.ed_active_title, "男A女免局");
        type(second, R.id.ed_active_content, "VIP专场");
        clickText(second, "发布");
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals("男3人 女2人", published("男A女免局").remark);
    }

    @Test
    public void changingTheVenueKeepsTheType() throws Exception {
        registerMember("13700000034", "pw1234", "换场地");
        ActiveAddressListActivity venues = venues("我请客");
        row(venues.findViewById(R.id.rv_address), 0, 2000).findViewById(R.id.tv_here_ok).performClick();
        PublishActiveFirstActivity first = follow(venues, PublishActiveFirstActivity.class);
        first.findViewById(R.id.ll_change_space).performClick();
        ActiveAddressListActivity again = follow(first, ActiveAddressListActivity.class);
        waitFor(() -> again.listAdapter.getItemCount() == 4);
        row(again.findViewById(R.id.rv_address), 1, 2000).findViewById(R.id.tv_here_ok).performClick();
        PublishActiveFirstActivity changed = follow(again, PublishActiveFirstActivity.class);
        assertEquals("麦浪KTV", text(changed, R.id.tv_table_address));
        assertEquals("我请客", text(changed, R.id.tv_active_type));
    }

    @Test
    public void theStepsRejectMissingFieldsAndVipOnlyChoices() throws Exception {
        registerMember("13700000035", "pw1234", "粗心人");
        ActiveAddressListActivity venues = venues("朋友圈AA");
        row(venues.findViewById(R.id.rv_address), 0, 2000).findViewById(R.id.tv_here_ok).performClick();
        PublishActiveFirstActivity first = follow(venues, PublishActiveFirstActivity.class);
        first.findViewById(R.id.tv_active_type).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("对不起您还不是VIP", toast());
        assertEquals("朋友圈AA", text(first, R.id.tv_active_type));
        clickText(first, "下一步");
        assertEquals("请输入参与人数", toast());
        type(first, R.id.et_person_count, "4");
        clickText(first, "下一步");
        assertEquals("请输入费用", toast());
        type(first, R.id.et_every_cost, "20");
        clickText(first, "下一步");
        PublishActiveSecondActivity second = follow(first, PublishActiveSecondActivity.class);
        clickText(second, "发布");
        assertEquals("标题不能为空", toast());
        type(second, R.id.ed_active_title, "没写完");
        clickText(second, "发布");
        assertEquals("发布内容不能为空", toast());
        type(second, R.id.ed_active_content, "内容");
        clickText(second, "发布");
        assertEquals("验证码不能为空", toast());
    }

    @Test
    public void aMemberWithoutVipIsOfferedTheApplication() throws Exception {
        registerMember("13700000036", "pw1234", "普通会员");
        MainActivity main = launchApp();
        main.addButton.performClick();
        PublishTypeActivity types = follow(main, PublishTypeActivity.class);
        clickText(types, "AA（VIP）");
        answer(types, "YNDialogFragment", ViewIds.btn_r);
        waitFor(() -> types.getSupportFragmentManager().findFragmentByTag("MessageDialogFragment") != null);
        assertEquals("您已提交申请，3-5个\n工作日内开通，请关注", dialogText(types, "MessageDialogFragment"));
    }
}
