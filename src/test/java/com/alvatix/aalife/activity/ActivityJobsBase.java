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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.ServerTestBase;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.ActiveObj;
import com.alvatix.aalife.model.PublishActiveObj;
import com.alvatix.aalife.model.res.ActiveListSearchResponse;
import com.alvatix.aalife.model.res.LoginResponse;
import com.alvatix.aalife.net.DateFormats;
import com.elsato.app.ViewIds;
import com.elsato.yb.callback.TextInputCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Helpers of the group-activity tests: seeding through the app's own calls, following screens, answering dialogs. */
abstract class ActivityJobsBase extends ServerTestBase {
    static final String YN = "YNDialogFragment", MSG = "MessageDialogFragment", APPLIED = "您已提交申请，3-5个\n工作日内开通，请关注";

    static String member(String phone, String nickname) {
        return registerMember(phone, "pw1234", nickname);
    }

    /** Publishes as the logged-in member through ServerApi.submitActivity (venue V1 unless given); gives the id. */
    static String publish(String type, String title, int total, float fee, String password, String... venue) {
        PublishActiveObj form = ActiveBaseFragment.activityForm = new PublishActiveObj();
        form.type = type;
        form.title = title;
        form.introduce = "一起玩";
        form.spaceId = venue.length > 0 ? venue[0] : "V1";
        form.drinks = "啤酒";
        form.startTime = DateFormats.formatSlashDateTime(System.currentTimeMillis() + 3_600_000L);
        form.endTime = DateFormats.formatSlashDateTime(System.currentTimeMillis() + 7_200_000L);
        form.total = total;
        form.fee = fee;
        form.password = password;
        assertTrue(reply(ServerApi::submitActivity).contains("\"success\":true"));
        return found(title).id;
    }

    /** Makes the call and waits for its reply. */
    static String reply(Consumer<TextInputCallback> call) {
        String[] reply = new String[1];
        call.accept(text -> reply[0] = text);
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    static ActiveObj found(String title) {
        return JSON.parseObject(reply(c -> ServerApi.listMyActivities(c, 1, title)), ActiveListSearchResponse.class).data.rows.get(0);
    }

    static void relogin(String phone) {
        AccountManager.getInstance().saveLoginInfo(JSON.parseObject(reply(c -> ServerApi.login(phone, "pw1234", c)), LoginResponse.class).data);
    }

    static ActivityController<ActiveDetailActivity> detailScreen(String id) {
        ActivityController<ActiveDetailActivity> c = Robolectric.buildActivity(ActiveDetailActivity.class,
                new Intent().putExtra("id", id)).setup();
        waitFor(() -> c.get().activeObj != null);
        return c;
    }

    static ActiveDetailActivity detail(String id) {
        return detailScreen(id).get();
    }

    static void join(String id, String password) {
        reply(c -> ServerApi.joinActivity(RuntimeEnvironment.getApplication(), c, id, password));
    }

    /** Opens the screen that the given one started last, checking that it is the expected one. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = started(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return activity;
    }

    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static Intent awaitStart(Activity from, Class<?> screen) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = started(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static void click(View view, int id) {
        view.findViewById(id).performClick();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View dialog(FragmentActivity activity, String tag) {
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    static void answer(FragmentActivity activity, String tag, int button) {
        dialog(activity, tag).findViewById(button).performClick();
        idle();
    }

    static void enter(FragmentActivity activity, String text) {
        View dialog = dialog(activity, "EditTextDialog");
        ((EditText) dialog.findViewById(ViewIds.et_msg)).setText(text);
        dialog.findViewById(ViewIds.btn_ok).performClick();
        idle();
    }

    static String dialogText(FragmentActivity activity, String tag) {
        return ((TextView) dialog(activity, tag).findViewById(ViewIds.tv_msg)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    static View row(RecyclerView list, int position, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return position < 0 ? null : list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(RecyclerView list, int position) {
        row(list, position, 4000).performClick();
        idle();
    }

    static void scrollToEnd(RecyclerView list) {
        row(list, -1, 800);
        list.scrollBy(0, 100000);
        idle();
    }

    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        for (int i = 0; i < layout.getChildCount(); i++)
            if (layout.getChildAt(i) instanceof RecyclerView) ((RecyclerView) layout.getChildAt(i)).scrollToPosition(0);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
