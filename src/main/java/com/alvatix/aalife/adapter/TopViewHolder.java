package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.aalife.R;

/**
 * Caches the rank, name, age, tag, count and avatar views of a ranking row. Header views wrapped
 * here get null for any id they lack.
 */
class TopViewHolder extends RecyclerView.ViewHolder {
    final TopListAdapter adapter;
    TextView indexView;
    TextView nameView;
    TextView ageView;
    TextView likeView;
    TextView countView;
    ImageView headView;

    public TopViewHolder(TopListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        indexView = (TextView) itemView.findViewById(R.id.tv_index);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        ageView = (TextView) itemView.findViewById(R.id.tv_age);
        likeView = (TextView) itemView.findViewById(R.id.tv_like);
        countView = (TextView) itemView.findViewById(R.id.tv_count);
        headView = (ImageView) itemView.findViewById(R.id.iv_head);
    }
}
