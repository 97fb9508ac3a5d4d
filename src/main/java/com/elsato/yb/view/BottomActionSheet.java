/*
 * Shows caller-made content in one Dialog, created on the first show and reused afterwards, pinned
 * to the bottom at full width and content height.
 */
package com.elsato.yb.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A sheet at the bottom of the screen that holds the view given to show.
 */
public class BottomActionSheet {

    final Context context;
    Dialog dialog;

    public BottomActionSheet(Context context) {
        this.context = context;
    }

    public void show(View content) {
        if (dialog == null) {
            dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        }
        // A view can have only one parent, so it is detached from wherever it sits, such as the
        // dialog's earlier content, before being set again.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public Activity getActivity() {
        // The constructor's context must be an Activity, or this cast throws.
        return (Activity) context;
    }
}
