/*
 * Moves the pager on by posting itself to the view's handler every four seconds and reposting
 * after each move; start and stop both drop any pending post first.
 */
package com.elsato.yb.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager that, once started, moves on to the next page every few seconds, back to the first
 * after the last, until stopped.
 */
public class TimerViewPager extends ViewPager implements Runnable {

    static final long INTERVAL = 4000;

    public TimerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Removing first keeps repeated start calls from stacking posts, which would speed up the
        // advance.
        removeCallbacks(this);
        postDelayed(this, INTERVAL);
    }

    public void stop() {
        removeCallbacks(this);
    }

    @Override
    public void run() {
        // With 3 pages, page 2 goes to (2 + 1) % 3 = 0. With no adapter or no pages the move is
        // skipped but the post is still renewed.
        if (getAdapter() != null && getAdapter().getCount() > 0) {
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
        }
        postDelayed(this, INTERVAL);
    }
}
