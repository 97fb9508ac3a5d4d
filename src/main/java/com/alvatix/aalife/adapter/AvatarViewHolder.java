/*
 * Holds the picture and delete-icon image views of one avatar row, looked up once from the row
 * layout, together with the owning adapter.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alvatix.aalife.R;

public class AvatarViewHolder extends RecyclerView.ViewHolder {
    final AvatarAdapter adapter;

    public AvatarViewHolder(AvatarAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        avatarView = itemView.findViewById(R.id.avatar);
        deleteView = itemView.findViewById(R.id.delete);
    }

    public ImageView avatarView;
    public ImageView deleteView;
}
