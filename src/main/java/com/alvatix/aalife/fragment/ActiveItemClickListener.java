/*
 * Opens ActiveDetailActivity for a tapped activity row, passing the row's ActiveObj id as the "id"
 * extra.
 */
package com.alvatix.aalife.fragment;

import android.content.Intent;

import com.alvatix.aalife.activity.ActiveDetailActivity;
import com.alvatix.aalife.adapter.OnItemDataClickListener;
import com.alvatix.aalife.model.ActiveObj;

class ActiveItemClickListener implements OnItemDataClickListener {
    final ActiveFragment fragment;

    ActiveItemClickListener(ActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Object data) {
        // Null data and any other type are ignored, so only rows backed by an ActiveObj open a
        // detail screen.
        if (data == null || !(data instanceof ActiveObj)) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), ActiveDetailActivity.class);
        intent.putExtra("id", ((ActiveObj) data).id);
        fragment.startActivity(intent);
    }
}
