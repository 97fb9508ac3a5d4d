/*
 * Forwards the group screen's switch state to ChatHelper.setVoiceSwitch, passing the application
 * context rather than the activity itself.
 */
package com.alvatix.aalife.activity;

import android.widget.CompoundButton;

import com.alvatix.aalife.net.ChatHelper;

class GroupMuteCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ChatGroupManagerActivity activity;

    GroupMuteCheckListener(final ChatGroupManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ChatHelper.setVoiceSwitch(activity.getApplicationContext(), isChecked);
    }
}
