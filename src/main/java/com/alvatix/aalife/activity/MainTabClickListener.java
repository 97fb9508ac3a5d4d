/*
 * On a tab click, marks that tab selected and switches to the fragment keyed by the view's tag,
 * creating it if absent.
 */
package com.alvatix.aalife.activity;

import android.view.View;

class MainTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainTabClickListener(MainActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.setSelectedTab(v);
        // Each tab view's tag must be a String key, or the cast throws.
        activity.switchFragment(activity.getSupportFragmentManager().beginTransaction(),
                activity.findOrCreateFragment((String) v.getTag()));
    }
}
