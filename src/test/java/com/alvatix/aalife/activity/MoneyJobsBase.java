package com.alvatix.aalife.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alvatix.aalife.ServerTestBase;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.PayTask;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.model.MoneyAccount;
import com.alvatix.aalife.model.MoneyDetail;
import com.alvatix.aalife.model.OrderObj;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.model.res.LoginResponse;
import com.alvatix.aalife.model.res.MoneyAccountResponse;
import com.alvatix.aalife.model.res.MoneyListResponse;
import com.alvatix.aalife.model.res.MyOrderListResponse;
import com.alvatix.aalife.model.res.PayResponse;
import com.alvatix.aalife.net.FormParams;
import com.alvatix.aalife.net.JsonResponseHandler;
import com.elsato.yb.callback.ApiRequest;
import com.elsato.yb.callback.TextInputCallback;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;

/**
 * Helpers of the money job tests: members, top-ups through the app's own recharge, and screens
 * followed as the app starts them.
 */
abstract class MoneyJobsBase extends ServerTestBase {
    static final String PW = "secret1";

    @After
    public void answerUnpaid() {
        PayTask.setAnswerPaid(false);
    }

    static String call(Consumer<TextInputCallback> request) {
        String[] reply = new String[1];
        request.accept(text -> reply[0] = text);
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** Registers the member; the app stays logged in as it, with its phone cached as a login leaves it. */
    static String member(String phone, String name) {
        String id = registerMember(phone, PW, name);
        AccountManager.getInstance().setCachedPhone(phone);
        return id;
    }

    static void loginAs(String phone) {
        LoginResponse login = JSON.parseObject(call(cb -> ServerApi.login(phone, PW, cb)), LoginResponse.class);
        AccountManager.getInstance().saveLoginInfo(login.data);
        AccountManager.getInstance().setCachedPhone(phone);
    }

    /** Recharges through the app's calls and lets the billing host confirm the Alipay order. */
    static void topUp(String money) {
        PayResponse order = JSON.parseObject(call(cb -> ServerApi.chongzhi(App.appContext, cb, money)), PayResponse.class);
        call(cb -> ServerApi.payAlipay(App.appContext, cb, order.data.orderId));
        server.confirmPayment(order.data.orderId);
    }

    static MoneyAccount account() {
        return JSON.parseObject(call(cb -> ServerApi.getAccountInfo(App.appContext, cb)), MoneyAccountResponse.class).data;
    }

    static List<OrderObj> orders() {
        return JSON.parseObject(call(cb -> new ApiRequest<String>(cb).a("/scure/order/list")
                .execute(FormParams.addUserParams(null, App.appContext).build())), MyOrderListResponse.class).data.rows;
    }

    /** Binds an Alipay account through the app's calls with the SMS code. */
    static void bindAlipay(String phone) {
        ServerApi.sendSmsCode(phone, null);
        waitFor(() -> server.smsCode(phone) != null);
        call(cb -> ServerApi.bindAlipay(App.appContext, "张三", "zs@example.com", server.smsCode(phone), new JsonResponseHandler<BaseResponse>() {
            @Override
            protected void onData(BaseResponse data) {
                cb.onTextEntered(data.code);
            }

            @Override
            protected void onResponse(BaseResponse res) {
            }
        }));
    }

    /** Publishes a VIP boy-pays activity (6 seats, 30 yuan) as the logged-in member and gives its id. */
    static String publish(String ownerId) {
        server.grant(ownerId, "VIP");
        SimpleDateFormat time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        long start = System.currentTimeMillis() + 86_400_000L;
        call(cb -> new ApiRequest<String>(cb).a("/scure/activity/submit").execute(FormParams.addUserParams(null, App.appContext)
                .add("type", "VIPAB").add("title", "红包局").add("spaceId", "V1").add("total", "6").add("fee", "30")
                .add("startTime", time.format(start)).add("endTime", time.format(start + 10_800_000L)).build()));
        return JSON.parseObject(call(cb -> new ApiRequest<String>(cb).a("/scure/activity/list")
                .execute(FormParams.addUserPageParams(null, App.appContext, 1).build())))
                .getJSONObject("data").getJSONArray("rows").getJSONObject(0).getString("id");
    }

    /** An activity published by a new owner, and a new member logged in who has joined it or not. */
    static String activity(String ownerPhone, String phone, boolean joined) {
        String activityId = publish(member(ownerPhone, "局主"));
        member(phone, "参与人");
        if (joined) {
            call(cb -> ServerApi.joinActivity(App.appContext, cb, activityId, ""));
        }
        return activityId;
    }

    static MoneyDetail lastBill(String type) {
        return JSON.parseObject(call(cb -> new ApiRequest<String>(cb).a("/scure/bill/list")
                .execute(FormParams.addUserParams(null, App.appContext).add("type", type).build())), MoneyListResponse.class).data.rows.get(0);
    }

    /** The screen that the given one started, created as Android would. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the shown text that is clickable itself or through the view around it. */
    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        find(root, text, false).performClick();
        idle();
    }

    /** The view of the dialog shown under the tag. */
    static View dialog(FragmentActivity activity, String tag) {
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Waits until no request is in flight and every reply has been handled. */
    static void settle() {
        OkHttpClient client = ReflectionHelpers.getStaticField(ApiRequest.class, "client");
        waitFor(() -> {
            idle();
            return client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    static View find(View root, String text, boolean inClickable) {
        inClickable |= root.hasOnClickListeners();
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (inClickable && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text, inClickable);
                if (found != null) {
                    return found.hasOnClickListeners() || !root.hasOnClickListeners() ? found : root;
                }
            }
        }
        return null;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    /** Asserts the first texts shown below the view. */
    static void shows(View view, String... expected) {
        List<String> shown = texts(view);
        assertEquals(Arrays.asList(expected), shown.subList(0, Math.min(expected.length, shown.size())));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
