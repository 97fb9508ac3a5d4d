// Stand-in for the Hyphenate chat SDK (EMClient), which no registry serves: a small working chat
// kept in memory in this process, with no server. It holds the logged-in user, each user's
// conversations, the groups by id, and each user's contacts and blacklist. A message sent is kept
// in the sender's conversation and in each recipient's (not for a recipient who blacklisted the
// sender); message listeners are told of the messages that reach the logged-in user, and of those
// that reached a user while logged out at that user's next login. User names are compared without
// case and kept lower-case.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private volatile String currentUser;
    private final Map<String, Map<String, EMConversation>> conversations = new ConcurrentHashMap<>();
    private final Map<String, EMGroup> groups = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> contacts = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> blacklists = new ConcurrentHashMap<>();
    private final Map<String, List<EMMessage>> offline = new ConcurrentHashMap<>();
    private final ChatManager chatManager = new ChatManager();
    private final GroupManager groupManager = new GroupManager();
    private final ContactManager contactManager = new ContactManager();

    public static EMClient getInstance() {
        return instance;
    }

    private static String name(String user) {
        return user.toLowerCase(Locale.ROOT);
    }

    /** With no server, any non-empty user name logs in. */
    public void login(String user, String pwd, EMCallBack callback) {
        if (user == null || user.isEmpty()) {
            callback.onError(1, "empty user name");
            return;
        }
        currentUser = name(user);
        // The callback runs at once on the caller's thread; Hyphenate calls it later from its own
        // worker thread.
        callback.onSuccess();
        List<EMMessage> missed = offline.remove(currentUser);
        for (EMMessageListener listener : chatManager.listeners) {
            if (missed != null) {
                listener.onMessageReceived(missed);
            }
        }
    }

    public void logout(boolean unbind, EMCallBack callback) {
        currentUser = null;
        // The unbind flag is ignored; in Hyphenate it decides whether the device stops getting
        // push notifications.
        callback.onSuccess();
    }

    /** The logged-in user's name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public GroupManager groupManager() {
        return groupManager;
    }

    public ContactManager contactManager() {
        return contactManager;
    }

    private String loggedIn() throws HyphenateException {
        String user = currentUser;
        if (user == null) {
            throw new HyphenateException("not logged in");
        }
        return user;
    }

    private synchronized Set<String> setOf(Map<String, Set<String>> map, String user) {
        Set<String> set = map.get(user);
        if (set == null) {
            set = Collections.synchronizedSet(new HashSet<String>());
            map.put(user, set);
        }
        return set;
    }

    private synchronized EMConversation conversation(String user, String id,
            EMConversation.EMConversationType type) {
        Map<String, EMConversation> map = conversations.get(user);
        if (map == null) {
            map = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
            conversations.put(user, map);
        }
        EMConversation conversation = map.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            map.put(id, conversation);
        }
        return conversation;
    }

    public class ChatManager {
        private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

        /** A listener added twice is told once. */
        public synchronized void addMessageListener(EMMessageListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeMessageListener(EMMessageListener listener) {
            listeners.remove(listener);
        }

        /** The conversations are kept in memory, so there is nothing to load. */
        public void loadAllConversations() {
        }

        /** The logged-in user's conversation with a peer or group, made if new; null when logged out. */
        public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
            String user = currentUser;
            if (user == null) {
                return null;
            }
            return conversation(user, type == EMConversation.EMConversationType.Chat ? name(id) : id, type);
        }

        /** The logged-in user's conversations, the latest first. */
        public List<EMConversation> getAllConversations() {
            // Hyphenate's getAllConversations returns a map keyed by conversation id; this stub
            // returns a list sorted by last message time.
            String user = currentUser;
            Map<String, EMConversation> map = user == null ? null : conversations.get(user);
            List<EMConversation> list = new ArrayList<>();
            if (map != null) {
                synchronized (map) {
                    list.addAll(map.values());
                }
            }
            Collections.sort(list, (a, b) -> Long.compare(time(b), time(a)));
            return list;
        }

        private long time(EMConversation conversation) {
            EMMessage last = conversation.getLastMessage();
            return last == null ? 0 : last.getMsgTime();
        }

        /**
         * Here delivery is done before this returns, and listeners run on the sender's thread;
         * Hyphenate sends in the background and reports failure through the message's status
         * callback rather than an exception.
         */
        public void sendMessage(EMMessage message) throws HyphenateException {
            String from = loggedIn();
            message.from = from;
            EMConversation.EMConversationType type =
                    EMConversation.EMConversationType.values()[message.getChatType().ordinal()];
            conversation(from, message.getTo(), type).add(message, false);
            List<String> recipients = new ArrayList<>();
            if (message.getChatType() == EMMessage.ChatType.Chat) {
                recipients.add(message.getTo());
            } else {
                EMGroup group = groups.get(message.getTo());
                if (group != null) {
                    recipients.addAll(group.getMembers());
                    recipients.remove(from);
                }
            }
            for (String to : recipients) {
                if (setOf(blacklists, to).contains(from)) {
                    continue;
                }
                if (!to.equals(from)) {
                    String id = type == EMConversation.EMConversationType.Chat ? from : message.getTo();
                    conversation(to, id, type).add(message, true);
                }
                if (to.equals(currentUser)) {
                    for (EMMessageListener listener : listeners) {
                        listener.onMessageReceived(Collections.singletonList(message));
                    }
                } else {
                    offline.computeIfAbsent(to, k -> new CopyOnWriteArrayList<>()).add(message);
                }
            }
        }
    }

    public class GroupManager {
        /** The groups are kept in memory, so there is nothing to load. */
        public void loadAllGroups() {
        }

        /** The group, or null if unknown. */
        public EMGroup getGroup(String groupId) {
            return groups.get(groupId);
        }

        /**
         * Only reads the in-memory map; Hyphenate fetches the group's details from its server.
         */
        public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
            EMGroup group = groups.get(groupId);
            if (group == null) {
                throw new HyphenateException("group not found: " + groupId);
            }
            return group;
        }

        /**
         * Makes the logged-in user a member, as entering a group's chat does; the first member is
         * the owner.
         */
        public synchronized void joinGroup(String groupId) throws HyphenateException {
            String user = loggedIn();
            EMGroup group = groups.get(groupId);
            if (group == null) {
                // An unknown id makes a new group here; Hyphenate's joinGroup fails for a group
                // that does not exist.
                groups.put(groupId, new EMGroup(groupId, user));
            } else {
                group.addMember(user);
            }
        }
    }

    public class ContactManager {
        public void addContact(String user, String reason) throws HyphenateException {
            // Adds the contact at once and on one side only, ignoring the reason; Hyphenate sends
            // a request that the other user must accept.
            setOf(contacts, loggedIn()).add(name(user));
        }

        /** Messages from a blacklisted user no longer reach the logged-in user. */
        public void addUserToBlackList(String user, boolean both) throws HyphenateException {
            setOf(blacklists, loggedIn()).add(name(user));
        }
    }
}
