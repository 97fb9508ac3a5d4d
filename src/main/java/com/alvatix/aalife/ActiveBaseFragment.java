/*
 * Holds static fields that several screens read and write directly: the activity being published,
 * caches of users and activities, the last camera photo paths and the bound payout account
 * details. Nothing in this class clears them, so each value stays until it is overwritten or the
 * process ends.
 */
package com.alvatix.aalife;

import com.alvatix.aalife.model.ActiveObj;
import com.alvatix.aalife.model.PublishActiveObj;
import com.alvatix.aalife.model.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Static state shared between screens.
 */
public class ActiveBaseFragment {

    /**
     * The activity being published; the publish screens fill it and ServerApi.submitActivity sends it.
     */
    public static PublishActiveObj activityForm;

    /**
     * Users and activities seen so far, keyed by user id and by chat group id.
     */
    public static Map<String, User> userCache = new HashMap<>();
    /**
     * Both maps start empty and are shared by every screen; a put with a key already present
     * replaces the earlier entry.
     */
    public static Map<String, ActiveObj> activeCache = new HashMap<>();

    /**
     * Folder and file of the last camera shot.
     */
    public static String photoDir;
    public static String cameraPhotoPath;

    /**
     * The bound payout accounts, under MoneyAccount's names, used to prefill the bind forms.
     */
    public static String bankId;
    public static String bankName;
    public static String bank;
    public static String alipayId;
    public static String alipayName;
}
