package com.alvatix.aalife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.ServerTestBase;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.res.LoginResponse;
import com.alvatix.aalife.model.PublishActiveObj;
import com.alvatix.aalife.model.res.ActiveListSearchResponse;
import com.alvatix.aalife.net.DateFormats;
import com.elsato.app.ViewIds;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the group-activity tests: seeding activities through the app's own submit call,
 * following started screens and answering the app's dialogs.
 */
abstract class ActivityJobsBase extends ServerTestBase {

    /** Publishes an activity at venue V1 as the logged-in member through ServerApi.submitActivity; gives its id. */
    static String publish(String type, String title, int total, float fee, String password) {
        return publish(type, title, total, fee, password, "V1");
    }

    static String publish(String type, String title, int total, float fee, String password, String venue) {
        PublishActiveObj form = new PublishActiveObj();
        form.type = type;
        form.title = title;
        form.introduce = "一起玩";
        form.spaceId = venue;
        form.drinks = "啤酒";
        form.startTime = DateFormats.formatSlashDateTime(System.currentTimeMillis() + 3_600_000L);
        form.endTime = DateFormats.formatSlashDateTime(System.currentTimeMillis() + 7_200_000L);
        form.total = total;
        form.fee = fee;
        form.password = password;
        ActiveBaseFragment.activityForm = form;
        String[] reply = new String[1];
        ServerApi.submitActivity(text -> reply[0] = text);
        waitFor(() -> reply[0] != null);
        assertTrue(reply[0], reply[0].contains("\"success\":true"));
        reply[0] = null;
        ServerApi.listMyActivities(text -> reply[0] = text, 1, title);
        waitFor(() -> reply[0] != null);
        return JSON.parseObject(reply[0], ActiveListSearchResponse.class).data.rows.get(0).id;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static ActiveDetailActivity detail(String id) {
        ActiveDetailActivity detail = open(ActiveDetailActivity.class,
                new Intent().putExtra("id", id));
        waitFor(() -> detail.activeObj != null);
        return detail;
    }

    /** Opens the screen that the given one started last, checking that it is the expected one. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button of the shown dialog with the given tag. */
    static void answer(FragmentActivity activity, String tag, int button) {
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getView().findViewById(button).performClick();
        idle();
    }

    /** Types into the shown EditTextDialog and confirms. */
    static void enter(FragmentActivity activity, String text) {
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("EditTextDialog");
        ((EditText) dialog.getView().findViewById(ViewIds.et_msg)).setText(text);
        dialog.getView().findViewById(ViewIds.btn_ok).performClick();
        idle();
    }

    static String dialogText(FragmentActivity activity, String tag) {
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return ((android.widget.TextView) dialog.getView().findViewById(ViewIds.tv_msg)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    /** Lays the list out (480 x height px) and gives the row at the adapter position. */
    static View row(RecyclerView list, int position, int height) {
        layout(list, height);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void layout(View list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
    }

    static void clickRow(RecyclerView list, int position) {
        row(list, position, 4000).performClick();
        idle();
    }

    /** Flings the list to its end, as a user scrolling down does. */
    static void scrollToEnd(RecyclerView list) {
        layout(list, 800);
        list.scrollBy(0, 100000);
        idle();
    }

    /** Pulls the list down from its top, ending the gesture of its refresh layout. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        for (int i = 0; i < layout.getChildCount(); i++)
            if (layout.getChildAt(i) instanceof RecyclerView) ((RecyclerView) layout.getChildAt(i)).scrollToPosition(0);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Logs the member in again through the app's call, e.g. after a permission was granted. */
    static void login(String phone, String password) {
        String[] reply = new String[1];
        ServerApi.login(phone, password, text -> reply[0] = text);
        waitFor(() -> reply[0] != null);
        AccountManager.getInstance().saveLoginInfo(JSON.parseObject(reply[0], LoginResponse.class).data);
    }
}
