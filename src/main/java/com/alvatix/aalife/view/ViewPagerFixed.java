/*
 * ViewPager variant that catches IllegalArgumentException thrown by the base touch handling and
 * prints the stack trace instead of letting the exception propagate.
 */
package com.alvatix.aalife.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When the base call throws, false is returned, so the event counts as not intercepted.
        boolean r = false;
        try {
            r = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
                e.printStackTrace();
        }
        return r;

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In the same way, a call that throws reports the event as not consumed.
        boolean r = false;
        try {
            r = super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return r;

    }
}
