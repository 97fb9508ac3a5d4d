/*
 * Keeps the avatar, name, date and comment views of one evaluation row. They are found once from
 * the item layout, so EvalAdapter can fill them on each bind without searching the view tree
 * again.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvatix.aalife.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class EvalViewHolder extends RecyclerView.ViewHolder {
    final EvalAdapter adapter;
    public RoundedImageView avatarView;
    public TextView nameView;
    public TextView dateView;
    public TextView contentView;

    public EvalViewHolder(EvalAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        avatarView = (RoundedImageView) itemView.findViewById(R.id.iv_head);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        dateView = (TextView) itemView.findViewById(R.id.tv_date);
        contentView = (TextView) itemView.findViewById(R.id.tv_comment);
    }
}
