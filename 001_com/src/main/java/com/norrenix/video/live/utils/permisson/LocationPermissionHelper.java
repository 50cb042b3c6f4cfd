/*
 * Requests coarse location through PermissionManager under request code 4097 and maps the outcome
 * to a success or failure callback. Permissions that are already granted, and every request below
 * Android 6.0, are reported at once from requestLocationPermission. Anything the system dialog has
 * to ask about comes back later through the activity's result callback, which must be forwarded to
 * onRequestPermissionsResult. Failure code -10 means an unusable activity and -12 means a denied
 * permission.
 */
package com.norrenix.video.live.utils.permisson;

import android.Manifest;
import android.app.Activity;

import androidx.annotation.NonNull;

/**
 *
 * 定位权限辅助类
 */

public class LocationPermissionHelper {

    public interface LocationPermissionCallback {
        void onSuccess();

        void onFail(int code, String errMsg);
    }

    public static void onRequestPermissionsResult(Activity activity,
                                                  int requestCode,
                                                  @NonNull
                                                          String[] permissions,
                                                  @NonNull
                                                          int[] grantResults,
                                                  final LocationPermissionCallback callback) {
        PermissionManager.getInstance().handlePermissionsResult(requestCode, permissions, grantResults, new PermissionManager.PermissionResultListener() {
            @Override
            public void onPermissionResult(int requestCode, String permission, boolean isGranted) {
                // LOCATION's string is ACCESS_COARSE_LOCATION only, so a granted
                // ACCESS_FINE_LOCATION result does not call onSuccess.
                if (permission.equals(PermissionManager.TPermission.LOCATION.stringValue())) {
                    if (isGranted) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                }

                // Every denied entry in the arrays fails the callback, whichever permission it is.
                // A mixed result can therefore call both onSuccess and onFail.
                if (!isGranted) {
                    if (callback != null) {
                        callback.onFail(-12, "location permission is denied");
                    }
                }
            }
        });
    }

    /**
     * 请求打开位置
     */
    public static void requestLocationPermission(final Activity activity, final LocationPermissionCallback callback) {
        // A null or finishing activity ends the request with code -10 before any permission is
        // asked for.
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onFail(-10, "param activity is null or finish");
            }
            return;
        }

        // This listener sees only synchronous results: an already-granted permission, or any
        // permission below Android 6.0. Answers from the system dialog arrive through
        // onRequestPermissionsResult instead.
        PermissionManager.getInstance().requestPermissions(4097, activity, new PermissionManager.PermissionResultListener() {
            @Override
            public void onPermissionResult(int requestCode, String permission, boolean isGranted) {
                if (permission.equals(PermissionManager.TPermission.LOCATION.stringValue())) {
                    if (isGranted) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                }

                if (!isGranted) {
                    if (callback != null) {
                        callback.onFail(-12, "location permission is denied");
                    }
                }
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION);
    }



}
