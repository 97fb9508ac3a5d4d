/*
 * Robolectric tests that open each of the app's dialogs on a live host activity, act on its views
 * as a user would and check what comes back. YesNoDialog, EditTextDialog and MessageDialog report
 * through the activity's onResult, which Host logs as "text|flag" strings so one assert can check
 * the whole sequence. DateTimeDialog reports through its own DateTimeCallback instead. Fragment
 * dialogs are looked up by tag only after the main looper is idled, so anything show() posted to
 * it has run.
 */
package com.elsato.yb.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elsato.app.ViewIds;
import com.elsato.yb.activity.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {

    public static class Host extends BaseActivity {
        final List<String> results = new ArrayList<>();

        @Override
        public void onResult(String s, boolean a) {
            results.add(s + "|" + a);
        }
    }

    Host host;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so its fragment manager can
        // add dialog fragments at once.
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    DialogFragment shown(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void yesNoDialogAnswersYesOnTheLeftAndNoOnTheRightWithTheBizKey() {
        YesNoDialog.show(host, "是否申请VIP？", "if_get_vip", "否", "是");
        DialogFragment dialog = shown("YNDialogFragment");
        assertEquals("是否申请VIP？", ((TextView) dialog.getView().findViewById(ViewIds.tv_msg)).getText().toString());
        assertEquals("否", ((TextView) dialog.getView().findViewById(ViewIds.btn_l)).getText().toString());
        // The left button answers true with the key, which gives "if_get_vip|true".
        dialog.getView().findViewById(ViewIds.btn_l).performClick();

        // With a null key and null labels, the right button falls back to its default label, and
        // the result carries an empty string where the key would be.
        YesNoDialog.show(host, "msg", null, null, null);
        dialog = shown("YNDialogFragment");
        assertEquals("取消", ((TextView) dialog.getView().findViewById(ViewIds.btn_r)).getText().toString());
        dialog.getView().findViewById(ViewIds.btn_r).performClick();

        assertEquals("[if_get_vip|true, |false]", host.results.toString());
    }

    @Test
    public void editTextDialogSendsTheKeyFollowedByTheText() {
        EditTextDialog.show(host, "请输入打赏红包金额", "hongbao", true);
        DialogFragment dialog = shown("EditTextDialog");
        assertEquals("请输入打赏红包金额", ((TextView) dialog.getView().findViewById(ViewIds.tv_edt_tips)).getText().toString());
        ((EditText) dialog.getView().findViewById(ViewIds.et_msg)).setText("12");
        // The result is the key followed directly by the typed text ("hongbao" + "12"), with
        // false.
        dialog.getView().findViewById(ViewIds.btn_ok).performClick();
        assertEquals("[hongbao12|false]", host.results.toString());
    }

    @Test
    public void messageDialogEchoesItsMessage() {
        MessageDialog.show(host, "悬赏座位已满，无须再悬赏");
        shown("MessageDialogFragment").getView().findViewById(ViewIds.btn_ok).performClick();
        assertEquals("[悬赏座位已满，无须再悬赏|false]", host.results.toString());
    }

    @Test
    public void dateTimeDialogReturnsThePickedTime() throws Exception {
        Calendar start = Calendar.getInstance();
        start.set(2026, Calendar.DECEMBER, 30, 9, 15, 0);
        final long[] picked = new long[1];
        DateTimeDialog dialog = new DateTimeDialog(host, start.getTimeInMillis());
        dialog.setOnTimeSetListener(new DateTimeCallback() {
            @Override
            public void onTimeSet(AlertDialog d, long millis) {
                picked[0] = millis;
            }
        });
        dialog.show();
        // as a user's scroll does: set the value and tell the listeners
        Method scroll = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        // setValueInternal is private. Its true flag notifies the value-change listeners, which
        // the public setValue never does, so the dialog sees the pick.
        scroll.setAccessible(true);
        // Index 3 on the date picker is expected to land three days past the start, across a month
        // and year end, as the asserts below show.
        scroll.invoke(dialog.findViewById(ViewIds.np_date), 3, true);
        scroll.invoke(dialog.findViewById(ViewIds.np_hour), 20, true);
        scroll.invoke(dialog.findViewById(ViewIds.np_minute), 45, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so anything the click posts, such as the callback, runs before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // Both calendars use the default time zone, so the fields asserted below are read in the
        // same zone as the start.
        Calendar result = Calendar.getInstance();
        result.setTimeInMillis(picked[0]);
        assertEquals(2027, result.get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, result.get(Calendar.MONTH));
        assertEquals(2, result.get(Calendar.DAY_OF_MONTH));
        assertEquals(20, result.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, result.get(Calendar.MINUTE));
    }
}
