/*
 * Fragment helpers for support-library activities.
 */
package com.elsato.yb.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtil {

    /**
     * Removes every fragment of the activity's fragment manager at once, so that later look-ups
     * by tag find none of them.
     */
    public static void clearFragments(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fm.getFragments()) {
            // getFragments can hold null slots, which are skipped.
            if (fragment != null) {
                ft.remove(fragment);
            }
        }
        // Commits at once, even after the activity's state is saved, so the removals are done
        // before the method returns instead of being queued.
        ft.commitNowAllowingStateLoss();
    }
}
