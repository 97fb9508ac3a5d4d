// Stand-in for the EaseUI chat kit (not served by any registry): holds the app context, the
// notifier, and the app's user-profile and settings providers.
package com.hyphenate.easeui.controller;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.squareup.picasso.Picasso;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();

    private Context context;
    private EaseNotifier notifier;
    private EaseUserProfileProvider userProfileProvider;
    private EaseSettingsProvider settingsProvider;

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username, ImageView avatarView, TextView nameView);

        EaseGroup getGroup(String groupId, ImageView avatarView, TextView nameView);
    }

    public interface EaseSettingsProvider {
        boolean isMsgSoundAllowed(EMMessage message);
    }

    public static EaseUI getInstance() {
        return instance;
    }

    /**
     * The options are ignored and nothing is returned, unlike EaseUI, whose init also starts the
     * chat client with these options and returns whether that worked.
     */
    public synchronized void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        notifier = new EaseNotifier(this.context);
    }

    public Context getContext() {
        return context;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProfileProvider;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProfileProvider = provider;
    }

    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public void setSettingsProvider(EaseSettingsProvider provider) {
        settingsProvider = provider;
    }

    /**
     * Shows a user's or a group's name and avatar through the profile provider (which may also
     * fill the views later) and returns the name.
     */
    public String showProfile(boolean group, String id, ImageView avatarView, TextView nameView) {
        String name = id;
        String avatar = null;
        if (userProfileProvider != null) {
            if (group) {
                EaseGroup g = userProfileProvider.getGroup(id, avatarView, nameView);
                name = g.toString();
                avatar = g.getAvatar();
            } else {
                EaseUser user = userProfileProvider.getUser(id, avatarView, nameView);
                name = user.getNick() != null ? user.getNick() : id;
                avatar = user.getAvatar();
            }
        }
        if (nameView != null) {
            nameView.setText(name);
        }
        if (avatarView != null) {
            avatarView.setBackgroundColor(Color.LTGRAY);
            if (!TextUtils.isEmpty(avatar)) {
                Picasso.with(avatarView.getContext()).load(avatar).into(avatarView);
            }
        }
        return name;
    }
}
