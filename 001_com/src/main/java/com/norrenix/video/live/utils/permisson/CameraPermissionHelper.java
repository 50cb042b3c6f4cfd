/*
 * Turns the activity's permission-request results into camera actions. Each result is passed
 * through PermissionManager: a granted camera permission starts CaptureActivity, and any denial is
 * reported to the callback's onFail. A denial that arrives with request code 4099 also shows a
 * non-cancelable dialog with the camera tip.
 */
package com.norrenix.video.live.utils.permisson;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.zxing.activity.CaptureActivity;

/**
 *
 * 相机权限辅助类
 */

public class CameraPermissionHelper {

    /**
     * Receives only failures. A granted camera permission is handled by starting the capture
     * screen, not through this interface.
     */
    public interface CameraPermissionCallback {
        void onFail(int code, String errMsg);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull
            String[] permissions, @NonNull
                                                          int[] grantResults, final CameraPermissionCallback callback) {
        PermissionManager.getInstance().handlePermissionsResult(requestCode, permissions, grantResults, new PermissionManager.PermissionResultListener() {
            @Override
            public void onPermissionResult(int requestCode, String permission, boolean isGranted) {

                // Stays 0 unless the result is a denied camera permission, in which case it holds
                // the tip string that the dialog below shows.
                int messageId = 0;

                if (permission.equals(PermissionManager.TPermission.CAMERA.stringValue())) {
                    if (!isGranted) {
                        messageId = R.string.permission_camera_tip;
                    } else {
                        //进入二维码扫描界面
                        startCaptureActivity(activity, 0, callback);
                    }
                }



                // Every denied permission in the arrays reaches here, not just the camera one, and
                // is reported with code -12. The dialog is built only when a callback exists and
                // the request code is 4099.
                if (!isGranted) {
                    if (callback != null) {
                        callback.onFail(-12, "camera permission is denied");
                        if (requestCode == 4099) {
                            //弹出Dialog提示信息
                            new AlertDialog.Builder(activity)
                                    .setMessage(messageId)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.dialog_i_know, new DialogInterface.OnClickListener() {
                                        // Empty handler: the positive button only dismisses the
                                        // dialog. Since the dialog is not cancelable, this button
                                        // is the only way to close it.
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .show();
                        }
                    }
                }
            }
        });
    }

    /**
     * 二维码界面
     */
    private static void startCaptureActivity(Activity activity, int clipPathType, CameraPermissionCallback callback) {
        activity.startActivity(new Intent(activity, CaptureActivity.class));
    }

}
