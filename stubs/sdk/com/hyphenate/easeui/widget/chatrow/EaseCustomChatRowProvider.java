// Stand-in for the EaseUI chat kit (not served by any registry): a provider of custom chat rows.
// The app offers none (it returns null), so the chat screen always uses its own text rows.
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
