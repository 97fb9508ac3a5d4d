/*
 * Shows a user's photo grid and lets photos be deleted; an entry whose url is "add" is an
 * add-photo tile. setData keeps the list in pictures. The registered AvatarDataObserver decides
 * from the first entry whether delete buttons show. DeleteClickListener and DeletePictureCallback
 * remove a photo on the server and then here, and savePictures copies the surviving real photos
 * into the current user.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.aalife.R;
import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.model.Image;
import com.alvatix.aalife.model.User;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AvatarAdapter extends HeaderFooterAdapter {
    /**
     * The same list that was passed to setData; delete callbacks index into it with bound
     * positions.
     */
    List<Image> pictures;
    boolean deleteVisible;

    public AvatarAdapter(Context context) {
        super(context);
        registerAdapterDataObserver(new AvatarDataObserver(this));
    }

    final void savePictures() {
        // Requires a current user, whose list is replaced, not merged. For example, [add, A, null,
        // B] leaves user.pictures as [A, B].
        User user = AccountManager.getInstance().getCurrentUser();
        user.pictures = new ArrayList<>();
        if (pictures != null && pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                if (pictures.get(i) != null && !TextUtils.isEmpty(pictures.get(i).url) && !pictures.get(i).url.equals("add")) {
                    user.pictures.add(pictures.get(i));
                }
            }
        }
    }

    public AvatarViewHolder inflateHolder(ViewGroup parent, int viewType) {
        return new AvatarViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_avatar, parent, false));
    }

    @Override
    public HeaderFooterAdapter setData(List pictures) {
        this.pictures = pictures;
        return super.setData(pictures);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        bindItem((AvatarViewHolder) holder, position, (Image) item);
    }

    public void bindItem(AvatarViewHolder vh, final int position, Image image) {
        // There are three cases. A real url loads the photo; the "add" marker shows the add tile
        // with no delete button; a null image or url shows the default picture.
        if (null != image && null != image.url) {
            if (!image.url.equals("add")) {
                Picasso.with(context).load(image.url).fit()
                        .centerCrop().placeholder(R.drawable.ic_gerenxiangce).error(R.drawable.ic_gerenxiangce).into(vh.avatarView);
                if (deleteVisible) {
                    vh.deleteView.setVisibility(View.VISIBLE);
                    // The listener keeps the position from this bind, so that position must still
                    // index the same entry in pictures when the button is clicked.
                    vh.deleteView.setOnClickListener(new DeleteClickListener(this, position));
                } else {
                    vh.deleteView.setVisibility(View.GONE);
                }
            } else {
                vh.deleteView.setVisibility(View.GONE);
                vh.avatarView.setImageResource(R.drawable.ic_addpic);
            }
        } else {
            vh.deleteView.setVisibility(View.GONE);
            vh.avatarView.setImageResource(R.drawable.ic_gerenxiangce);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

}
