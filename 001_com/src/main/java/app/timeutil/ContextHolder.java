package app.timeutil;

import android.content.Context;

/**
 * Holder for a context stored once for the application.
 */
public class ContextHolder {

    private static Context appContext;

    /**
     * Only the first call is kept. The application context of the passed context is stored.
     */
    public static void setAppContext(Context appContext) {
        if (ContextHolder.appContext != null) {
            return;
        }
        Context mAppContext = appContext.getApplicationContext();
        if (mAppContext != null) {
            ContextHolder.appContext = mAppContext;
        }
    }
}
