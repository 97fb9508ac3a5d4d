package com.elsato.yb.dialog;

import android.app.AlertDialog;

public interface DateTimeCallback {
    /**
     * millis is epoch milliseconds taken from the dialog's calendar.
     */
    void onTimeSet(AlertDialog dialog, long millis);
}
