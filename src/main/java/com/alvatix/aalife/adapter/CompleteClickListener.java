/*
 * Bound by DatePushAdapter to the done button of my rows in the "agree" state; a tap sends
 * finishAppointmentApply for the row's applyId with the adapter's context.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.res.CommonDateRequestDto;

/**
 * Marks the date behind one row as done. AppraisalCallback then moves the row on to evaluation.
 */
class CompleteClickListener implements View.OnClickListener {
    final DatePushAdapter adapter;
    final CommonDateRequestDto dto;

    CompleteClickListener(DatePushAdapter adapter, CommonDateRequestDto dto) {
        this.adapter = adapter;
        this.dto = dto;
    }

    @Override
    public void onClick(View v) {
        // The callback gets this listener, so it can reach the adapter and the row's dto.
        ServerApi.finishAppointmentApply(adapter.context, dto.applyId, new AppraisalCallback(this));
    }
}
