/* Plain stand-in for the JPush push service (cn.jpush.android): no push server is reached. init makes a
 * registration id once per install, keeps it, and tells the app's JPushMessageReceiver (onRegister, onConnected). */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static boolean debug;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registrationId", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registrationId", id).apply();
        }
        if (debug) Log.d("JPush", "init, registration id " + id);
        Intent intent = new Intent(JPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .addCategory(context.getPackageName());
        context.sendBroadcast(new Intent(intent).putExtra(JPushMessageReceiver.EVENT, JPushMessageReceiver.REGISTER)
                .putExtra(JPushMessageReceiver.DATA, id));
        context.sendBroadcast(new Intent(intent).putExtra(JPushMessageReceiver.EVENT, JPushMessageReceiver.CONNECTED));
    }

    /** The id that init made, or "" before the first init. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registrationId", "");
    }

    /**
     * Only stores the number and changes no icon badge, unlike JPush, which sets the app's
     * launcher badge.
     */
    public static void setBadgeNumber(Context context, int number) {
        prefs(context).edit().putInt("badge", number).apply();
    }

    /**
     * Cancels every notification of the app, unlike JPush, which clears only the notifications it
     * showed.
     */
    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
