/*
 * Group contact whose display name is derived from its username. Equality and hashing depend on
 * the username alone.
 */
package com.hyphenate.easeui.domain;

import com.hyphenate.chat.EMContact;

public class EaseGroup extends EMContact {

    public EaseGroup(String username) {
        // For example, username 123456789 gives the suffix 6789, and any username of five or fewer
        // characters gets the fixed name. A null username throws here.
        if (username.length() > 5) {
            nick = "群聊 ID:" + username.substring(username.length() - 4);
        } else {
            nick = "活动群聊";
        }

        this.username = username;
    }

    String desc;
    protected String avatar;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof EaseGroup) {
            return getUsername().equals(((EaseGroup) o).getUsername());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // This stays consistent with equals, since both depend only on the username.
        return 17 * getUsername().hashCode();
    }

    @Override
    public String toString() {
        return nick == null ? username : nick;
    }

}
