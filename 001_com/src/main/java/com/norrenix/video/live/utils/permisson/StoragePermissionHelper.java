/*
 * Forwards an activity's permission results through PermissionManager. It calls onSuccess when
 * external-storage write access is granted and onFail for any denial. This class has no request
 * method of its own.
 */
package com.norrenix.video.live.utils.permisson;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 *
 * 存储权限辅助类
 */

public class StoragePermissionHelper {

    public interface StoragePermissionCallback {
        void onSuccess();

        void onFail(int code, String errMsg);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, final StoragePermissionCallback callback) {
        PermissionManager.getInstance().handlePermissionsResult(requestCode, permissions, grantResults, new PermissionManager.PermissionResultListener() {
            @Override
            public void onPermissionResult(int requestCode, String permission, boolean isGranted) {
                // Compared with STORAGE's single string, WRITE_EXTERNAL_STORAGE, so a granted
                // READ_EXTERNAL_STORAGE alone does not count as success.
                if (permission.equals(PermissionManager.TPermission.STORAGE.stringValue())) {
                    if (isGranted) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                }

                // A denial of any permission in the arrays is reported with code -12.
                if (!isGranted) {
                    if (callback != null) {
                        callback.onFail(-12, "location permission is denied");
                    }
                }
            }
        });
    }


}
