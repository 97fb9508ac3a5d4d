package com.alvatix.aalife;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.activity.MainActivity;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.model.res.LoginResponse;
import com.alvatix.aalife.net.JsonResponseHandler;

import com.alvatix.aalife.server.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app against the server replacement on a free port of this machine.
 */
public abstract class ServerTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        AppConfig.SERVER = server.url();
        // the app keeps its account in statics, which outlive one test's application
        AccountManager.getInstance().logout();
        AccountManager.getInstance().setCachedPhone("");
    }

    /**
     * Registers a member through the app's own calls (SMS code, register, login, profile); the
     * app stays logged in as that member. Gives the member's id.
     */
    public static String registerMember(String phone, String password, String nickname) {
        String[] reply = new String[1];
        ServerApi.sendSmsCode(phone, null);
        waitFor(() -> server.smsCode(phone) != null);
        ServerApi.register(phone, password, server.smsCode(phone), "", text -> reply[0] = text);
        waitFor(() -> reply[0] != null);
        reply[0] = null;
        ServerApi.login(phone, password, text -> reply[0] = text);
        waitFor(() -> reply[0] != null);
        AccountManager.getInstance().saveLoginInfo(JSON.parseObject(reply[0], LoginResponse.class).data);
        reply[0] = null;
        ServerApi.modifyMemberInfo(RuntimeEnvironment.getApplication(), nickname, "1990/05/20", "B", null,
                new JsonResponseHandler<BaseResponse>() {
                    @Override
                    protected void onData(BaseResponse response) {
                        reply[0] = response.code;
                    }

                    @Override
                    protected void onResponse(BaseResponse res) {
                    }
                });
        waitFor(() -> reply[0] != null);
        return server.memberId(phone);
    }

    /**
     * Starts the app from its launcher entry as Android would and follows the splash screen to
     * the main screen.
     */
    public static MainActivity launchApp() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> splash = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(splash, launcher).setup();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        return Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * The texts of the shown text views below the view, in screen order.
     */
    public static void collectTexts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * Runs the main looper, where the replies arrive, until the condition holds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
