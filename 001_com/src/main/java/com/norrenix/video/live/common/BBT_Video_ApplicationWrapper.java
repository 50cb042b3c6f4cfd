/*
 * Keeps the application context in a static field that BBT_Video_Application sets once, and hands
 * out the default EventBus.
 */
package com.norrenix.video.live.common;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

/**
 * Static access to the application, for code that has no context of its own. BBT_Video_Application
 * attaches itself before anything else runs.
 */
public class BBT_Video_ApplicationWrapper {
    private static Context applicationContext;

    /**
     * Package-private, so only code in this package can set it; until then every getter returns
     * null.
     */
    static void attach(Context application) {
        applicationContext = application;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Returns the same value as getApplicationContext.
     */
    public static Context getAppContext() {
        return applicationContext;
    }

    /**
     * The bus that carries RefreshEvent to the screens that registered for it.
     */
    public static EventBus getRefreshHelper(Context context) {
        // The context is ignored; every caller gets the single default bus.
        return EventBus.getDefault();
    }
}
