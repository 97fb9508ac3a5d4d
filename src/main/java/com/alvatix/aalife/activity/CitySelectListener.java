/*
 * When a city is tapped in CityChooseActivity, saves it as the last city, returns it as the CITY
 * extra, posts a CityHolder on the default EventBus, then closes the screen.
 */
package com.alvatix.aalife.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alvatix.aalife.account.CityRepository;
import com.alvatix.aalife.adapter.OnItemViewClickListener;
import com.alvatix.aalife.bean.CityHolder;

class CitySelectListener implements OnItemViewClickListener {


    final CityChooseActivity activity;

    CitySelectListener(final CityChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        // The same adapter item feeds all three outputs, so result receivers and EventBus
        // subscribers get the same city.
        CityRepository.getInstance().saveLastCity(activity.cityAdapter.getItem(position));
        Intent intent = new Intent();
        intent.putExtra("CITY", activity.cityAdapter.getItem(position));
        activity.setResult(Activity.RESULT_OK, intent);
        // The post reaches subscribers that do not read this activity's result.
        de.greenrobot.event.EventBus.getDefault().post(new CityHolder(activity.cityAdapter.getItem(position)));
        activity.finish();
    }
}
