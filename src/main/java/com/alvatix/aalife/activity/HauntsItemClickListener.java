/*
 * Returns the tapped place name to the calling screen. The item view's text goes into the HAUNTS
 * extra with RESULT_OK, and then HauntsActivity closes.
 */
package com.alvatix.aalife.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvatix.aalife.adapter.OnItemViewClickListener;

class HauntsItemClickListener implements OnItemViewClickListener {
    final HauntsActivity activity;

    HauntsItemClickListener(HauntsActivity context) {
        this.activity = context;
    }

    @Override
    public void onItemClick(int position, View itemView) {
        Intent intent = new Intent();
        // Each item view must itself be a TextView, or this cast throws ClassCastException.
        intent.putExtra("HAUNTS", ((TextView) itemView).getText().toString());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
