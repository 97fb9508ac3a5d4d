/*
 * Callback for a tapped row, given its position and its item, or null when there is no item.
 */
package com.alvatix.aalife.adapter;

public interface OnItemDataClickListener<T> {
    public void onItemClick(int position, T data);
}
