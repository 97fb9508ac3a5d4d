/*
 * Copies each date-time change from the picker into DateTimeDialog's calendar and retitles the
 * dialog from it, so the value the confirm button sends follows the picker.
 */
package com.elsato.yb.dialog;

import com.elsato.yb.view.DateTimePicker;

import java.util.Calendar;

class PickerChangeListener implements DateTimePicker.OnDateTimeChangedListener {
    final DateTimeDialog dialog;
    PickerChangeListener(DateTimeDialog dlg){
        dialog = dlg;
    }
    @Override
    public void onDateTimeChanged(DateTimePicker view, int year,
                                  int month, int dayOfMonth, int hourOfDay, int minute) {
        dialog.calendar.set(Calendar.YEAR, year);
        dialog.calendar.set(Calendar.MONTH, month);
        dialog.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        dialog.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        dialog.calendar.set(Calendar.MINUTE, minute);
        // Seconds are zeroed; milliseconds keep whatever the initial time carried.
        dialog.calendar.set(Calendar.SECOND, 0);
        dialog.updateTitle(dialog.calendar.getTimeInMillis());
    }
}
