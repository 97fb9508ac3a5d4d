/*
 * EaseUI settings hook that allows sound for every message, whatever its content.
 */
package com.alvatix.aalife.net;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

/**
 * New messages are announced with a sound.
 */
final class VoiceSettingsProvider implements EaseUI.EaseSettingsProvider {
    @Override
    public boolean isMsgSoundAllowed(EMMessage message) {
        return true;
    }
}
