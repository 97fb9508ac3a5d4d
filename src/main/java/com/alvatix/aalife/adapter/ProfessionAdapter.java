/*
 * Shows a list of profession strings, each row being a bare TextView, and marks as selected the
 * row whose text equals the keyword. Callers set the items and the keyword; getItemCount reads the
 * items, and bindItem reads both at bind time.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.aalife.R;

import java.util.List;

public class ProfessionAdapter extends LoadMoreAdapter {

    private String keyword;

    private List<String> items;

    public ProfessionAdapter(Context context) {
        super(context);
    }

    public ProfessionViewHolder createHolder(ViewGroup parent, final int viewType) {
        return new ProfessionViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_profession, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((ProfessionViewHolder) holder, position);
    }

    public void bindItem(ProfessionViewHolder holder, int position) {
        // The row view itself is cast to TextView, so the root of item_profession must be a
        // TextView.
        TextView itemView = (TextView) holder.itemView;
        itemView.setText(items.get(position));
        // Selection is set in every branch because holders are reused, and a null or empty keyword
        // clears it. For example, the keyword Teacher selects only a row showing exactly Teacher.
        if (!TextUtils.isEmpty(keyword)) {
            if (itemView.getText().equals(keyword)) {
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }
        } else {
            itemView.setSelected(false);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
