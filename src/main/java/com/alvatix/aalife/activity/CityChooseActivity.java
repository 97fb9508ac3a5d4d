/*
 * Shows the cities from CityRepository in a four-column grid and passes a tap to
 * CitySelectListener.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alvatix.aalife.R;
import com.alvatix.aalife.account.CityRepository;
import com.alvatix.aalife.adapter.CityAdapter;
import com.alvatix.aalife.model.City;

import java.util.ArrayList;
import java.util.List;

public class CityChooseActivity extends BaseActivity {

    RecyclerView cityList;
    CityAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(R.layout.ac_city_choose, "选择城市", 0);

        cityList = findViewById(R.id.id_recyclerview);
        cityList.setLayoutManager(new GridLayoutManager(this, 4));

        List<String> cities = new ArrayList<>();
        // This local shares its name with the field, so the field must be reached as this.cityList
        // below.
        List<City> cityList = CityRepository.getInstance().getCities();
        cityAdapter = new CityAdapter(this, cityList);
        cityAdapter.setItemClickListener(new CitySelectListener(this));
        this.cityList.setAdapter(cityAdapter);

    }

}
