/*
 * Requests READ_PHONE_STATE through PermissionManager under request code 4096 and turns the
 * outcome into onSuccess or onFail. Results known at request time (already granted, or any request
 * below Android 6.0) are reported from requestPhonePermission. The system dialog's answer must be
 * forwarded from the activity to onRequestPermissionsResult.
 */
package com.norrenix.video.live.utils.permisson;

import android.Manifest;
import android.app.Activity;

import androidx.annotation.NonNull;

public class PhonePermissionHelper {

    /**
     * Callers receive code -10 for an unusable activity and -12 for a denial.
     */
    public interface PhonePermissionCallback {
        void onSuccess();

        void onFail(int code, String errMsg);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull
            String[] permissions, @NonNull
                                                          int[] grantResults, final PhonePermissionCallback callback) {
        PermissionManager.getInstance().handlePermissionsResult(requestCode, permissions, grantResults, new PermissionManager.PermissionResultListener() {
            @Override
            public void onPermissionResult(int requestCode, String permission, boolean isGranted) {
                if (permission.equals(PermissionManager.TPermission.PHONE.stringValue())) {
                    if (isGranted) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                }

                // Any denied entry triggers onFail with -12, including permissions other than
                // phone state that arrive in the same forwarded arrays.
                if (!isGranted) {
                    if (callback != null) {
                        callback.onFail(-12, "phone permission is denied");
                    }
                }
            }
        });
    }

    public static void requestPhonePermission(final Activity activity, final PhonePermissionCallback callback) {
        // A null or finishing activity ends the request with code -10, and no permission is asked
        // for.
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onFail(-10, "param activity is null or finish");
            }
            return;
        }

        // Uses the same logic as the result handler, but PermissionManager feeds it only
        // synchronous results for already-granted permissions or pre-6.0 devices.
        PermissionManager.getInstance().requestPermissions(4096, activity, new PermissionManager.PermissionResultListener() {
            @Override
            public void onPermissionResult(int requestCode, String permission, boolean isGranted) {
                if (permission.equals(PermissionManager.TPermission.PHONE.stringValue())) {
                    if (isGranted) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                }

                if (!isGranted) {
                    if (callback != null) {
                        callback.onFail(-12, "phone permission is denied");
                    }
                }
            }
        }, Manifest.permission.READ_PHONE_STATE);
    }

}
