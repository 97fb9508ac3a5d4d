/*
 * Asks a HeaderFooterAdapter for its next page when the list scrolls down to its last row. This
 * happens only while a load-more listener is set, no load is running and more rows are expected.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;

class HeaderFooterScrollListener extends RecyclerView.OnScrollListener {
    final HeaderFooterAdapter adapter;

    HeaderFooterScrollListener(HeaderFooterAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (adapter.loadMoreListener != null && !adapter.loading && dy > 0 && adapter.hasMore && adapter.lastVisiblePosition(recyclerView) + 1 == adapter.getItemCount()) {
            // Loading is set before the callback so that later scroll events do not repeat the
            // request. The callback receives the current row count, header included.
            adapter.setLoading(true);

            adapter.loadMoreListener.onResult(adapter.getItemCount());
        }
    }
}
