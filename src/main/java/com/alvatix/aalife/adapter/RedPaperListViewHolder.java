/*
 * Looks up, once, the views of a red-packet list row for RedPaperAdapter: amount, title, address,
 * id, time and a button label, each cast explicitly to TextView.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvatix.aalife.R;

class RedPaperListViewHolder extends RecyclerView.ViewHolder {

    final RedPaperAdapter adapter;

    TextView redMoneyView, titleView, addressView, idView, timeView, buttonView

            ;

    public RedPaperListViewHolder(RedPaperAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;

        // With these casts, a view at any of these ids that is not a TextView fails here, at
        // holder creation, with ClassCastException.
        redMoneyView = (TextView) view.findViewById(R.id.tv_red_money);
        titleView = (TextView) view.findViewById(R.id.tv_title_info);
        addressView = (TextView) view.findViewById(R.id.tv_address);
        idView = (TextView) view.findViewById(R.id.tv_id);
        timeView = (TextView) view.findViewById(R.id.tv_time);
        buttonView = (TextView) view.findViewById(R.id.tv_button);

    }
}
