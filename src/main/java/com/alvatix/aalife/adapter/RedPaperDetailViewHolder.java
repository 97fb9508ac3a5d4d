/*
 * Looks up, once, the views of an application row: avatar, name, state label, two count labels,
 * the no and yes buttons, their action group and a chat view. RedPaperDetailAdapter fills them
 * all.
 */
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

    /**
     * Shown while an application still needs an action and hidden once a state label applies; the
     * callbacks hide it after a successful action.
     */
    ViewGroup todoLayout;

    View chatView;

    public RedPaperDetailViewHolder(RedPaperDetailAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        avatarView = view.findViewById(R.id.iv_head);
        nameView = view.findViewById(R.id.tv_name);
        stateView = view.findViewById(R.id.tv_state);
        redCountView = view.findViewById(R.id.tv_red_count);
        siteCountView = view.findViewById(R.id.tv_site_count);

        noButton = view.findViewById(R.id.tv_no);
        yesButton = view.findViewById(R.id.tv_yes);

        todoLayout = view.findViewById(R.id.ll_todo);

        chatView = view.findViewById(R.id.tv_Chat);
    }
}
