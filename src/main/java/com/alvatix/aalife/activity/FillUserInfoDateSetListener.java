/*
 * Stores the picked date on FillUserInfoActivity and shows it in the birthday field as
 * year/month/day.
 */
package com.alvatix.aalife.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class FillUserInfoDateSetListener implements DatePickerDialog.OnDateSetListener {
    final FillUserInfoActivity activity;

    FillUserInfoDateSetListener(FillUserInfoActivity context) {
        this.activity = context;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        activity.pickerYear = year;
        activity.pickerMonth = month;
        activity.pickerDay = day;
        String text = "" + year;
        // The picker's month is zero-based, so it is shifted by one and zero-padded: year 1990,
        // month 2 and day 5 give 1990/03/05.
        text += String.format("/%02d", (month + 1));
        text += String.format("/%02d", day);
        activity.birthdayView.setText(text);
    }
}
