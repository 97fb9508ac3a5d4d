/*
 * Base adapter that calls a load-more callback when the user scrolls down to the last row, and
 * sends row taps to an item click listener. Subclasses supply the holders and bindItem, and
 * onBindViewHolder attaches the click handler before delegating to bindItem. The scroll listener
 * is registered on attach and removed on detach. The caller must keep the loading and hasMore
 * flags it reads up to date.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.alvatix.aalife.callback2.IntCallback;

public abstract class LoadMoreAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    /**
     * The scroll listener sets this to true when it requests a page. The caller resets it with
     * setLoading(false) once the page is in; otherwise no later page is requested.
     */
    boolean loading;
    /**
     * Set it to false once no further pages exist, which stops the scroll listener from asking.
     */
    boolean hasMore = true;
    protected Context context;
    OnItemViewClickListener itemClickListener;
    IntCallback loadMoreListener;
    final RecyclerView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);

    /**
     * For a staggered grid, returns the greatest of the per-span last positions; for any other
     * kind of manager, returns the last row index.
     */
    int lastVisiblePosition(RecyclerView recyclerView) {
        int last = 0;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            last = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            last = maxOf(layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]));
        } else {
            last = recyclerView.getLayoutManager().getItemCount() - 1;
        }
        return last;
    }

    private int maxOf(int[] numbers) {
        int max = Integer.MIN_VALUE;
        for (int n : numbers)
            max = Math.max(max, n);
        return max;
    }
    public LoadMoreAdapter(Context context) {
        this.context = context;
    }
    public void setLoadMoreListener(IntCallback listener) {
        this.loadMoreListener = listener;
    }

    public void setItemClickListener(OnItemViewClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Added on attach and removed on detach.
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
    }

    public abstract void bindItem(T holder, int position);
    @Override
    public void onBindViewHolder(T holder, int position) {
        // Each bind creates a new listener, so the reported position matches the row as it was
        // bound.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this, position, holder));
        }
        bindItem(holder, position);
    }



}
