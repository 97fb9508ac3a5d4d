/*
 * Confirms the text typed into CreateOrEditActivity's aliasInput and returns it to the caller as
 * the CAREER extra with RESULT_OK.
 */
package com.alvatix.aalife.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elsato.yb.util.ToastUtil;

class CareerConfirmClickListener implements View.OnClickListener {
    final CreateOrEditActivity activity;

    CareerConfirmClickListener(final CreateOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The first check handles null or empty text and the second rejects whitespace-only input.
        // The returned value is not trimmed, so " chef " comes back with its spaces.
        if (!TextUtils.isEmpty(activity.aliasInput.getText()) && !TextUtils.isEmpty(activity.aliasInput.getText().toString().trim())) {
            Intent intent = new Intent();
            intent.putExtra("CAREER", activity.aliasInput.getText().toString());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            ToastUtil.show(activity, "内容不能为空");
        }
    }
}
