/*
 * Shared helpers for the money tests drive the app's own server calls against the test server and
 * open screens under Robolectric the way the app would. A member is registered and logged in
 * first, because post and the ServerApi calls send the logged-in member's credentials. Money is
 * then added with topUp and a seed activity is made with activity. After that, screens are opened
 * with detail, start, next or open and inspected with tap, shows and check. Every screen step ends
 * in settle, which waits until the HTTP client has no running call and the main looper is idle, so
 * assertions see replies already applied.
 */
package com.alvatix.aalife.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alvatix.aalife.R;
import com.alvatix.aalife.ServerTestBase;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.PayTask;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.model.MoneyAccount;
import com.alvatix.aalife.model.MoneyDetail;
import com.alvatix.aalife.model.OrderObj;
import com.alvatix.aalife.model.res.MoneyAccountResponse;
import com.alvatix.aalife.model.res.MoneyListResponse;
import com.alvatix.aalife.model.res.MyOrderListResponse;
import com.alvatix.aalife.model.res.PayResponse;
import com.alvatix.aalife.net.FormParams;
import com.elsato.yb.callback.ApiRequest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

/** Helpers of the money job tests: members, money, seeds, and screens followed as the app starts them. */
abstract class MoneyJobsBase extends ServerTestBase {

    /**
     * Runs after every test, so a paid answer set on PayTask by one test cannot carry into the
     * next.
     */
    @After
    public void answerUnpaid() {
        PayTask.setAnswerPaid(false);
    }

    /** A secure request of the logged-in member, with the given keys and values. */
    static String post(String path, String... params) {
        // The form starts from the logged-in member's parameters, so post only works once a member
        // is logged in.
        FormBody.Builder form = FormParams.addUserParams(null, App.appContext);
        // params are read as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        // The request goes through ApiRequest like the app's own calls, and reply turns its
        // callback into the returned String for fastjson to parse.
        return reply(cb -> new ApiRequest<String>(cb).path(path).execute(form.build()));
    }

    /** Registers the member; the app stays logged in as it, with its phone cached as a login leaves it. */
    static String member(String phone, String name) {
        // Every member shares the password secret1, which loginAs relies on.
        String id = registerMember(phone, "secret1", name);
        AccountManager.getInstance().setCachedPhone(phone);
        return id;
    }

    static void loginAs(String phone) {
        // Uses the password that member registered with, then caches the phone the same way member
        // does.
        logIn(phone, "secret1");
        AccountManager.getInstance().setCachedPhone(phone);
    }

    /** Recharges through the app's calls and lets the billing host confirm the Alipay order. */
    static void topUp(String money) {
        // The recharge creates an order whose id is needed both for the Alipay call and for the
        // confirmation.
        PayResponse order = JSON.parseObject(reply(cb -> ServerApi.chongzhi(App.appContext, cb, money)), PayResponse.class);
        reply(cb -> ServerApi.payAlipay(App.appContext, cb, order.data.orderId));
        // The server is told directly that the order is paid. This happens after the app has asked
        // for the Alipay payment.
        server.confirmPayment(order.data.orderId);
    }

    static MoneyAccount account() {
        // Tests compare the money field of this account after each payment.
        return JSON.parseObject(reply(cb -> ServerApi.getAccountInfo(App.appContext, cb)), MoneyAccountResponse.class).data;
    }

    static List<OrderObj> orders() {
        // Tests index this list with the newest order first. For example, after a join and a 50
        // top-up, index 0 is the 50 top-up and index 1 the 30 activity order.
        return JSON.parseObject(post("/scure/order/list"), MyOrderListResponse.class).data.rows;
    }

    /** The pay type and state of the member's order, newest first. */
    static String order(int index) {
        OrderObj order = orders().get(index);
        // Joining the two values with a space lets one assertion check both, e.g. BALANCE SUCCESS
        // or NONE INIT.
        return order.payType + " " + order.payStatus;
    }

    static MoneyDetail lastBill(String type) {
        // Takes the first bill of the type. An empty list throws IndexOutOfBoundsException.
        return JSON.parseObject(post("/scure/bill/list", "type", type), MoneyListResponse.class).data.rows.get(0);
    }

    static void bindAlipay(String phone) {
        // The SMS code is sent with a null callback, so nothing waits on the reply; waitFor polls
        // the server until it has recorded a code for the phone.
        ServerApi.sendSmsCode(phone, null);
        waitFor(() -> server.smsCode(phone) != null);
        // The recorded code is passed back as verifyCode, which is what lets the bind succeed.
        post("/scure/member/bind/alipay", "alipayId", "zs@example.com", "alipayName", "张三", "verifyCode", server.smsCode(phone));
    }

    /** A new owner's activity (VIPAB, 6 seats, 30 yuan, 红包局) and a new member logged in, joined or not. */
    static String activity(String ownerPhone, String phone, boolean joined) {
        // Registering the owner also logs it in, and it is granted VIP first, so the submit and
        // the list below run as the owner.
        server.grant(member(ownerPhone, "局主"), "VIP");
        // format(Object) accepts the millisecond long directly as a Number, giving yyyy/MM/dd
        // HH:mm:ss text.
        SimpleDateFormat time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // Starts 86,400,000 ms (one day) from now, so the activity is still ahead when joined; it
        // ends 10,800,000 ms (three hours) later.
        long start = System.currentTimeMillis() + 86_400_000L;
        post("/scure/activity/submit", "type", "VIPAB", "title", "红包局", "spaceId", "V1", "total", "6", "fee", "30",
                "startTime", time.format(start), "endTime", time.format(start + 10_800_000L));
        // Relies on the activity just submitted being the first row of the owner's list.
        String activityId = JSON.parseObject(post("/scure/activity/list")).getJSONObject("data").getJSONArray("rows").getJSONObject(0).getString("id");
        // Registering the participant switches the logged-in member, so the join and the caller's
        // later steps act as the participant.
        member(phone, "参与人");
        if (joined) {
            // The join leaves a pending 30-yuan order, which the pay tests then find in orders().
            reply(cb -> ServerApi.joinActivity(App.appContext, cb, activityId, ""));
        }
        return activityId;
    }

    /** The activity detail as the activity list opens it. */
    static ActiveDetailActivity detail(String activityId) throws Exception {
        // The app is launched before the detail starts, so the detail opens inside a running app
        // as it would from the list.
        launchApp();
        return start(ActiveDetailActivity.class, new Intent(App.appContext, ActiveDetailActivity.class).putExtra("id", activityId));
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup runs create, start and resume, then settle waits for the screen's first requests
        // to be answered.
        A screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    /** The screen that the given one started, created as Android would, once its replies are in. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        // follow builds the activity that from asked to start; settle then lets its loading
        // requests finish before the caller looks at it.
        A screen = follow(from, type);
        settle();
        return screen;
    }

    static <A extends Activity> A open(Activity from, int viewId, Class<A> type) {
        from.findViewById(viewId).performClick();
        return next(from, type);
    }

    static <A extends Activity> A open(Activity from, String text, Class<A> type) {
        tap(from, text);
        return next(from, type);
    }

    /** Taps the innermost clickable view that shows the text. */
    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View target = null;
        // Each touchable showing the text replaces the earlier match, so the last one in
        // getTouchables order wins; that is the innermost when matches are nested.
        for (View view : root.getTouchables()) {
            target = texts(view).contains(text) ? view : target;
        }
        // With no match, target stays null and performClick throws NullPointerException.
        target.performClick();
        settle();
    }

    /** Types the text into the field, taps the button and asserts the toast that follows. */
    static void check(Activity screen, String button, int viewId, String text, String toast) {
        type(screen, viewId, text);
        tap(screen, button);
        // tap has already settled, so the toast raised by the reply is present when it is read.
        assertEquals(toast, toast());
    }

    static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rv);
    }

    static View row(Activity screen, int index) {
        // getChildAt counts laid-out children, not adapter positions, so only rows currently on
        // screen are reachable.
        return list(screen).getChildAt(index);
    }

    /** Asserts the texts shown below the view, in screen order; a shown date reads DATE. */
    static void shows(View view, String... expected) {
        // The back-reference \1 makes both date separators the same, and [ :\d]* swallows a
        // following time. For example, 2030/01/01 18:00 becomes DATE, and two dates in a row give
        // DATE, DATE. Comparing the list strings checks order and count together.
        assertEquals(Arrays.asList(expected).toString(), texts(view).toString().replaceAll("\\d{4}([-/])\\d\\d\\1\\d\\d[ :\\d]*", "DATE"));
    }

    static void shows(Activity screen, String... expected) {
        // android.R.id.content is the root of the screen's own layout, so the window decor's texts
        // are left out.
        shows(screen.findViewById(android.R.id.content), expected);
    }

    /** Waits until no request is in flight and every reply has been handled. */
    static void settle() {
        // Reads ApiRequest's static OkHttpClient by reflection to count its running calls; the
        // field must keep the name client.
        OkHttpClient client = ReflectionHelpers.getStaticField(ApiRequest.class, "client");
        waitFor(() -> {
            idle();
            // Both conditions are needed: a call may still be running while the looper is idle, or
            // a reply may be delivered but its posted work not yet run.
            return client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }
}
