/*
 * Fills the city grid through LoadMoreAdapter. Each cell gets a CityViewHolder whose name and icon
 * views are found once, and bindItem sets both from the City at that position.
 */
package com.alvatix.aalife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.aalife.R;
import com.alvatix.aalife.model.City;

import java.util.List;

/**
 * City grid of CityChooseActivity: each cell shows the city's bundled icon, or a default one, and
 * its name.
 */
public class CityAdapter extends LoadMoreAdapter<CityAdapter.CityViewHolder> {
    List<City> cities;

    public CityAdapter(Context context, List<City> cities) {
        super(context);
        // Kept by reference, not copied, so changes to the caller's list show after
        // notifyDataSetChanged; null is allowed and counts as empty.
        this.cities = cities;
    }

    /**
     * Reads the list directly, so a null list or a position out of range throws.
     */
    public City getItem(int position) {
        return cities.get(position);
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void bindItem(CityViewHolder vh, int position) {
        City city = cities.get(position);
        vh.nameView.setText(city.name);
        // Cities from the server carry no icon; the default is set every time, since rows are
        // recycled.
        vh.iconView.setImageResource(city.iconRes > 0 ? city.iconRes : R.drawable.item_city_icon);
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return cities != null ? cities.size() : 0;
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView iconView;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        CityViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_city);
            iconView = itemView.findViewById(R.id.iv_city);
        }
    }
}
