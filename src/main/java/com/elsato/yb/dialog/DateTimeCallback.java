package com.elsato.yb.dialog;

import android.app.AlertDialog;

public interface DateTimeCallback {
    /**
     * millionSeconds is epoch milliseconds taken from the dialog's calendar.
     */
    void onTimeSet(AlertDialog dialog, long millionSeconds);
}
