/*
 * Binds the user's own red packets into item_my_set_redpaper rows. HeaderFooterAdapter gets
 * holders from createItemHolder and passes each item to bindItem, which casts the item to
 * MySetRedPaperItem and fills in the time, title, activity id and amount.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.aalife.R;
import com.alvatix.aalife.model.MySetRedPaperItem;
import com.alvatix.aalife.net.DateFormats;

public class MyRedPaperAdapter extends HeaderFooterAdapter {

    public MyRedPaperAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so every item row uses the same layout, inflated without attaching it
     * to parent.
     */
    public MyRedPaperViewHolder createHolder(ViewGroup parent, final int viewType) {
        return new MyRedPaperViewHolder(this, inflater.inflate(R.layout.item_my_set_redpaper, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        bindItem((MyRedPaperViewHolder) holder, position, (MySetRedPaperItem)item);
    }

    public void bindItem(MyRedPaperViewHolder holder, int position, MySetRedPaperItem item) {
        if (item != null) {
            holder.timeView.setText(DateFormats.formatSlashDate(item.createTime));
            holder.titleView.setText(item.title);
            holder.idView.setText("活动ID："+item.activityId);
            // The address line is always hidden in this list, even though the holder keeps a
            // reference to it.
            holder.addressView.setVisibility(View.GONE);
            holder.moneyView.setText("红包金额："+item.fee);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
