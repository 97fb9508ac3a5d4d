/*
 * Binds system messages to rows showing the content and the creation time, formatted by
 * DateFormats.formatSlashDate. The base adapter's generic bindItem casts holder and item before
 * the typed one fills the views.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alvatix.aalife.R;
import com.alvatix.aalife.model.SystemMsg;
import com.alvatix.aalife.net.DateFormats;

public class SystemMsgAdapter extends HeaderFooterAdapter {
    public SystemMsgAdapter(Context context) {
        super(context);
    }

    public SystemMsgViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent but not attached, so RecyclerView adds it itself.
        return new SystemMsgViewHolder(this, inflater.inflate(R.layout.item_system_msg, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        bindItem((SystemMsgViewHolder) holder, position, (SystemMsg) item);
    }

    public void bindItem(SystemMsgViewHolder vh, int position, SystemMsg msg) {
        vh.timeView.setText(DateFormats.formatSlashDate(msg.createTime));
        vh.contentView.setText(msg.content);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
}
