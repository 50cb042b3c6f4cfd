/*
 * Stand-in for the JPush SDK (cn.jpush.android, a push service that is not rebuilt). init() gives
 * the device a registration id once, keeps it, and tells the app's JPushMessageReceiver about it
 * (event "register"); pushes then reach the app as the broadcasts JPushMessageReceiver describes.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_sdk";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private JPushInterface() {
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY_REGISTRATION_ID, null) == null) {
            // The id is made on the device from a random UUID; the real SDK gets it from the JPush
            // servers.
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
            Intent intent = new Intent(JPushMessageReceiver.ACTION);
            intent.setPackage(context.getPackageName());
            intent.putExtra(JPushMessageReceiver.EXTRA_EVENT, JPushMessageReceiver.EVENT_REGISTER);
            intent.putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, id);
            context.sendBroadcast(intent);
        }
    }

    /** The id init() gave this device, or "" before it ran. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }
}
