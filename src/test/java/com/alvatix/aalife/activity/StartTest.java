/*
 * Checks app start-up and the main screen's tabs in Robolectric against the test server: the
 * logged-out path, automatic login from a saved phone and password, tab fragments after the
 * activity is recreated, and start-up data loading when the server sends an empty reply.
 */
package com.alvatix.aalife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alvatix.aalife.R;
import com.alvatix.aalife.ServerTestBase;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.account.CityRepository;
import com.alvatix.aalife.fragment.ActiveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTestBase {

    @Test
    public void loggedOutTheSplashLeadsToTheActivityTabAndTheMeTabOffersTheLogin() throws Exception {
        MainActivity main = launchApp();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(ActiveFragment.class.getCanonicalName()).isVisible());
        main.findViewById(R.id.tv_me).performClick();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_loginRigest).getVisibility());
        // With no saved login, start-up leaves the account manager without login info.
        assertEquals(null, AccountManager.getInstance().getLoginInfo(null));
    }

    @Test
    public void withASavedPhoneAndPasswordTheSplashLogsInAndTheMeTabShowsTheMember() throws Exception {
        String memberId = registerMember("13800000002", "secret1", "小明");
        // Logs out and then saves only the phone and password, so the login that follows comes
        // from start-up itself.
        AccountManager.getInstance().logout();
        AccountManager.getInstance().setCachedPhone("13800000002");
        AccountManager.getInstance().savePassword("secret1");

        MainActivity main = meTab();
        TextView balance = main.findViewById(R.id.tv_account_jinbi);
        // The balance is filled in asynchronously, so the test waits for text before reading the
        // member fields.
        waitFor(() -> balance.getText().length() > 0);
        assertEquals(memberId, AccountManager.getInstance().getMemberId());
        assertEquals("小明", text(main, R.id.tv_username));
        assertEquals("0.0 元", balance.getText().toString());
    }

    @Test
    public void afterAndroidRestoresTheMainScreenEachTabKeepsItsOneFragment() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreating restores the fragments the system saved, and the tab clicks must reuse them.
        controller.recreate();
        MainActivity main = controller.get();
        for (int tab : new int[]{R.id.tv_active, R.id.tv_me, R.id.tv_active, R.id.tv_me}) {
            main.findViewById(tab).performClick();
            idle();
        }
        // Clicking each tab twice still leaves exactly two fragments, one per tab, with no
        // duplicate added after the restore.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void anEmptyReplyToTheCitiesAndServeTypesStillLetsTheSplashGoOn() throws Exception {
        answering("", () -> {
            boolean[] next = new boolean[1];
            // With an empty reply, loadCities still calls its callback, which is what lets the
            // splash go on.
            CityRepository.getInstance().loadCities(v -> next[0] = true);
            waitFor(() -> next[0]);
        });
    }
}
