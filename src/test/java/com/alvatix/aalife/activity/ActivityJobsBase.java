/*
 * Shared static helpers for the activity tests. They seed members, activities and joins through
 * the app's own ServerApi calls, open detail screens, click views, fill EditTextDialog prompts and
 * trigger pull-to-refresh. Seeding acts as the currently logged-in member, so callers must
 * register or log in first. publish writes the static ActiveBaseFragment.activityForm draft that
 * the publish screens also use.
 */
package com.alvatix.aalife.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.ServerTestBase;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.ActiveObj;
import com.alvatix.aalife.model.PublishActiveObj;
import com.alvatix.aalife.model.res.ActiveListSearchResponse;
import com.alvatix.aalife.net.DateFormats;
import com.elsato.app.ViewIds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** Helpers of the group-activity tests: seeding through the app's own calls, following screens, answering dialogs. */
abstract class ActivityJobsBase extends ServerTestBase {
    /**
     * PASSWORD is used for every member registered here, so tests can log back in as any of them.
     * APPLIED is the message dialog text expected after applying for VIP.
     */
    static final String PASSWORD = "pw1234", APPLIED = "您已提交申请，3-5个\n工作日内开通，请关注";

    static String member(String phone, String nickname) {
        return registerMember(phone, PASSWORD, nickname);
    }

    /** Publishes as the logged-in member through ServerApi.submitActivity (venue V1 unless given); gives the id. */
    static String publish(String type, String title, int total, float fee, String password, String... venue) {
        // The form is stored in the static draft before submitActivity runs.
        PublishActiveObj form = ActiveBaseFragment.activityForm = new PublishActiveObj();
        form.type = type;
        form.title = title;
        form.introduce = "一起玩";
        form.spaceId = venue.length > 0 ? venue[0] : "V1";
        form.drinks = "啤酒";
        // The start is one hour from now and the end two hours from now, so both lie in the
        // future.
        form.startTime = DateFormats.formatSlashDateTime(System.currentTimeMillis() + 3_600_000L);
        form.endTime = DateFormats.formatSlashDateTime(System.currentTimeMillis() + 7_200_000L);
        form.total = total;
        form.fee = fee;
        form.password = password;
        // The raw reply must contain a true success flag. The id is then looked up by title, so
        // titles should be unique for the logged-in member.
        assertTrue(reply(ServerApi::submitActivity).contains("\"success\":true"));
        return found(title).id;
    }

    static ActiveObj found(String title) {
        // Takes the first row of page 1 of the member's own activities matching the title.
        return JSON.parseObject(reply(c -> ServerApi.listMyActivities(c, 1, title)), ActiveListSearchResponse.class).data.rows.get(0);
    }

    static ActivityController<ActiveDetailActivity> detailScreen(String id) {
        ActivityController<ActiveDetailActivity> c = Robolectric.buildActivity(ActiveDetailActivity.class,
                new Intent().putExtra("id", id)).setup();
        // Returns only after the detail request has filled activeObj, so callers can read it at
        // once.
        waitFor(() -> c.get().activeObj != null);
        return c;
    }

    static ActiveDetailActivity detail(String id) {
        return detailScreen(id).get();
    }

    static void join(String id, String password) {
        // A null password joins an activity that has no code.
        reply(c -> ServerApi.joinActivity(RuntimeEnvironment.getApplication(), c, id, password));
    }

    static Intent started(Activity from) {
        // Takes the next started intent from the activity's shadow, so successive calls return
        // successive starts.
        return shadowOf(from).getNextStartedActivity();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static void click(View view, int id) {
        view.findViewById(id).performClick();
    }

    static void enter(FragmentActivity activity, String text) {
        // Finds the dialog tagged EditTextDialog, sets its text, taps OK, then idles so the click
        // is handled before returning.
        View dialog = dialog(activity, "EditTextDialog");
        ((EditText) dialog.findViewById(ViewIds.et_msg)).setText(text);
        dialog.findViewById(ViewIds.btn_ok).performClick();
        idle();
    }

    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // The list is scrolled to the top first. Then the private mListener is read by reflection,
        // refreshing is set, and onRefresh is called directly; no touch events are sent.
        for (int i = 0; i < layout.getChildCount(); i++)
            if (layout.getChildAt(i) instanceof RecyclerView) ((RecyclerView) layout.getChildAt(i)).scrollToPosition(0);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
