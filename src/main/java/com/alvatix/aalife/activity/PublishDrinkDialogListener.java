/*
 * Puts the text of the tapped list dialog item into PublishActiveFirstActivity's drinkText.
 */
package com.alvatix.aalife.activity;

import android.content.DialogInterface;

class PublishDrinkDialogListener implements android.content.DialogInterface.OnClickListener{
    final String[] items;
    final PublishActiveFirstActivity activity;

    PublishDrinkDialogListener(PublishActiveFirstActivity instance, String[] strings) {
        activity = instance;
        // The array is held by reference, not copied, so later changes to it change what a tap
        // shows.
        items = strings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes items, so items must be the same array the dialog was built from.
        activity.drinkText.setText(items[which]);
    }
}
