/*
 * Reads and writes single keys in the private preferences file named aalife; the runtime type of
 * the value, or of the default on reads, picks the SharedPreferences method.
 */
package com.elsato.yb.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for the whole app. get returns the stored value in the type of its
 * default (String, Boolean, Long or Integer).
 */
public class PreferenceUtil {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("aalife", Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object def) {
        SharedPreferences sp = prefs(context);
        if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        }
        // Any other default must be a String or null, as it is cast to String.
        return sp.getString(key, (String) def);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Other types are stored as their toString text and read back only as Strings; null is
            // stored as null.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
