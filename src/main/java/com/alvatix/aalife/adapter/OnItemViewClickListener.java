/*
 * Callback for a tapped row, given its adapter position and the row's view.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

public interface OnItemViewClickListener {
    public void onItemClick(int position, View view);
}
