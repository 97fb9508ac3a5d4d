/*
 * Holder for a service-name row. The row view itself carries the text, so no child views are
 * cached.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ServerViewHolder extends RecyclerView.ViewHolder {
    final ServerListAdapter adapter;

    public ServerViewHolder(ServerListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
