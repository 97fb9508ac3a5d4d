/*
 * Picks the female option in SexChooseDialogFragment by clearing isBoy and redrawing the check
 * marks; BoySelectListener does the opposite.
 */
package com.alvatix.aalife.fragment;

import android.view.View;

class GirlSelectListener implements View.OnClickListener {
    final SexChooseDialogFragment owner;

    GirlSelectListener(final SexChooseDialogFragment sexChooseDialogFragment) {
        this.owner = sexChooseDialogFragment;
    }

    @Override
    public void onClick(View v) {
        owner.isBoy = false;
        owner.refreshChecked();
    }
}
