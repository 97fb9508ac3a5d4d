/*
 * Starts the stub server and the app under Robolectric for a manual look, optionally with a
 * freshly registered member. It then prints the server address and the texts the main screen
 * shows, in screen order.
 */
package com.alvatix.aalife;

import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): the server replacement, then the app from its launcher entry under
 * Robolectric, as Android would start it; prints what the main screen shows. With
 * -Dphone=... -Dpassword=... the member is registered first and the app starts with that phone
 * and password saved, so it logs in. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends ServerTestBase {

    @Test
    public void start() throws Exception {
        String phone = System.getProperty("phone");
        if (phone != null) {
            // The password and name default to empty strings when not given.
            String password = System.getProperty("password", "");
            registerMember(phone, password, System.getProperty("name", ""));
            // registerMember leaves the app logged in. Logging out and saving the phone and
            // password makes the login come from the app's own start with those saved values.
            AccountManager.getInstance().logout();
            AccountManager.getInstance().setCachedPhone(phone);
            AccountManager.getInstance().savePassword(password);
        }
        MainActivity main = launchApp();
        List<String> texts = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), texts);
        System.out.println("Server: " + server.url());
        // Login info that is still null after launch means the app did not log in.
        System.out.println("Main screen (" + (AccountManager.getInstance().getLoginInfo(null) == null
                ? "logged out" : "logged in as " + phone) + "):");
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }
}
