/*
 * Draws separators between RecyclerView items for a vertical or horizontal linear layout.
 * getItemOffsets reserves dividerSize pixels after every child, below it or to its right. onDraw
 * then paints into that gap by walking the currently attached children. Either the theme's
 * android:listDivider drawable or a solid colored Paint, or both, fill the same rectangle.
 */
package com.alvatix.aalife.net;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerViewItem 分隔线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single-entry attribute array, so the drawable is read at index 0 of the TypedArray.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * item之间默认的分隔线高度
     */
    private int dividerSize = 2;
    /**
     * RecyclerViewItem分隔线
     */
    private Paint paint;
    /**
     * RecyclerViewItem 分隔线图片
     */
    private Drawable divider;
    /**
     * RecyclerViewItem 方向
     */
    private int orientation;

    /**
     * 在xml中设置分割线
     *
     * @param context     上下文
     * @param orientation RecyclerViewItem显示方向
     * @link { "android:listDivider" }
     */
    public DividerItemDecoration(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            // Only the two LinearLayoutManager orientations are accepted; any other value fails
            // fast here, before any field is set.
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // A TypedArray must be recycled after use; the drawable has already been extracted before
        // this call.
        a.recycle();
    }

    /**
     * 自定义分割线
     *
     * @param context     上下文
     * @param orientation RecyclerViewItem显示方向
     * @param dividerSize 分割线尺寸
     * @param dividerColor 分割线颜色
     */
    public DividerItemDecoration(Context context, int orientation, int dividerSize,
            int dividerColor) {
        // Delegation keeps the orientation check and the theme divider, so both the drawable and
        // the colored rectangle are drawn when the theme supplies one.
        this(context, orientation);
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item, including the last, gets the bottom gap; this space is where
            // drawVertical paints.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // onDraw runs before the children are drawn, so the divider sits beneath the item views
        // and shows only in the reserved gap.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // The divider spans the parent's content width inside its horizontal padding.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The divider starts just past the child's bottom margin. A child whose bottom is at
            // 100 with a margin of 4 and dividerSize 2 gets a strip from 104 to 106.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        // The divider spans the parent's content height inside its vertical padding.
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Same layout as drawVertical, rotated: the strip begins after the child's right edge
            // plus its right margin.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
