/*
 * Writes non-empty messages to the error log under a fixed tag, but only when the update manager's
 * config enables logging.
 */
package app.common;

import android.text.TextUtils;
import android.util.Log;

import app.update.UpdateManager;

public class AppUpdateLog
{
    public static void log(String text)
    {
        if (TextUtils.isEmpty(text))
        {
            return;
        }

        if (!UpdateManager.getInstance().getConfig().isLogEnabled())
        {
            return;
        }

        Log.e("【AppUpdateUtils】", text);
    }
}
