/*
 * Handles taps in DateVipChooseActivity's picture grid. The add tile opens the photo action sheet,
 * and any other picture becomes the selected one in the avatar adapter.
 */
package com.alvatix.aalife.activity;

import com.alvatix.aalife.account.AccountManager;
import com.alvatix.aalife.adapter.OnItemDataClickListener;
import com.alvatix.aalife.model.Image;

class VipImageClickListener implements OnItemDataClickListener {
    final DateVipChooseActivity activity;

    VipImageClickListener(DateVipChooseActivity context) {
        this.activity = context;
    }

    @Override
    public void onItemClick(int position, Object data) {
        // Taps whose data is not an Image are ignored.
        if (data != null && data instanceof Image) {
            if ("add".equals(((Image) data).url)) {
                activity.actionSheet.show(activity.photoDialog);
            } else {
                // The selection is stored as position minus the add tile, so with the tile clicking
                // position 3 selects 2.
                activity.avatarAdapter.selectedPosition = position - (AccountManager.getInstance().getCurrentUser().pictures.size() < 8 ? 1 : 0);
                activity.avatarAdapter.notifyDataSetChanged();
            }
        }
    }

}
