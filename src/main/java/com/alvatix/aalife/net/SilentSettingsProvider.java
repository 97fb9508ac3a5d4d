/*
 * EaseUI settings hook that answers no to sound for every message, whatever its content.
 */
package com.alvatix.aalife.net;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

/**
 * New messages are shown without a sound.
 */
final class SilentSettingsProvider implements EaseUI.EaseSettingsProvider {
    @Override
    public boolean isMsgSoundAllowed(EMMessage message) {
        return false;
    }
}
