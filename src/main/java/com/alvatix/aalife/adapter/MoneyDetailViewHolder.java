/*
 * Holds the amount, source and time text views of one money detail row, found once in the row
 * layout for MoneyDetailAdapter to fill.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvatix.aalife.R;

class MoneyDetailViewHolder extends RecyclerView.ViewHolder {
    final MoneyDetailAdapter adapter;
    // 	金额
    TextView moneyView;
    // 	来自
    TextView fromView;
    /**
     * Receives the creation time, formatted as a dashed date and time.
     */
    TextView timeView;

    public MoneyDetailViewHolder(MoneyDetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter=adapter;
        moneyView=itemView.findViewById(R.id.tv_money);
        fromView=itemView.findViewById(R.id.tv_comeFrom);
        timeView=itemView.findViewById(R.id.tv_time);
    }
}
