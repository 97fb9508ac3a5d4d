/*
 * Shows a DateTimePicker inside an AlertDialog and keeps a Calendar in step with it.
 * PickerChangeListener writes each picked field into calendar and refreshes the title, and the
 * positive button reports the calendar's epoch millis to the registered DateTimeCallback. The
 * calendar starts at the initial time, so confirming without touching the picker returns that
 * value unchanged, seconds included.
 */
package com.elsato.yb.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateUtils;

import com.elsato.yb.view.DateTimePicker;

import java.util.Calendar;

public class DateTimeDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private DateTimePicker picker;
    private DateTimeCallback listener;

    Calendar calendar = Calendar.getInstance();

    /**
     * Creates a new date time dialog.
     *
     * @param context The context the dialog is to run in.
     */
    public DateTimeDialog(Context context,long initialDate) {
        super(context,android.R.style.Theme_Holo_Light_Dialog_NoActionBar );

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);



        picker = new DateTimePicker(context,initialDate);

        setView(picker);

        picker.setOnDateTimeChangedListener(new PickerChangeListener(this));
        // Only the positive button uses this class as its listener; the negative button has none,
        // so it just closes the dialog and onClick never sees it.
        setButton("设置", this);
        setButton2("取消", (OnClickListener)null);

        calendar.setTimeInMillis(initialDate);
        updateTitle(calendar.getTimeInMillis());

    }



    void updateTitle(long date) {
        int flags =
                DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_WEEKDAY
                | DateUtils.FORMAT_SHOW_YEAR
                | DateUtils.FORMAT_SHOW_DATE
                ;

        setTitle(DateUtils.formatDateTime(getContext(),
                date,
                flags));
    }

    public void setOnTimeSetListener(DateTimeCallback callBack){
        listener = callBack;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(listener != null){
            listener.onTimeSet(this,calendar.getTimeInMillis());
        }
    }
}
