/*
 * Wraps a profession row without looking up any views; ProfessionAdapter casts itemView to
 * TextView itself.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ProfessionViewHolder extends RecyclerView.ViewHolder {
    final ProfessionAdapter adapter;

    public ProfessionViewHolder(ProfessionAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
    }
}
