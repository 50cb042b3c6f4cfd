/*
 * Stores once, in a static field, the application context taken from a passed context.
 */
package app.timeutil;

import android.content.Context;

/**
 * Central application context store.
 */
public class AppContextStore {

    private static Context applicationContext;

    static {
        new WeakObserverList<>();
    }

    public static void setApplicationContext(Context context) {
        if (applicationContext != null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        // When this is null the field stays unset, so a later call can still set it.
        if (appContext != null) {
            applicationContext = appContext;
        }
    }
}
