/*
 * Records a picked birthday on the registration activity in three forms: the raw parts, a
 * zero-padded slash string saved to preferences under the key shengri, and an unpadded dash string
 * shown in birthText.
 */
package com.alvatix.aalife.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.elsato.yb.util.PreferenceUtil;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final Regist2PersonInfoActivity activity;

    BirthdayDateSetListener(Regist2PersonInfoActivity regist2PersonInfoActivity) {
        activity = regist2PersonInfoActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.birthYear = year;
        activity.birthMonth = monthOfYear;
        activity.birthDay = dayOfMonth;
        // DatePicker counts monthOfYear from 0, hence the +1; for example, 1990, 2, 5 gives
        // birthday 1990/03/05 and the text 1990-3-5.
        if ((monthOfYear + 1) < 10) {
            activity.birthday = year + "/0" + (monthOfYear + 1);
        } else {
            activity.birthday = year + "/" + (monthOfYear + 1);
        }
        if (dayOfMonth < 10) {
            activity.birthday += "/0" + dayOfMonth;
        } else {
            activity.birthday += "/" + dayOfMonth;
        }
        activity.birthText.setText("" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        PreferenceUtil.put(activity, "shengri", activity.birthday);
    }
}
