/*
 * Shows service types from CityRepository as menu rows, each with a name and an icon. The list is
 * fetched once at construction, and a null list gives zero rows.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alvatix.aalife.R;
import com.alvatix.aalife.account.CityRepository;
import com.alvatix.aalife.model.ServerType;
import com.alvatix.aalife.net.ImageUtils;

import java.util.List;

public class ServerTypeAdapter extends LoadMoreAdapter {
    /**
     * Created once from the context and reused for every row.
     */
    LayoutInflater inflater;
    List<ServerType> serverTypes;

    public ServerTypeAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        serverTypes = CityRepository.getInstance().getServerTypes();
    }

    public ServerTypeViewHolder inflateHolder(ViewGroup parent, int viewType) {
        return new ServerTypeViewHolder(this, inflater.inflate(R.layout.item_menu_server, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((ServerTypeViewHolder) holder, position);
    }

    public void bindItem(ServerTypeViewHolder vh, int position) {
        // Out-of-range positions and null entries skip binding, leaving a recycled row's previous
        // name and icon in place.
        if (serverTypes != null && serverTypes.size() > position) {
            ServerType st = serverTypes.get(position);
            if (st != null) {
                vh.nameView.setText(st.getName());

                // A positive iconRes uses a bundled drawable. Zero or less falls back to loading
                // iconUrl through ImageUtils.
                if (st.iconRes > 0) {
                    vh.iconView.setImageResource(st.iconRes);
                } else {
                    ImageUtils.showAvatar(context, st.iconUrl, vh.iconView);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return serverTypes != null ? serverTypes.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
}
