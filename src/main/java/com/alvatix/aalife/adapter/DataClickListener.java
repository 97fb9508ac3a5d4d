/*
 * Passes a tap on a data row to the adapter's item click listener, with the row's data index and
 * item as they were when the row was bound.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

class DataClickListener implements View.OnClickListener {
    final HeaderFooterAdapter adapter;
    final int position;
    final Object data;

    DataClickListener(HeaderFooterAdapter adapter, int position, Object data) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }


    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(position, data);
    }
}
