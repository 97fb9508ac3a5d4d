/*
 * Binds date offers into grid cells through HeaderFooterAdapter, which supplies the context and
 * inflater and hands each row's CommonDateDto to bindItem. DateViewHolder looks its six views up
 * once, and bindItem fills them from the offer and, when present, its member.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.aalife.R;
import com.alvatix.aalife.model.res.CommonDateDto;
import com.alvatix.aalife.net.ImageUtils;

/**
 * Grid of date offers: the member's picture, name and age, then the date type, city and fee.
 */
public class DateAdapter extends HeaderFooterAdapter<CommonDateDto, DateAdapter.DateViewHolder> {

    public DateAdapter(Context context) {
        super(context);
    }

    @Override
    public DateViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // false leaves attaching the cell to the RecyclerView, as onCreateViewHolder requires.
        return new DateViewHolder(inflater.inflate(R.layout.item_date, parent, false));
    }

    @Override
    public void bindItem(DateViewHolder holder, int position, CommonDateDto item) {
        // A null item binds nothing and the holder keeps its earlier values.
        if (item == null) {
            return;
        }
        if (item.member != null) {
            ImageUtils.showAvatar(context, item.member.getHeadUrl(), holder.headView);
            holder.nameView.setText(item.member.nickname);
            // The age is joined with 岁, so age 25 shows "25岁".
            holder.ageView.setText(item.member.age + "岁");
        }
        holder.typeView.setText(item.serveType);
        holder.cityView.setText(item.city);
        // %.0f rounds half up to whole yuan, so a fee of 99.5 shows "100元" and 12.4 shows "12元".
        holder.costView.setText(String.format("%.0f元", item.fee));
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {
        ImageView headView;
        TextView nameView, ageView, typeView, cityView, costView;

        DateViewHolder(View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.iv_head);
            nameView = itemView.findViewById(R.id.tv_name);
            ageView = itemView.findViewById(R.id.tv_age);
            typeView = itemView.findViewById(R.id.tv_date_type);
            cityView = itemView.findViewById(R.id.tv_date_city);
            costView = itemView.findViewById(R.id.tv_date_cost);
        }
    }
}
