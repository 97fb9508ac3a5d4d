/*
 * Ranking screen with a tab indicator over pages from RankPagerAdapter; the toolbar's right text
 * shows the last chosen city. Tapping that text opens the city chooser. On return, the name is
 * read again from CityRepository, not from the returned intent.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elsato.yb.view.indicator.TabPageIndicator;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.CityRepository;
import com.alvatix.aalife.adapter.RankPagerAdapter;
import com.alvatix.aalife.model.City;

public class TopActivity extends BaseActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result refreshes the title, whatever the request code; a null last city leaves
        // the text unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        City city = CityRepository.getInstance().getLastCity();
        if (city != null) {
            setRightText(city.name);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the generic city label when no city has been chosen yet.
        setupToolbarText(R.layout.ac_top, "排行榜", CityRepository.getInstance().getLastCity() != null ? CityRepository.getInstance().getLastCity().name : "城市");
        TabPageIndicator indicator = findView(R.id.indicator);
        ViewPager viewPager = findViewById(R.id.vp_top);
        viewPager.setAdapter(new RankPagerAdapter(getSupportFragmentManager()));
        indicator.setViewPager(viewPager);
    }

    @Override
    public void rightTitleCLick(View view) {
        startActivityForResult(new Intent(this, CityChooseActivity.class), 100);
    }
}
