/*
 * Bound by DatePushAdapter to the cancel button of my rows in the "apply" or "agree" state. A tap
 * sends cancelAppointmentApply for the row's applyId, using the adapter's context, and hands the
 * reply to a CancelCallback built from this listener.
 */
package com.alvatix.aalife.adapter;

import android.view.View;

import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.model.res.CommonDateRequestDto;

/**
 * Cancels the appointment application behind one row. The callback gets this listener so it can
 * reach the row's holder, request and adapter.
 */
class CancelApplyClickListener implements View.OnClickListener {
    final DatePushAdapter adapter;
    final CommonDateRequestDto request;
    final DatePushViewHolder holder;


    CancelApplyClickListener(DatePushAdapter adapter,CommonDateRequestDto request,DatePushViewHolder holder) {
        this.adapter=adapter;
        this.request=request;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        ServerApi.cancelAppointmentApply(adapter.context, request.applyId, new CancelCallback(this));
    }
}
