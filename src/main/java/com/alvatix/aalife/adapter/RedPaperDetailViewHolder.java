package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.aalife.R;

class RedPaperDetailViewHolder extends RecyclerView.ViewHolder {

    final RedPaperDetailAdapter adapter;

    ImageView avatarView
            ;

    TextView nameView, stateView, redCountView, siteCountView, noButton, yesButton;

    ViewGroup todoLayout;

    View chatView;

    /**
     * All views come from item_my_set_redpaper_detail. noButton and yesButton are reused for
     * reject/agree and for not present/present.
     */
    public RedPaperDetailViewHolder(RedPaperDetailAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        avatarView = (ImageView) view.findViewById(R.id.iv_head);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        stateView = (TextView) view.findViewById(R.id.tv_state);
        redCountView = (TextView) view.findViewById(R.id.tv_red_count);
        siteCountView = (TextView) view.findViewById(R.id.tv_site_count);

        noButton = (TextView) view.findViewById(R.id.tv_no);
        yesButton = (TextView) view.findViewById(R.id.tv_yes);

        todoLayout = (ViewGroup) view.findViewById(R.id.ll_todo);

        chatView = view.findViewById(R.id.tv_Chat);
    }
}
