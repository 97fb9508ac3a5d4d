/*
 * Builds the swipe menu for each row of ChatGroupManagerActivity's member list: a single grey, 80
 * dp wide item with the blacklist title in white.
 */
package com.alvatix.aalife.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.alvatix.aalife.net.DensityUtils;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

class BlacklistMenuCreator implements SwipeMenuCreator {
    final ChatGroupManagerActivity activity;

    BlacklistMenuCreator(final ChatGroupManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // This is the only item added to the menu, so its taps arrive as index 0 in
        // BlacklistMenuItemListener.onMenuItemClick.
        SwipeMenuItem item = new SwipeMenuItem(
                activity.getApplicationContext());
        item.setBackground(new ColorDrawable(Color.rgb(0xC9,
                0xC9, 0xCE)));
        // dp2px converts 80 dp to pixels for the screen density, so the item keeps the same
        // physical width on every device.
        item.setWidth(DensityUtils.dp2px(activity, 80));
        item.setTitle("拉黑");
        item.setTitleSize(18);
        item.setTitleColor(Color.WHITE);
        menu.addMenuItem(item);
    }
}
