/*
 * Passes a tap on a LoadMoreAdapter row to its item click listener, with the position captured at
 * bind time and the holder's current item view.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final LoadMoreAdapter adapter;
    final int position;
    final RecyclerView.ViewHolder holder;

    ItemClickListener(LoadMoreAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(position, holder.itemView);
    }
}
