/*
 * Caches the time and content text views of one system message row, found once by id when the
 * holder is built.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvatix.aalife.R;

class SystemMsgViewHolder extends RecyclerView.ViewHolder {
    final SystemMsgAdapter adapter;
    TextView timeView;
    TextView contentView;

    public SystemMsgViewHolder(SystemMsgAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        timeView = itemView.findViewById(R.id.tv_time);
        contentView = itemView.findViewById(R.id.tv_msg);
    }
}
