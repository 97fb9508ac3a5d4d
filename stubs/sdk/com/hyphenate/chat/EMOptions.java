// Stand-in for the Hyphenate chat SDK, which no registry serves: the options given at start. The
// in-memory contacts here need no invitation, so the flag is only kept.
package com.hyphenate.chat;

public class EMOptions {
    private boolean acceptInvitationAlways = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }
}
