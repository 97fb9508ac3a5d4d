/*
 * Picks the male option in SexChooseDialogFragment by setting isBoy and redrawing the check marks;
 * GirlSelectListener does the opposite.
 */
package com.alvatix.aalife.fragment;

import android.view.View;

class BoySelectListener implements View.OnClickListener {
    final SexChooseDialogFragment owner;

    BoySelectListener(final SexChooseDialogFragment sexChooseDialogFragment) {
        this.owner = sexChooseDialogFragment;
    }

    @Override
    public void onClick(View v) {
        owner.isBoy = true;
        owner.refreshChecked();
    }
}
