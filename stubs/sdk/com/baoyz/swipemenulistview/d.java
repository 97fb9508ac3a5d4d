// Stand-in for the swipe-menu list widget (com.baoyz.swipemenulistview), which no registry serves,
// under the single-letter names the app calls: one menu item (background, width, title).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class d {
    final Context context;
    Drawable background;
    int width;
    String title;
    int titleSize = 14;
    int titleColor = Color.BLACK;

    public d(Context context) {
        this.context = context;
    }

    /** Sets the background. */
    public void a(Drawable background) {
        this.background = background;
    }

    /** Sets the width in pixels. */
    public void c(int width) {
        this.width = width;
    }

    /** Sets the title. */
    public void a(String title) {
        this.title = title;
    }

    /** Sets the title size in sp. */
    public void a(int size) {
        this.titleSize = size;
    }

    /** Sets the title colour. */
    public void b(int color) {
        this.titleColor = color;
    }
}
