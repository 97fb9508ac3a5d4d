/*
 * Plain holder for one choice row; the adapter binds text and selection on the item view itself.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MultiChoiceViewHolder extends RecyclerView.ViewHolder {
    final MultiChoiceAdapter adapter;
    public MultiChoiceViewHolder(MultiChoiceAdapter adapter, View view) {
        super(view);
        this.adapter=adapter;
    }
}
