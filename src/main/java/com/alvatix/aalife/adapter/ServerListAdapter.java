/*
 * Lists the service names held by CityRepository as selectable rows and marks one of them as
 * selected. Names are fetched once at construction, and a null result becomes an empty list,
 * giving zero rows.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.aalife.R;
import com.alvatix.aalife.account.CityRepository;

import java.util.ArrayList;
import java.util.List;

public class ServerListAdapter extends LoadMoreAdapter {
    private List<String> serverNames;
    /**
     * Starts at 0, so the first name shows as selected until setSelectedServer finds a match.
     */
    private int selectedPosition;

    public ServerListAdapter(Context context) {
        super(context);
        serverNames = CityRepository.getInstance().getNames();

        if (serverNames == null) serverNames = new ArrayList<>();
    }

    public ServerViewHolder inflateHolder(ViewGroup parent, int viewType) {
        return new ServerViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_server, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((ServerViewHolder) holder, position);
    }

    public void bindItem(ServerViewHolder vh, final int position) {
        // The row root itself must be a TextView, since the next line casts itemView to set the
        // name.
        vh.itemView.setSelected(position == selectedPosition);
        ((TextView) vh.itemView).setText(serverNames.get(position));
    }

    public void setSelectedServer(CharSequence serverName) {
        if (TextUtils.isEmpty(serverName)) {
            return;
        }
        // For example, names [A, B, C] and B give selectedPosition 1 and a refresh. An unknown
        // name changes nothing, and if a name repeats, the last match wins.
        for (int i = 0; i < serverNames.size(); i++) {
            if (serverNames.get(i).equals(serverName)) {
                selectedPosition = i;
                notifyDataSetChanged();
            }
        }
    }

    public List<String> getServerNames() {
        return serverNames;
    }

    @Override
    public int getItemCount() {
        return serverNames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
}
