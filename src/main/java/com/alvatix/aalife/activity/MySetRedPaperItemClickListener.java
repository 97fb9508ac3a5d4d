/*
 * Opens the detail screen for a tapped item in the user's set red-paper list, passing its rewardId
 * as the "id" extra; the position argument is not used.
 */
package com.alvatix.aalife.activity;

import android.content.Intent;

import com.alvatix.aalife.adapter.OnItemDataClickListener;
import com.alvatix.aalife.model.MySetRedPaperItem;

class MySetRedPaperItemClickListener implements OnItemDataClickListener{
    final MySetRedPaperListActivity activity;

    MySetRedPaperItemClickListener(MySetRedPaperListActivity instance) {
        activity = instance;
    }

    @Override
    public void onItemClick(final int position, final Object data) {
        // Data of any other type, or null, is ignored and no screen opens.
        if(data != null && data instanceof MySetRedPaperItem) {
            Intent intent = new Intent(activity, MySetRedPaperDetailActivity.class);
            intent.putExtra("id", ((MySetRedPaperItem)data).rewardId);
            activity.startActivity(intent);
        }
    }
}
