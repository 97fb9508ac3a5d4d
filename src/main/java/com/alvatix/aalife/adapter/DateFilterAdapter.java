/*
 * Fills the filter drop-down from whichever FilterGroup was set last. setFilter swaps the group
 * and redraws, getItemCount follows the group's item list, and bindItem writes each item's name
 * into the row and marks the row at the group's index as selected.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.aalife.R;
import com.alvatix.aalife.fragment.FilterGroup;

/**
 * Drop-down list of the date screen's filters. It shows the items of one FilterGroup at a time and
 * marks the group's chosen index as selected.
 */
public class DateFilterAdapter extends LoadMoreAdapter<DateFilterAdapter.FilterViewHolder> {
    private FilterGroup filterGroup;

    public DateFilterAdapter(Context context) {
        super(context);
    }

    public void setFilter(FilterGroup filterGroup) {
        this.filterGroup = filterGroup;
        // Redraws every row, since the new group may differ in length and in its chosen index.
        notifyDataSetChanged();
    }

    public FilterGroup getFilterGroup() {
        return filterGroup;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_date_filter, parent, false));
    }

    /**
     * The row view itself is the TextView.
     */
    @Override
    public void bindItem(FilterViewHolder holder, int position) {
        // setSelected lets the row's state drawable mark the choice; an index outside the items
        // marks no row.
        holder.itemView.setSelected(position == filterGroup.index);
        ((TextView) holder.itemView).setText(filterGroup.items.get(position).name);
    }

    @Override
    public int getItemCount() {
        // With no group set the list is empty, so bindItem never reads a null group.
        return filterGroup == null ? 0 : filterGroup.items.size();
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        FilterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
