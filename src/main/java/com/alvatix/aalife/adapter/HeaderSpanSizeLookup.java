/*
 * In a grid, gives the header row, and the footer row when footers are set to span, the full span
 * count so each fills a whole line; every other row takes one column. In a three-column grid, for
 * example, the header gets 3.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.GridLayoutManager;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HeaderFooterAdapter adapter;
    final GridLayoutManager layoutManager;

    HeaderSpanSizeLookup(HeaderFooterAdapter adapter, final GridLayoutManager grid) {
        this.adapter = adapter;
        this.layoutManager = grid;

    }

    @Override
    public int getSpanSize(int position) {
        int spanSize = 1;
        if ((adapter.spanHeader && adapter.getItemViewType(position) == HeaderFooterAdapter.TYPE_HEADER)
                || (adapter.spanFooter && adapter.getItemViewType(position) == HeaderFooterAdapter.TYPE_FOOTER)) {
            spanSize = layoutManager.getSpanCount();
        }
        return spanSize;
    }
}
