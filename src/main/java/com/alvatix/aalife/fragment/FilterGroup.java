/*
 * The options for one date filter, picked by type: a server list from the repository's names, a
 * city list, or a fixed set of three gender options. Any other type leaves the list empty.
 */
package com.alvatix.aalife.fragment;

import com.alvatix.aalife.account.CityRepository;

import java.util.ArrayList;
import java.util.List;

public class FilterGroup {
    /**
     * The highlighted option. It starts at 0, which is the first entry.
     */
    public int index;
    public int type;

    public FilterGroup(int type) {
        this.type = type;
        items = new ArrayList<>();
        if (type == DateFragment.FILTER_SERVER) {
            // Server and gender lists begin with a null-id entry, meaning "no filter". The city
            // list has no such entry.
            items.add(new FilterItem("", null));
            items.addAll(FilterItem.fromStrings(CityRepository.getInstance().getNames()));
        } else if (type == DateFragment.FILTER_CITY) {
            items.addAll(FilterItem.fromCities(CityRepository.getInstance().getCities()));
        } else if (type == DateFragment.FILTER_GENDER) {
            items.add(new FilterItem("", null));
            items.add(new FilterItem("", "B"));
            items.add(new FilterItem("", "G"));
        }
    }


    public List<FilterItem> items;

}
