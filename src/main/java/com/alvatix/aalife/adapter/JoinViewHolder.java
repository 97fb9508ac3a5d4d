/*
 * Caches the views of one reward-list row: the kick icon, name, level, head image and flag.
 * RewardListAdapter shows or hides them depending on whether the row is a red-packet slot or a
 * joined user.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.aalife.R;

class JoinViewHolder extends RecyclerView.ViewHolder {
    final RewardListAdapter adapter;
    ImageView deleteView;
    TextView nameView;
    TextView levelView;
    ImageView headImage;
    ImageView flagImage;

    public JoinViewHolder(RewardListAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        deleteView = itemView.findViewById(R.id.iv_del);
        nameView = itemView.findViewById(R.id.tv_name);
        levelView = itemView.findViewById(R.id.tv_level);
        headImage = itemView.findViewById(R.id.iv_head);
        flagImage = itemView.findViewById(R.id.iv_flag);
    }
}
