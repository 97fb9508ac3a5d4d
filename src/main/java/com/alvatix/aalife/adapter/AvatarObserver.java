/*
 * Data observer that AvatarPickerAdapter attaches to itself; its change callback only runs the
 * default behavior.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;

class AvatarObserver extends RecyclerView.AdapterDataObserver {
    final AvatarPickerAdapter adapter;

    AvatarObserver(AvatarPickerAdapter adapter) {
        this.adapter=adapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();
    }
}
