/*
 * Caches the two image views of an avatar tile once, when the holder is created, and keeps its
 * AvatarPickerAdapter so the tile can reach it later.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alvatix.aalife.R;

/**
 * Holds one avatar tile. deleteView also shows the selection tick set in bindAvatar.
 */
public class AvatarPickerViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatarView;
    public ImageView deleteView;

    final AvatarPickerAdapter adapter;

    public AvatarPickerViewHolder(AvatarPickerAdapter adapter,View view) {
        super(view);
        this.adapter=adapter;
        // Looked up once here, so binding a recycled tile reuses these fields instead of searching
        // the view tree.
        avatarView=view.findViewById(R.id.avatar);
        deleteView=view.findViewById(R.id.delete);
    }
}
