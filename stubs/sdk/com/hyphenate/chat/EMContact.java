// Stand-in for the Hyphenate chat SDK, which no registry serves: a chat user or group by name.
package com.hyphenate.chat;

public class EMContact {
    protected String username;
    protected String nick;

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
