/*
 * Passes a tap on any row to the adapter's item click listener, with the position captured at bind
 * time and no data.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    final HeaderFooterAdapter adapter;
    final int position;

    HeaderClickListener(HeaderFooterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(position, null);
    }
}
