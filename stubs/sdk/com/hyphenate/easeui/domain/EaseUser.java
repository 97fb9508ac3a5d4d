// Stand-in for the EaseUI chat kit (not served by any registry): a chat user as the app's profile
// provider describes it.
package com.hyphenate.easeui.domain;

import com.hyphenate.chat.EMContact;

public class EaseUser extends EMContact {
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
