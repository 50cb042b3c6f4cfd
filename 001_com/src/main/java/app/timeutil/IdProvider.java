/*
 * Returns the device id saved under the imei preference, read through the application context so
 * that callers need no context of their own.
 */
package app.timeutil;

import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import app.core.PreferenceHelper;

/**
 * The device id the splash screen stored (preference imei).
 */
public class IdProvider {

    public static String getDeviceId() {
        return PreferenceHelper.getImei(BBT_Video_ApplicationWrapper.getApplicationContext());
    }
}
