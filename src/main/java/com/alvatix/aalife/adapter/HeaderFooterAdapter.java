/*
 * Shows a list of items in a RecyclerView, with an optional header row above them; subclasses
 * create and bind the item holders. While a header is set, every row position is shifted by one,
 * and getItemViewType, onBindViewHolder and getDataPosition all apply that offset. On attach it
 * can make header rows span every grid column, and it registers a scroll listener that asks for
 * the next page once the last row is visible. The loading and hasMore flags decide whether that
 * request is made.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.callback2.IntCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterAdapter<T, HD extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<HD> {
    /**
     * View types 0 and 2 mark the header and footer rows. getItemViewType gives every other row
     * type 1, and that value is what createItemHolder receives.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 2;
    private View headerView;
    private View footerView;
    Context context;
    LayoutInflater inflater;
    /**
     * Extra rows counted before and after the data; getItemCount adds both. setHeaderView keeps
     * headerCount at one while a header is set and at zero otherwise.
     */
    int headerCount = 0;
    int footerCount = 0;
    /**
     * The scroll listener sets this to true when it asks for a page. The caller must reset it with
     * setLoading(false) once the page arrives, or no later page is ever requested.
     */
    boolean loading;
    boolean hasMore = true;
    /**
     * With both span flags false, onAttachedToRecyclerView skips the span lookup and also the
     * scroll listener, so load-more stops working.
     */
    boolean spanHeader = true;
    boolean spanFooter = false;
    // added when the adapter is attached to a list and removed when it leaves it
    final RecyclerView.OnScrollListener scrollListener = new HeaderFooterScrollListener(this);
    protected ArrayList<T> data = new ArrayList<>();

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    public HeaderFooterAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given items into this adapter's own list, so later changes to the caller's list
     * are not shown; a null list throws.
     */
    public HeaderFooterAdapter setData(List<T> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
        return this;
    }

    public HeaderFooterAdapter addData(List<T> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
        return this;
    }

    OnItemDataClickListener itemClickListener;
    IntCallback loadMoreListener;

    public void setLoadMoreListener(IntCallback listener) {
        this.loadMoreListener = listener;
    }

    public void setItemClickListener(OnItemDataClickListener listener) {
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

    /**
     * Passing null drops headerCount to zero, so the data starts again at position 0.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        if (headerView != null) {
            headerCount = 1;
            notifyItemInserted(0);
        } else {
            headerCount = 0;
            notifyItemRemoved(0);
        }
    }

    @Override
    public int getItemCount() {
        return data.size() + headerCount + footerCount;
    }

    /**
     * For a staggered grid this takes the largest of the per-span last positions; for example,
     * spans ending at 7 and 9 give 9. For any other kind of manager it treats the last row as
     * visible.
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

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        } else if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return 1;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // spanHeader starts true, so by default both the span lookup and the scroll listener are
        // set up.
        if (spanHeader || spanFooter) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new HeaderSpanSizeLookup(this, grid));
            }
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
    }

    public HD createHeaderHolder(View headerView) {
        return null;
    }

    public HD createFooterHolder(View footerView) {
        return null;
    }

    public abstract HD createItemHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(HD holder, int position, T item);


    /**
     * Turns a holder's layout position into an index into data by removing the header offset; with
     * a header, layout position 3 gives index 2.
     */
    public int getDataPosition(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getLayoutPosition();
        if (headerView != null) {
            position--;
        }
        return position;
    }

    @Override
    public void onBindViewHolder(HD holder, int position) {

        // When clickAllItems is on, every row gets a click that reports its position with null
        // data. Data rows then have it replaced below, because a view keeps only one click
        // listener.
        if (AppConfig.clickAllItems && itemClickListener != null) {
            holder.itemView.setOnClickListener(new HeaderClickListener(this, position));
        }
        if (getItemViewType(position) != TYPE_HEADER && getItemViewType(position) != TYPE_FOOTER) {
            // With a header, adapter position 1 maps to data index 0.
            final int dataPosition = headerView != null ? position - 1 : position;
            // A position past the end of data is still bound, but with a null item, so bindItem
            // must accept null.
            if (data.size() > dataPosition) {
                final T t = data.get(dataPosition);
                bindItem(holder, dataPosition, t);
                if (itemClickListener != null) {
                    holder.itemView.setOnClickListener(new DataClickListener(this, dataPosition, t));
                }
            } else {
                bindItem(holder, dataPosition, null);
            }
        }
    }

    @Override
    public HD onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return createHeaderHolder(headerView);
        } else if (viewType == TYPE_FOOTER) {
            return createFooterHolder(footerView);
        } else {
            return createItemHolder(parent, viewType);
        }

    }

    @Override
    public void onViewAttachedToWindow(HD holder) {
        super.onViewAttachedToWindow(holder);
        if (spanHeader || spanFooter) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // For a staggered grid, only the row at layout position 0 is checked, and it is made
            // full width if it is a spanning header or footer.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams && (holder.getLayoutPosition() == 0)) {
                if ((spanHeader && getItemViewType(holder.getLayoutPosition()) == TYPE_HEADER)
                        || (spanFooter && getItemViewType(holder.getLayoutPosition()) == TYPE_FOOTER)) {
                    StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                    p.setFullSpan(true);
                }
            }
        }
    }

}
