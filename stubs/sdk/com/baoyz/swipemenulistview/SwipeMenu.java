// Stand-in for the swipe-menu list widget (com.baoyz.swipemenulistview), which no registry serves:
// the menu of one row, a list of items.
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final Context context;
    final List<SwipeMenuItem> items = new ArrayList<>();

    /**
     * Package-private here; the library's constructor is public.
     */
    SwipeMenu(Context context) {
        this.context = context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
