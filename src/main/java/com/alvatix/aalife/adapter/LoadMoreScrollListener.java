/*
 * Calls the adapter's load-more callback on a downward scroll that reaches the last row, marking
 * the adapter as loading first so the request is sent only once. The row count must also be a
 * multiple of AppConfig.PAGE_SIZE: with a page size of 20, 40 rows can ask for more but 35 cannot.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;

import com.alvatix.aalife.AppConfig;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final LoadMoreAdapter adapter;

    LoadMoreScrollListener(LoadMoreAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Only load more when the last page was full
        if (adapter.loadMoreListener != null && !adapter.loading && dy > 0 && adapter.hasMore && adapter.lastVisiblePosition(recyclerView) + 1 == adapter.getItemCount() && adapter.getItemCount() % AppConfig.PAGE_SIZE == 0) {
            adapter.setLoading(true);
            adapter.loadMoreListener.onResult(adapter.getItemCount());
        }
    }
}
