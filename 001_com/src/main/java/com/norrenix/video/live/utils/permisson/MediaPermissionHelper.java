/*
 * Asks for microphone, camera and external-storage write permissions together under request code
 * 4098. Success is reported only once all three are known to be granted. Three static flags record
 * each grant and are shared by two paths: requestMediaPermissions sees already-granted permissions
 * synchronously, and handleMediaPermissionsResult receives the system dialog's answers forwarded
 * from the activity. If the forwarded result still leaves a flag unset, a dialog lists the missing
 * permissions and can open the app's system settings page under the same request code.
 */
package com.norrenix.video.live.utils.permisson;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.norrenix.video.agentweb.R;

/**
 *
 * 媒体权限集
 */

public class MediaPermissionHelper {

    public interface MediaPermissionCallback {
        void onSuccess();

        void onFail(int code, String errMsg);
    }


    /**
     * The flags are static, so they outlive any one activity. This class only ever sets them to
     * true, so a grant is remembered for the rest of the process.
     */
    private static boolean cameraGranted = false;
    private static boolean audioGranted = false;
    private static boolean storageGranted = false;

    /**
     * 请求媒体全部权限
     */
    public static void requestMediaPermissions(final Activity activity, final MediaPermissionCallback callback) {
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onFail(-10, "param activity is null or finish");
            }
            return;
        }
        // Already-granted permissions, and all three below Android 6.0, reach the listener before
        // requestPermissions returns. That is why the check after this call can see them.
        PermissionManager.getInstance()
                .requestPermissions(
                        4098,
                        activity,
                        new PermissionManager.PermissionResultListener() {
                            @Override
                            public void onPermissionResult(int requestCode, String permission, boolean isGranted) {
                                // Results are matched by TPermission string. STORAGE compares
                                // against WRITE_EXTERNAL_STORAGE, which is the value requested
                                // here.
                                if (permission.equals(PermissionManager.TPermission.AUDIO.stringValue())) {
                                    if (isGranted) {
                                        audioGranted = true;
                                    }
                                } else if (permission.equals(
                                        PermissionManager.TPermission.CAMERA.stringValue())) {
                                    if (isGranted) {
                                        cameraGranted = true;
                                    }
                                } else if (permission.equals(
                                        PermissionManager.TPermission.STORAGE.stringValue())) {
                                    if (isGranted) {
                                        storageGranted = true;
                                    }
                                }
                            }
                        },
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // True only when all three permissions were already granted or earlier results set the
        // flags. Otherwise nothing is reported here, and success can come only from
        // handleMediaPermissionsResult.
        if (audioGranted && cameraGranted && storageGranted) {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }


    /**
     * 处理Activity的权限请求回调结果
     * @param requestCode  请求权限时的requestCode
     * @param permissions  权限
     * @param grantResults 权限回调
     */
    public static void handleMediaPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, final MediaPermissionCallback callback) {
        // The listener runs synchronously inside handlePermissionsResult, so the flags are updated
        // before the check below. An empty result array, which Android delivers for an interrupted
        // request, leaves the flags as they were.
        PermissionManager.getInstance().handlePermissionsResult(requestCode, permissions, grantResults, new PermissionManager.PermissionResultListener() {
            @Override
            public void onPermissionResult(int requestCode, String permission, boolean isGranted) {
                if (permission.equals(PermissionManager.TPermission.AUDIO.stringValue())) {
                    if (isGranted) {
                        audioGranted = true;
                    }
                } else if (permission.equals(PermissionManager.TPermission.CAMERA.stringValue())) {
                    if (isGranted) {
                        cameraGranted = true;
                    }
                } else if (permission.equals(PermissionManager.TPermission.STORAGE.stringValue())) {
                    if (isGranted) {
                        storageGranted = true;
                    }
                }
            }
        });
        // Anything short of all three grants falls through to the settings dialog. onFail is not
        // called on this path.
        if (audioGranted && cameraGranted && storageGranted) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            //AlertDialog
            String tip = activity.getResources().getString(R.string.permission_media_tip);
            // Builds the tip followed by one line for each missing permission. For example, with
            // only the camera denied, the message is the tip, a blank line, then the camera label.
            StringBuilder str = new StringBuilder(tip);
            str.append("\n\n");
            if (!audioGranted) {
                str.append("录音");
                str.append("\n");
            }
            if (!cameraGranted) {
                str.append("相机");
                str.append("\n");
            }
            if (!storageGranted) {
                str.append("存储");
                str.append("\n");
            }

            new AlertDialog.Builder(activity)
                    .setMessage(str.toString())
                    .setCancelable(false)
                    .setNegativeButton(activity.getApplicationContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Opens this app's details page in system settings. The return arrives
                            // in the activity's onActivityResult under 4098, not in this class.
                            PermissionManager.getInstance().openAppSettings(activity, 4098);
                        }
                    })
                    .show();
        }
    }
}
