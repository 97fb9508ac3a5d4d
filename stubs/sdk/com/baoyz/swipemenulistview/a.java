// Stand-in for the swipe-menu list widget (com.baoyz.swipemenulistview), which no registry serves,
// under the single-letter names the app calls: the menu of one row, a list of items.
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a {
    final Context context;
    final List<d> items = new ArrayList<>();

    a(Context context) {
        this.context = context;
    }

    /** Adds an item. */
    public void a(d item) {
        items.add(item);
    }
}
