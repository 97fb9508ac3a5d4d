/*
 * Handles the city-list reply. On a successful parse it hands the server's cities to the
 * repository and puts a "全国" entry at index 0. In every case it then starts the service-type load,
 * which is what finally calls the listener.
 */
package com.alvatix.aalife.account;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.R;
import com.alvatix.aalife.model.City;
import com.alvatix.aalife.model.res.CitysResponse;

class CityListCallback implements TextInputCallback {
    final CityRepository owner;
    final View.OnClickListener listener;

    CityListCallback(CityRepository owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onTextEntered(String response) {
        CitysResponse res = JSON.parseObject(response, CitysResponse.class);

        if (res != null && res.isSuccess()) {
            owner.cityList = res.data.objects;

            owner.cityList.add(0, new City("全国", R.drawable.city_quanguo));
        }

        owner.loadServerTypes(listener);
    }
}
