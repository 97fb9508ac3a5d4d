/*
 * Item taps in MoneyDetailListActivity are delivered here and ignored, since onItemClick has an
 * empty body.
 */
package com.alvatix.aalife.activity;

import com.alvatix.aalife.adapter.OnItemDataClickListener;

class MoneyDetailItemClickListener implements OnItemDataClickListener {
    final MoneyDetailListActivity activity;

    MoneyDetailItemClickListener(MoneyDetailListActivity context) {
        this.activity = context;
    }

    @Override
    public void onItemClick(int position, Object data) {

    }
}
