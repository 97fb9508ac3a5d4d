/*
 * Draws page dots for a ViewPager; setViewPager supplies the pager and dot count, and a
 * page-change listener redraws on each new page.
 */
package com.elsato.yb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one for each page of a pager; the dot of the current page is filled white.
 */
public class CircleIndicator extends View {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ViewPager viewPager;
    int count;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager, int count) {
        this.count = count;
        // The listener is added once per pager, so calling again with the same pager only updates
        // the count.
        if (viewPager != pager) {
            viewPager = pager;
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    invalidate();
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0 || viewPager == null) {
            return;
        }
        float radius = getHeight() / 4f;
        float step = radius * 4;
        // Centres the row: at height 20 the radius is 5 and the step 20, so width 200 with 3 dots
        // gives x = (200 - 40) / 2 = 80 and dots at 80, 100, 120.
        float x = (getWidth() - step * (count - 1)) / 2;
        // The modulo maps pager items beyond count back onto the dots, e.g. item 5 with 3 dots
        // marks dot 2.
        int current = viewPager.getCurrentItem() % count;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
