/*
 * Builds a row of equal-width text tabs from the pager's adapter and keeps the tabs and the pager
 * in step both ways. A tap sets the pager's page from the tab's tag. The pager's page-change
 * callback marks the matching tab again.
 */
package com.elsato.yb.view.indicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab for each page of a pager, titled by the adapter's getPageTitle. A tab click shows its
 * page, and the tab of the shown page is marked.
 */
public class TabPageIndicator extends LinearLayout implements View.OnClickListener {

    ViewPager viewPager;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The pager must already have its adapter. The tab count is read only here, so tabs follow a
     * later change in page count only if this is called again.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            // The tag holds the page index as an Integer, which onClick casts back.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Zero width with weight 1 shares the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the current page now, since the page listener reports only later changes.
        select(pager.getCurrentItem());
    }

    /**
     * Every child is taken to be a tab TextView. The chosen tab is set selected and given the
     * accent colour, and the rest get dark gray; a position outside the tabs leaves none marked.
     */
    void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.rgb(0xE9, 0x1E, 0x63) : Color.DKGRAY);
        }
    }

    @Override
    public void onClick(View v) {
        viewPager.setCurrentItem((Integer) v.getTag());
    }
}
