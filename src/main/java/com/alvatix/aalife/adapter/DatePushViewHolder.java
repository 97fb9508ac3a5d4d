/*
 * Caches the views of one date push row so DatePushAdapter.bindItem can set text, images, buttons
 * and the bottom bar without searching the tree again. The holder also keeps its adapter, set once
 * when it is created.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.aalife.R;

/**
 * Caches the views of one date push row. findViewById runs once per holder. Any id missing from
 * the inflated layout leaves its field null, and a wrong view type fails the cast.
 */
class DatePushViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set once at creation; the holder belongs to this adapter for its whole life.
     */
    final DatePushAdapter adapter;
    TextView reportView;
    TextView topRightView;
    TextView nameView;
    TextView signView;
    TextView timeKeepView;
    TextView addressView;
    /**
     * The two bottom buttons; bindItem sets their text, listener and visibility on every bind.
     */
    TextView bottomText1;
    TextView bottomText2;

    ImageView headImage;

    View bottomLayout;

    public DatePushViewHolder(DatePushAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        reportView = (TextView) itemView.findViewById(R.id.tv_report);
        topRightView = (TextView) itemView.findViewById(R.id.tv_top_right);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        signView = (TextView) itemView.findViewById(R.id.tv_sign);
        timeKeepView = (TextView) itemView.findViewById(R.id.tv_time_keep);
        addressView = (TextView) itemView.findViewById(R.id.tv_address);
        bottomText1 = (TextView) itemView.findViewById(R.id.tv_date_push_bottom_1);
        bottomText2 = (TextView) itemView.findViewById(R.id.tv_date_push_bottom_2);
        headImage = (ImageView) itemView.findViewById(R.id.iv_head);
        // Kept as a plain View, since bindItem only changes its visibility; any layout type works
        // here.
        bottomLayout = itemView.findViewById(R.id.rl_date_item_bottom);
    }
}
