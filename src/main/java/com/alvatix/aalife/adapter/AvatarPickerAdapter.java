/*
 * Lists the current user's pictures, inserting an "add" tile first while there are fewer than
 * eight, and marks one chosen picture with a check icon. The constructor registers an observer and
 * loads the list at once. bindAvatar maps selectedPosition onto rows, shifting by one when the
 * tile is present.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.model.Image;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AvatarPickerAdapter extends HeaderFooterAdapter {
    /**
     * -1 means no picture is selected. It is compared with the position less the add tile, so
     * with the tile selectedPosition 0 marks the row at position 1.
     */
    public int selectedPosition = -1;

    public AvatarPickerAdapter(Context context) {
        super(context);
        registerAdapterDataObserver(new AvatarObserver(this));
        // Builds the list right away, so the adapter already holds the user's pictures before the
        // first bind.
        loadImages();
    }

    /**
     * The second argument is not used; createItemHolder passes the view type in here.
     */
    public AvatarPickerViewHolder createAvatarHolder(ViewGroup viewGroup, int position) {
        return new AvatarPickerViewHolder(this, LayoutInflater.from(context)
                .inflate(R.layout.item_avatar, viewGroup, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Object data) {
        bindAvatar((AvatarPickerViewHolder) holder, position, (Image) data);
    }

    public void bindAvatar(AvatarPickerViewHolder holder, int position, Image image) {
        // Rows with no image or URL are left as they were last bound.
        if (image == null || image.url == null)
            return;
        // The sentinel URL "add" marks the tile that shows the add icon instead of a picture.
        if (!image.url.equals("add")) {
            Picasso.with(context)
                    .load(image.url)
                    .fit()
                    .placeholder(R.drawable.ic_gerenxiangce)
                    .error(R.drawable.ic_gerenxiangce)
                    .into(holder.avatarView);
            // Example: with no tile (eight pictures) and selectedPosition 3, the sum is 3 + 0, so
            // row 3 shows the check.
            if (selectedPosition + ("add".equals(((Image) data.get(0)).url) ? 1 : 0) == position) {
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.deleteView.setImageResource(R.drawable.ic_right_gou);
            } else
                holder.deleteView.setVisibility(View.GONE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
            holder.avatarView.setImageResource(R.drawable.ic_addpic);
        }
    }


    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup viewGroup, int itemViewType) {
        return createAvatarHolder(viewGroup, itemViewType);
    }

    public void loadImages() {
        List<Image> images = new ArrayList<>();
        // With no signed-in user, the list stays empty and no add tile appears.
        if (AccountManager.getInstance().getCurrentUser() != null) {
            if (AccountManager.getInstance().getCurrentUser().pictures != null) {
                images.addAll(AccountManager.getInstance().getCurrentUser().pictures);
            }
            // Example: 5 pictures get the tile at index 0, giving 6 rows; 8 or more pictures get
            // no tile.
            if (images.size() < 8) {
                Image image = new Image();
                image.url = "add";
                images.add(0, image);
            }
        }
        setData(images);
    }
}
