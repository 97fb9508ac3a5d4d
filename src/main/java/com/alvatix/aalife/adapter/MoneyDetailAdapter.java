/*
 * Lists money detail entries. Each row shows where the money came from, the amount with a sign
 * prefix and the yuan unit, and the time.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alvatix.aalife.R;
import com.alvatix.aalife.model.MoneyDetail;
import com.alvatix.aalife.net.DateFormats;

public class MoneyDetailAdapter extends HeaderFooterAdapter {
    /**
     * Sign put before each amount; the value passed to the constructor replaces this default.
     */
    String prefix="+";
    public MoneyDetailAdapter(Context context,String prefix) {
        super(context);
        this.prefix=prefix;
    }

    public MoneyDetailViewHolder createDetailHolder(ViewGroup parent, int position){
        return new MoneyDetailViewHolder(this, inflater.inflate(R.layout.item_money_detail, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Object data) {
        bindDetail((MoneyDetailViewHolder) holder, position, (MoneyDetail) data);
    }

    public void bindDetail(MoneyDetailViewHolder holder, int position, MoneyDetail item){
        // Null entries leave the recycled row unchanged.
        if(item==null)
            return;
        holder.fromView.setText(item.action);
        // Example: prefix "-" and amount 20 show "-20元".
        holder.moneyView.setText(prefix+item.amount+"元");
        holder.timeView.setText(DateFormats.formatDashDateTime(item.createTime));
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int itemType){
        return createDetailHolder(parent,itemType);
    }
}
