/*
 * Caches the views of one activity row so bindItem can fill them without repeated lookups. Each
 * field is found once by id in the constructor.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.aalife.R;

class ActiveViewHolder extends RecyclerView.ViewHolder {
    final ActiveListAdapter adapter;
    TextView labView;
    TextView timeView;
    TextView moneyView;
    TextView personCountView;
    TextView titleView;
    TextView minTitleView;
    TextView serverView;
    ImageView activeImageView;
    ImageView headView;
    /**
     * stateView is a plain View because the status badge is drawn as its background, not as image
     * content.
     */
    View stateView;

    public ActiveViewHolder(ActiveListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        labView = itemView.findViewById(R.id.tv_lab);
        timeView = itemView.findViewById(R.id.tv_time);
        moneyView = itemView.findViewById(R.id.tv_money);
        personCountView = itemView.findViewById(R.id.tv_person_count);
        titleView = itemView.findViewById(R.id.tv_title);
        minTitleView = itemView.findViewById(R.id.tv_min_title);
        serverView = itemView.findViewById(R.id.tv_active_server);
        activeImageView = itemView.findViewById(R.id.iv_active);
        headView = itemView.findViewById(R.id.iv_head_view);
        stateView = itemView.findViewById(R.id.v_actve_state);
    }
}
