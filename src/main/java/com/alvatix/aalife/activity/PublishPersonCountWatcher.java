/*
 * Keeps the activity's seat highlighting in step with the person-count field: after each edit the
 * text is parsed and passed to highlightSites.
 */
package com.alvatix.aalife.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PublishPersonCountWatcher implements TextWatcher{
    final PublishActiveFirstActivity activity;

    PublishPersonCountWatcher(PublishActiveFirstActivity instance) {
        activity = instance;
    }

    /**
     * Only the finished text matters, so this callback and onTextChanged do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text counts as 0 people. Text that Integer.valueOf rejects, such as "1.5" or
        // anything above 2147483647, is dropped and the seats stay as they were.
        try {
            if (TextUtils.isEmpty(s.toString())) {
                activity.highlightSites(0);
            } else {
                // Integer.valueOf accepts a leading sign, so "-3" passes -3 to highlightSites.
                activity.highlightSites(Integer.valueOf(s.toString()));
            }
        } catch (Exception e) {
        }
    }
}
