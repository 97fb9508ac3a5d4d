/*
 * Caches the views of one ranking row (rank number, name, age, tag, count and avatar), each looked
 * up once by id when the holder is built. The adapter reference is held alongside them.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.aalife.R;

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
        indexView = itemView.findViewById(R.id.tv_index);
        nameView = itemView.findViewById(R.id.tv_name);
        ageView = itemView.findViewById(R.id.tv_age);
        likeView = itemView.findViewById(R.id.tv_like);
        countView = itemView.findViewById(R.id.tv_count);
        headView = itemView.findViewById(R.id.iv_head);
    }
}
