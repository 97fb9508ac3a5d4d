// Stand-in for the Hyphenate chat SDK, which no registry serves: a chat group. Its owner is the
// first member to enter it, and getMembers lists the owner first.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private final List<String> members = new ArrayList<>();

    EMGroup(String groupId, String owner) {
        this.groupId = groupId;
        members.add(owner);
    }

    synchronized void addMember(String user) {
        if (!members.contains(user)) {
            members.add(user);
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public synchronized String getOwner() {
        return members.get(0);
    }

    /** Groups made here carry no description. */
    public String getDescription() {
        return null;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }
}
