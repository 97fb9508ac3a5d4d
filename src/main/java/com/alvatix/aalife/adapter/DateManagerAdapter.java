/*
 * Lists the member's own date offers through HeaderFooterAdapter. setData appends or replaces
 * depending on the base class's loading flag and then clears the flag, and bindItem fills each
 * ManagerViewHolder with the offer's place, type, city, fee, mood and a status label.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.aalife.R;
import com.alvatix.aalife.model.res.CommonDateDto;

import java.util.List;

/**
 * The member's own date offers, newest first. Rows use the same views as the current-offer block
 * of the date manager screen.
 */
public class DateManagerAdapter extends HeaderFooterAdapter<CommonDateDto, DateManagerAdapter.ManagerViewHolder> {

    public DateManagerAdapter(Context context) {
        super(context);
    }

    /**
     * A page asked for by load-more (loading is set) is appended; any other list replaces the rows.
     */
    @Override
    public HeaderFooterAdapter setData(List<CommonDateDto> data) {
        if (isLoading()) {
            addData(data);
        } else {
            super.setData(data);
        }
        // Cleared after either branch, so only the first list after a load-more request is
        // appended and the next one replaces again.
        setLoading(false);
        // Returns this so calls can be chained, as the base method's return type allows.
        return this;
    }

    @Override
    public ManagerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ManagerViewHolder(inflater.inflate(R.layout.item_date_manager, parent, false));
    }

    @Override
    public void bindItem(ManagerViewHolder holder, int position, CommonDateDto item) {
        if (item == null) {
            return;
        }
        holder.addressView.setText(item.place);
        holder.typeView.setText(item.serveType);
        holder.cityView.setText(item.city);
        // %.0f rounds half up to whole yuan, so 99.5 shows "100元".
        holder.costView.setText(String.format("%.0f元", item.fee));
        holder.moodView.setText(item.mood);
        // Labels: "vacant" gives 邀约中, "cancel" 已取消, "finish" 已完成; any other status, null included,
        // gives 进行中, and the literal-first equals keeps null from throwing.
        if ("vacant".equals(item.status)) {
            holder.statusView.setText("邀约中");
        } else if ("cancel".equals(item.status)) {
            holder.statusView.setText("已取消");
        } else if ("finish".equals(item.status)) {
            holder.statusView.setText("已完成");
        } else {
            holder.statusView.setText("进行中");
        }
    }

    static class ManagerViewHolder extends RecyclerView.ViewHolder {
        TextView addressView, typeView, cityView, costView, moodView, statusView;

        ManagerViewHolder(View itemView) {
            super(itemView);
            addressView = itemView.findViewById(R.id.tv_address);
            typeView = itemView.findViewById(R.id.tv_date_type);
            cityView = itemView.findViewById(R.id.tv_date_city);
            costView = itemView.findViewById(R.id.tv_date_cost);
            // The mood text goes to tv_xinqing and the status label to tv_date.
            moodView = itemView.findViewById(R.id.tv_xinqing);
            statusView = itemView.findViewById(R.id.tv_date);
        }
    }
}
