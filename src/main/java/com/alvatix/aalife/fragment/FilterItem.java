/*
 * A filter option as a display name plus the id sent to the server, where null means no filter.
 * The two factories build option lists from plain strings or from City objects.
 */
package com.alvatix.aalife.fragment;

import com.alvatix.aalife.model.City;

import java.util.ArrayList;
import java.util.List;

public class FilterItem {
    public String name;
    public String id;

    public FilterItem(String name, String id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Each string is used as both name and id. Null or empty input gives an empty list, never
     * null.
     */
    public static List<FilterItem> fromStrings(List<String> strs) {
        List<FilterItem> filters = new ArrayList<>();
        if (strs != null && strs.size() > 0) {
            for (int i = 0; i < strs.size(); i++) {
                String n = strs.get(i);
                filters.add(new FilterItem(n, n));
            }
        }
        return filters;
    }

    /**
     * Maps each City's name and id. Null or empty input gives an empty list.
     */
    public static List<FilterItem> fromCities(List<City> cities) {
        List<FilterItem> filters = new ArrayList<>();
        if (cities != null && cities.size() > 0) {
            for (int i = 0; i < cities.size(); i++) {
                City c = cities.get(i);
                filters.add(new FilterItem(c.name, c.id));
            }
        }
        return filters;
    }
}
