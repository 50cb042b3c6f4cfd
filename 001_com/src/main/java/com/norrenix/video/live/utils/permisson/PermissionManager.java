/*
 * Wraps Android's runtime-permission calls behind a lazily created singleton and reports each
 * permission's outcome, one at a time, to a PermissionResultListener. requestPermissions reports
 * already-granted permissions straight away and sends the rest to the system dialog. The activity
 * must later hand the system's arrays to handlePermissionsResult, which replays them through a
 * listener. TPermission gives helpers one manifest string per group to compare results against.
 */
package com.norrenix.video.live.utils.permisson;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理器
 *
 */
public class PermissionManager {
    public interface PermissionResultListener {
        void onPermissionResult(int requestCode, String permission, boolean isGranted);
    }

    /**
     * 需要进行检测的权限枚举
     */
    public enum TPermission {
        STORAGE(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE),
        CAMERA(Manifest.permission.CAMERA),
        LOCATION(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        ),
        PHONE(Manifest.permission.READ_PHONE_STATE),
        AUDIO(Manifest.permission.RECORD_AUDIO)
        ;

        String stringValue;

        TPermission(String... stringValue) {
            // Keeps only the first argument and discards the rest. As a result, STORAGE compares
            // as WRITE_EXTERNAL_STORAGE and LOCATION as ACCESS_COARSE_LOCATION.
            this.stringValue = stringValue[0];
        }

        public String stringValue() {
            return stringValue;
        }
    }

    /**
     * volatile, so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile PermissionManager instance;

    private PermissionManager() {

    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 处理请求权限结果
     */
    public void handlePermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, PermissionResultListener listener) {
        // Walks the two arrays in step, so grantResults must be at least as long as permissions. A
        // result that is neither GRANTED nor DENIED is skipped with no callback, and empty arrays
        // produce no callbacks at all.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionResult(requestCode, permissions[i], true);
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                listener.onPermissionResult(requestCode, permissions[i], false);
            }
        }
    }

    /**
     * 请求多种权限权限
     * @param requestCode    请求权限的requestCode
     * @param activity       传入当前操作的activity
     * @param listener       监听这请求结果
     * @param requestPermiss 需要请求的权限
     */
    public void requestPermissions(int requestCode, Activity activity, PermissionResultListener listener,
                                   String... requestPermiss) {
        // Below Android 6.0 permissions are granted at install time, so every requested permission
        // is reported as granted without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < requestPermiss.length; i++) {
                // Each permission not yet granted is collected for the system dialog. Granted ones
                // are reported at once, before any dialog appears.
                if (activity.checkSelfPermission(requestPermiss[i]) != PackageManager.PERMISSION_GRANTED) {
                    //权限没有授权，放入集合中
                    if (activity.shouldShowRequestPermissionRationale(requestPermiss[i])) {
                        mPermissionList.add(requestPermiss[i]);
                    } else {
                        mPermissionList.add(requestPermiss[i]);
                    }
                } else {
                    listener.onPermissionResult(requestCode, requestPermiss[i], true);
                }

            }
            // No system request is made when everything was already granted. In that case the
            // activity receives no result callback.
            if (mPermissionList.size() > 0) {
                activity.requestPermissions(mPermissionList.toArray(new String[mPermissionList.size()]), requestCode);
            }
        } else {
            for (int i = 0; i < requestPermiss.length; i++) {
                listener.onPermissionResult(requestCode, requestPermiss[i], true);
            }
        }
    }

    /**
     * 跳转到系统的应用设置页面
     * @param activity    当前操作的activity
     * @param requestCode 返回结果时使用的requestCode
     */
    public void openAppSettings(Activity activity, int requestCode) {
        // The package: URI selects this app's details page. The requestCode comes back in the
        // activity's onActivityResult.
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        activity.startActivityForResult(intent, requestCode);
    }

}
