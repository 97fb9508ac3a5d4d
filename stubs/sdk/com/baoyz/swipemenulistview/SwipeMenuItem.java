// Stand-in for the swipe-menu list widget (com.baoyz.swipemenulistview), which no registry serves:
// one menu item (background, width, title).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    final Context context;
    Drawable background;
    int width;
    String title;
    int titleSize = 14;
    int titleColor = Color.BLACK;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    /** In pixels. */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** In sp. */
    public void setTitleSize(int size) {
        this.titleSize = size;
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
    }
}
