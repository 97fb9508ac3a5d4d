/*
 * Spacing for a two-column grid of dates. Every cell gets a 20px bottom gap, and the cells on each
 * side of the middle add 10px each, making a 20px gap between the columns.
 */
package com.alvatix.aalife.fragment;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class GridItemDecoration extends RecyclerView.ItemDecoration {
    final DateFragment fragment;

    GridItemDecoration(DateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast requires a GridLayoutManager; any other layout manager throws here.
        int realPos = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.bottom = 20;
        // Even positions form the left column, so position 4 gets right = 10 and position 5 gets
        // left = 10.
        if (realPos % 2 == 0) {
            outRect.right = 10;
        } else {
            outRect.left = 10;
        }
    }
}
