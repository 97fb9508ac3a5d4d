/*
 * Holds the views of one address row for ActiveAddressAdapter, looking each one up once in the
 * constructor so that binding code can set text and images without calling findViewById again.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.aalife.R;

class AddressViewHolder extends RecyclerView.ViewHolder {

    /**
     * Back reference to the owning adapter, fixed at construction; nothing in this class reads it.
     */
    final ActiveAddressAdapter adapter;

    TextView hereOkView, nameView, detailView, lessMoneyView, typeView;
    ImageView addressImage;

    public AddressViewHolder(ActiveAddressAdapter adapter, final View view) {
        super(view);
        this.adapter=adapter;

        hereOkView = view.findViewById(R.id.tv_here_ok);
        nameView = view.findViewById(R.id.tv_address_name);
        detailView = view.findViewById(R.id.tv_address_detail);
        lessMoneyView = view.findViewById(R.id.tv_less_money);
        typeView = view.findViewById(R.id.tv_address_type);

        addressImage = view.findViewById(R.id.iv_addr);
    }
}
