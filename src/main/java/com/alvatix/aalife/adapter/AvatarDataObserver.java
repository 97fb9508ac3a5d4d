/*
 * Recomputes the adapter's deleteVisible flag on each whole-data change notification. The flag is
 * true only when the first entry is the "add" tile, and it stays unchanged when the data is null
 * or empty.
 */
package com.alvatix.aalife.adapter;

import android.support.v7.widget.RecyclerView;

class AvatarDataObserver extends RecyclerView.AdapterDataObserver {
    final AvatarAdapter adapter;

    AvatarDataObserver(AvatarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        if (adapter.data != null && adapter.data.size() > 0) {
            // 首项为添加按钮时才显示删除按钮
            adapter.deleteVisible = "add".equals(((com.alvatix.aalife.model.Image) adapter.data.get(0)).url);
        }
    }
}
