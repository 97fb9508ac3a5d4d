/*
 * Returns the tapped career to the caller as the CAREER extra and closes ChooseProfessionActivity.
 */
package com.alvatix.aalife.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvatix.aalife.adapter.OnItemViewClickListener;

class ProfessionSelectListener implements OnItemViewClickListener {
    final ChooseProfessionActivity activity;

    ProfessionSelectListener(final ChooseProfessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intent intent = new Intent();
        // The value is read from the row's text rather than the adapter, so the clicked row view
        // must be a TextView or the cast fails.
        intent.putExtra("CAREER", ((TextView) view).getText().toString());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
