package com.alvatix.aalife.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.alvatix.aalife.net.DensityUtils;

/**
 * Adds a single swipe-menu entry labelled "拉黑". BlacklistMenuItemListener handles it as index 0.
 */
class BlacklistMenuCreator implements com.baoyz.swipemenulistview.c {
    final ChatGroupManagerActivity activity;

    BlacklistMenuCreator(final ChatGroupManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.baoyz.swipemenulistview.a menu) {
        com.baoyz.swipemenulistview.d item = new com.baoyz.swipemenulistview.d(
                activity.getApplicationContext());
        item.a(new ColorDrawable(Color.rgb(0xC9,
                0xC9, 0xCE)));
        // 80 dp is converted to pixels for the current screen density.
        item.c(DensityUtils.dp2px(activity, 80));
        item.a("拉黑");
        item.a(18);
        item.b(Color.WHITE);
        menu.a(item);
    }
}
