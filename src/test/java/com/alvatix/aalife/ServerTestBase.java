/*
 * Support for tests that run the app against a stub server and drive its screens the way a user
 * would. A class-wide stub server starts on a free port, and before each test the app is pointed
 * at it and the account statics are cleared. Helpers make app calls and wait for their replies by
 * running the main looper in waitFor. Others start screens as Android would, follow the intents
 * those screens start, find and tap views by their shown text, and read dialogs and toasts.
 * answering puts a one-answer server in place for the length of some steps.
 */
package com.alvatix.aalife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.activity.MainActivity;
import com.alvatix.aalife.model.res.BaseResponse;
import com.alvatix.aalife.model.res.LoginResponse;
import com.alvatix.aalife.net.JsonResponseHandler;
import com.alvatix.aalife.server.StubServer;
import com.elsato.app.ViewIds;
import com.elsato.yb.callback.TextInputCallback;
import com.elsato.yb.view.DateTimePicker;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Runs the app against the server replacement on a free port of this machine.
 */
public abstract class ServerTestBase {

    /**
     * Fragment tags under which the app's yes/no and message dialogs are shown, used with dialog,
     * dialogText and answer.
     */
    public static final String YN = "YNDialogFragment", MSG = "MessageDialogFragment";

    /** Android's media scan of the file that the camera is to write, which Robolectric lacks. */
    public static class MediaScan extends ContentProvider {
        /**
         * Hands back the path as a file Uri under EXTRA_STREAM; the method name and extras are
         * ignored.
         */
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the stub server take any free port, and url() reports the one it took.
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        // Set before every test, since some tests change it, such as the closed-port test in
        // ServerApiTest.
        AppConfig.SERVER = server.url();
        // the app keeps its account in statics, which outlive one test's application
        AccountManager.getInstance().logout();
        AccountManager.getInstance().setCachedPhone("");
    }

    /**
     * Runs the steps with the app pointed at a server of this machine that answers every request
     * with 200 and the body, then points the app back at the server replacement.
     */
    public static void answering(String body, Runnable steps) throws IOException {
        // Port 0 again picks a free port, which is read back from getAddress below.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", ex -> {
            // The request body is read out before answering. Every path and method gets the same
            // reply.
            ex.getRequestBody().readAllBytes();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, so an empty body string sends a
            // bare 200.
            ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        other.start();
        AppConfig.SERVER = "http://127.0.0.1:" + other.getAddress().getPort();
        try {
            steps.run();
        } finally {
            other.stop(0);
            AppConfig.SERVER = server.url();
        }
    }

    /**
     * Registers a member through the app's own calls (SMS code, register, login, profile); the
     * app stays logged in as that member. Gives the member's id.
     */
    public static String registerMember(String phone, String password, String nickname) {
        // The null callback ignores the reply. The code is read from the stub server once it has
        // recorded one for the phone.
        ServerApi.sendSmsCode(phone, null);
        waitFor(() -> server.smsCode(phone) != null);
        // reply waits until register answers, whatever the answer; the outcome is not checked
        // here.
        reply(c -> ServerApi.register(phone, password, server.smsCode(phone), "", c));
        logIn(phone, password);
        // A one-element array is a holder the anonymous handler can write to. The wait ends once
        // onData has recorded the reply's code.
        String[] code = new String[1];
        ServerApi.modifyMemberInfo(RuntimeEnvironment.getApplication(), nickname, "1990/05/20", "B", null,
                new JsonResponseHandler<BaseResponse>() {
                    @Override
                    protected void onData(BaseResponse response) {
                        code[0] = response.code;
                    }

                    @Override
                    protected void onResponse(BaseResponse res) {
                    }
                });
        waitFor(() -> code[0] != null);
        // The id is read from the stub server's own records for the phone.
        return server.memberId(phone);
    }

    /** Logs the member in through the app's call and keeps the login as the app does. */
    public static void logIn(String phone, String password) {
        // The reply text is parsed as a LoginResponse and only its data part is saved.
        AccountManager.getInstance().saveLoginInfo(JSON.parseObject(reply(c -> ServerApi.login(phone, password, c)), LoginResponse.class).data);
    }

    /** Makes one of the app's calls and waits for its reply. */
    public static String reply(Consumer<TextInputCallback> call) {
        // The callback writes the reply into the array. waitFor then runs the main looper until it
        // is set, failing after 10 seconds.
        String[] reply = new String[1];
        call.accept(text -> reply[0] = text);
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /**
     * Starts the app from its launcher entry as Android would and follows the splash screen to
     * the main screen.
     */
    public static MainActivity launchApp() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity, which is loaded by class name, so the
        // splash class is never named here.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> splash = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the splash screen through create, start and resume.
        Robolectric.buildActivity(splash, launcher).setup();
        // Each round moves the looper clock on 100 ms so delayed posts come due, such as a timed
        // move away from the splash screen. It stops once the splash screen has started another
        // screen.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity takes that intent off the queue, and the next screen is built
        // from it as a MainActivity.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** The app started from its launcher, on its Me tab. */
    public static MainActivity meTab() throws ClassNotFoundException {
        MainActivity main = launchApp();
        // The Me tab opens by a tap on its view, and idle lets what the tap posted run.
        main.findViewById(R.id.tv_me).performClick();
        idle();
        return main;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the given one started next, checked to be the expected one. */
    public static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent from the queue, so each call checks the next
        // start; when nothing was started the check fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits until the given screen has started another, which must be the expected one. */
    public static Intent awaitStart(Activity from, Class<?> screen) {
        // peek leaves the intent in place for started to take.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return started(from, screen);
    }

    /** Opens the screen that the given one started next, checked to be the expected one, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Idle first so a start posted to the looper happens before it is looked for.
        idle();
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    public static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Whether a view is a text view that shows exactly the text. */
    public static Predicate<View> showing(String text) {
        // The whole text must match, so a view that shows more than the text does not match.
        return v -> v instanceof TextView && text.equals(((TextView) v).getText().toString());
    }

    /** The first shown view below the root, in screen order, that matches; a hidden view is passed over with all it holds. */
    public static View find(View view, Predicate<View> match) {
        // A view that is INVISIBLE or GONE ends the search in its branch, so a matching child of a
        // hidden group is never found.
        if (view.getVisibility() != View.VISIBLE) return null;
        // A view is tested before its children, so a matching parent wins over a matching child.
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the shown text view below the root that shows the text and listens for taps. */
    public static void click(View root, String text) {
        // Only views that listen for taps match, so a plain label with the same text is passed
        // over in favour of the button.
        View view = find(root, showing(text).and(View::hasOnClickListeners));
        // With no match the assertion fails with the text as its message.
        assertNotNull(text, view);
        view.performClick();
        idle();
    }

    public static void click(Activity screen, String text) {
        click(screen.getWindow().getDecorView(), text);
    }

    /** The view of the dialog that the screen shows under the tag, or null while it shows none. */
    public static View dialog(FragmentActivity screen, String tag) {
        // Idle first so pending fragment transactions, such as a show or a dismiss, have taken
        // effect.
        idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : dialog.getView();
    }

    /** The shown message of the dialog under the tag, or null while there is no such dialog. */
    public static String dialogText(FragmentActivity screen, String tag) {
        View dialog = dialog(screen, tag);
        // The texts under the message view are joined with nothing between them. A line break
        // inside a text is kept, as in the VIP message checked in AccountJobsTest.
        return dialog == null ? null : String.join("", texts(dialog.findViewById(ViewIds.tv_msg)));
    }

    /** Taps the button of the dialog under the tag. */
    public static void answer(FragmentActivity screen, String tag, int button) {
        // The dialog must be showing; the button is found by its view id in the dialog's view.
        dialog(screen, tag).findViewById(button).performClick();
        idle();
    }

    public static String toast() {
        // Robolectric keeps only the latest toast. This is null before any toast, and it stays the
        // text of an earlier step until a new toast appears.
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitToast(String text) {
        // If the latest toast already shows the text, the wait ends at once, even if that toast
        // came from an earlier step.
        waitFor(() -> text.equals(toast()));
    }

    /** Lays the view out at a screen's width and the given height. */
    public static <V extends View> V layout(V view, int height) {
        // Both sizes are EXACTLY, so the view takes 1080 by height whatever it asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
        return view;
    }

    /** The row at the position of the list laid out at the height. */
    public static View row(RecyclerView list, int position, int height) {
        // Only rows that fit in the laid-out height get view holders, so
        // findViewHolderForAdapterPosition gives null for a position beyond them.
        return layout(list, height).findViewHolderForAdapterPosition(position).itemView;
    }

    public static void clickRow(RecyclerView list, int position) {
        // A height of 4000 gives room for many rows at once.
        row(list, position, 4000).performClick();
        idle();
    }

    /** Lays the list out at the height and scrolls it past its end. */
    public static void scrollToEnd(RecyclerView list, int height) {
        // 100000 pixels is more than the list can scroll, so it ends at its last row.
        layout(list, height).scrollBy(0, 100000);
        idle();
    }

    /** Turns the day wheel of the shown date-time dialog that many days on and confirms it. */
    public static void pickDaysAhead(int days) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The day wheel takes 0 to 365, as DateTimePicker sets it up.
        NumberPicker day = dialog.findViewById(ViewIds.np_date);
        // setValue alone does not notify the picker's listener. So the DateTimePicker is found by
        // walking up the parents and told by hand, with oldVal 0.
        day.setValue(days);
        View picker = day;
        while (!(picker instanceof DateTimePicker)) picker = (View) picker.getParent();
        ((DateTimePicker) picker).onValueChange(day, 0, days);
        // The positive button then confirms the date that was just reported.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Writes a plain picture of that size, as a camera or the gallery would leave one. */
    public static File png(File file, int width, int height) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            // The picture is a new blank bitmap of the given size. PNG is lossless, so the quality
            // of 100 changes nothing.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    /**
     * The texts of the shown text views below the view, in screen order.
     */
    public static void collectTexts(View view, List<String> into) {
        // A hidden view ends the walk in its branch.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and a view's own text comes before its children's texts.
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
        // The deadline is ten seconds from now. The condition is checked first, so one that is
        // already true returns without running the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round runs the main looper, where replies from other threads are delivered,
            // then sleeps 5 ms so those threads can progress.
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
