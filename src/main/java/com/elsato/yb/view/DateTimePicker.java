/*
 * Lets the user pick a moment within a year of a starting time, using three number wheels: a day
 * offset, an hour and a minute. The constructor splits the starting time into its hour and minute.
 * It keeps the starting day in firstDay with hour and minute set to zero. On every wheel change,
 * the day offset is added to a copy of firstDay and the full date and time are reported to the
 * listener.
 */
package com.elsato.yb.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.elsato.app.LayoutIds;
import com.elsato.app.ViewIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a day (the initial day and the year after it), an hour and a minute. The listener gets
 * the month zero-based, as Calendar has it.
 */
public class DateTimePicker extends FrameLayout implements NumberPicker.OnValueChangeListener {

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(DateTimePicker view, int year, int month, int dayOfMonth, int hourOfDay, int minute);
    }

    /**
     * Number of entries on the day wheel: index 0 is the starting day and 365 is the last.
     */
    static final int DAYS = 366;

    final Calendar firstDay = Calendar.getInstance();
    final NumberPicker datePicker;
    final NumberPicker hourPicker;
    final NumberPicker minutePicker;
    OnDateTimeChangedListener listener;

    public DateTimePicker(Context context, long initialMillis) {
        super(context);
        inflate(context, LayoutIds.v_date_time_picker, this);
        datePicker = findViewById(ViewIds.np_date);
        hourPicker = findViewById(ViewIds.np_hour);
        minutePicker = findViewById(ViewIds.np_minute);

        firstDay.setTimeInMillis(initialMillis);
        // The hour and minute are read before they are zeroed so the hour and minute wheels can
        // start on them; a start at 14:35 puts the wheels at day 0, hour 14, minute 35.
        int hour = firstDay.get(Calendar.HOUR_OF_DAY);
        int minute = firstDay.get(Calendar.MINUTE);
        firstDay.set(Calendar.HOUR_OF_DAY, 0);
        firstDay.set(Calendar.MINUTE, 0);

        String[] days = new String[DAYS];
        // The label for index i is month, day and short weekday in Chinese form. It comes from a
        // clone stepped i days past firstDay, so firstDay itself stays unchanged for
        // onValueChange.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 EEE", Locale.CHINA);
        Calendar day = (Calendar) firstDay.clone();
        for (int i = 0; i < DAYS; i++) {
            days[i] = format.format(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The day wheel starts at index 0, the starting day.
        setUp(datePicker, DAYS - 1, 0);
        datePicker.setDisplayedValues(days);
        setUp(hourPicker, 23, hour);
        setUp(minutePicker, 59, minute);
    }

    /**
     * All wheels count from 0, so a wheel's value is directly the day offset, the hour or the
     * minute.
     */
    void setUp(NumberPicker picker, int max, int value) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setOnValueChangedListener(this);
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (listener != null) {
            Calendar day = (Calendar) firstDay.clone();
            day.add(Calendar.DAY_OF_MONTH, datePicker.getValue());
            listener.onDateTimeChanged(this, day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                    day.get(Calendar.DAY_OF_MONTH), hourPicker.getValue(), minutePicker.getValue());
        }
    }
}
