/*
 * Shows the venues of the publish flow in a RecyclerView built on LoadMoreAdapter. Pages arrive
 * through setData, which replaces the rows, or addData, which appends, and the refresh flag
 * records which one the next page needs. Each bind fills an AddressViewHolder from one
 * ActiveAddress and wires its tv_here_ok to an AddressClickListener for that venue.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alvatix.aalife.R;
import com.alvatix.aalife.model.ActiveAddress;
import com.alvatix.aalife.net.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Venue rows of the publish flow. A row click goes to the item listener, and the row's
 * tv_here_ok starts publish step 1 for that venue at once.
 */
public class ActiveAddressAdapter extends LoadMoreAdapter {
    /**
     * The constructor keeps the caller's list itself, so until setData runs, addData grows that
     * caller's list.
     */
    List<ActiveAddress> addresses;

    /**
     * True while the next page loaded should replace the rows instead of being appended.
     */
    boolean refresh = true;

    public ActiveAddressAdapter(Context context, List<ActiveAddress> addresses) {
        super(context);
        // A null list starts the adapter empty.
        this.addresses = addresses != null ? addresses : new ArrayList<ActiveAddress>();
    }

    public ActiveAddress getItem(int position) {
        return addresses.get(position);
    }

    /**
     * Replaces the rows with a copy of data; null leaves the list empty.
     */
    public void setData(List<ActiveAddress> data) {
        // A fresh list, so after setData the caller's list is never changed by later addData
        // calls.
        addresses = new ArrayList<ActiveAddress>();
        if (data != null)
            addresses.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows; null still triggers a redraw without adding anything.
     */
    public void addData(List<ActiveAddress> data) {
        if (data != null)
            addresses.addAll(data);
        notifyDataSetChanged();
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder gets this adapter so its clicks can reach it; false leaves attaching the row
        // to the RecyclerView.
        return new AddressViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_active_address, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindAddress((AddressViewHolder) holder, addresses.get(position));
    }

    /**
     * The picture is pictureUrl, else the first of pictures; with neither, the placeholder shows.
     */
    void bindAddress(AddressViewHolder vh, ActiveAddress address) {
        vh.nameView.setText(address.name);
        vh.detailView.setText(address.location);
        // The yuan sign is joined with minConsumption's string form as given, with no rounding or
        // formatting.
        vh.lessMoneyView.setText("￥" + address.minConsumption);
        vh.typeView.setText(address.serve);
        String url = address.pictureUrl;
        // For example pictureUrl "" with pictures [a, b] shows a's url, while pictureUrl null with
        // no pictures passes null to showAvatar.
        if (TextUtils.isEmpty(url) && address.pictures != null && address.pictures.size() > 0) {
            url = address.pictures.get(0).url;
        }
        ImageUtils.showAvatar(context, url, vh.addressImage);
        // A new listener on every bind, so a recycled row's tv_here_ok always points at the venue
        // it now shows.
        vh.hereOkView.setOnClickListener(new AddressClickListener(this, address));
    }
}
