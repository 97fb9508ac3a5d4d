/*
 * Static helpers for screens: a VIP-apply flag kept in the app preferences with an in-memory
 * snapshot, an MD5 hex digest, date formatting, and finding the file path of a picked image. The
 * stored flag survives restarts; processing lives only as long as the process and starts false.
 */
package com.alvatix.aalife.net;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.elsato.yb.util.PreferenceUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ApplyStatusUtil {

    /**
     * Whether a VIP apply was already recorded when the latest one was made.
     */
    private static boolean processing;

    /**
     * Records a VIP apply; call it before sending one.
     */
    public static void updateApplyStatus(Context context) {
        // Reads the flag before setting it, so processing becomes true only if an earlier apply
        // was already stored; the first call leaves it false.
        processing = isVipApplied(context);
        PreferenceUtil.put(context, "vip_applied", true);
    }

    public static boolean isVipApplied(Context context) {
        // A Boolean default makes PreferenceUtil return a Boolean, so the cast holds.
        return (Boolean) PreferenceUtil.get(context, "vip_applied", false);
    }

    public static boolean isProcessing(Context context) {
        return processing;
    }

    /**
     * MD5 of the text as lower-case hex; passwords go out only in this form.
     */
    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0..255, so byte -1 prints as ff, and %02x pads 10 to 0a; 16 digest
                // bytes make 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * The file path of a picked image, or null when the Uri names no file.
     */
    public static String getImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
