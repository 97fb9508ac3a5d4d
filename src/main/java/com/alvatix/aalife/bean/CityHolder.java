/*
 * Wraps one City so it can be held as a single object.
 */
package com.alvatix.aalife.bean;

import com.alvatix.aalife.model.City;

/**
 * 城市数据容器
 */

public class CityHolder {
    public City city;

    public CityHolder(City city) {
        this.city = city;
    }
}
