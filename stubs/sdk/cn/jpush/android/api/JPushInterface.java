// Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface), which no registry serves.
// It receives no pushes: it keeps a registration id and the stopped flag on the device.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    /** There is no push traffic to log. */
    public static void setDebugMode(boolean debug) {
    }

    /**
     * Here it only stores a random local id; JPush's init starts its push service and registers
     * the device with its server.
     */
    public static void init(Context context) {
        getRegistrationID(context);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registrationId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registrationId", id).apply();
        }
        return id;
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
