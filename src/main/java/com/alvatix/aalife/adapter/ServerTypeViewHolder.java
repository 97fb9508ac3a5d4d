/*
 * Caches the name and icon views of one service-type row, looked up once by id when the holder is
 * built.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.aalife.R;

class ServerTypeViewHolder extends RecyclerView.ViewHolder {
    final ServerTypeAdapter adapter;
    TextView nameView;
    ImageView iconView;

    public ServerTypeViewHolder(ServerTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = itemView.findViewById(R.id.tv_sever_type);
        iconView = itemView.findViewById(R.id.iv_left_icon);
    }
}
