/*
 * Looks up the five text views of a row once at construction and keeps a reference to
 * MyRedPaperAdapter, which fills them in bindItem and hides the address view.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvatix.aalife.R;

/**
 * Caches the views of a created-red-packet row.
 */
class MyRedPaperViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept for the holder's lifetime; nothing in this class reads it.
     */
    final MyRedPaperAdapter adapter;
    TextView addressView, titleView, idView, moneyView, timeView;

    public MyRedPaperViewHolder(MyRedPaperAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;

        addressView = view.findViewById(R.id.tv_address);
        titleView = view.findViewById(R.id.tv_title_info);
        idView = view.findViewById(R.id.tv_id);
        moneyView = view.findViewById(R.id.tv_money);
        timeView = view.findViewById(R.id.tv_time);
    }
}
