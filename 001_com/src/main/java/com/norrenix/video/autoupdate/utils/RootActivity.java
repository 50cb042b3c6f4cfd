/*
 * Abstract base of the update screens. onCreate reads the DownloadInfo that launch put in the
 * intent. startDownload then either installs an already saved APK whose MD5 matches, or starts
 * UpdateService and broadcasts the "app.update" request. Meanwhile a DownloadReceiver, registered
 * once, relays progress, errors and completion to the subclass's DownloadCallback. The receiver
 * stays registered until onDestroy, and failed remembers an error so the next attempt calls
 * onRetry before onStart.
 */
package com.norrenix.video.autoupdate.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.norrenix.video.autoupdate.model.DownloadInfo;
import com.norrenix.video.autoupdate.service.UpdateReceiver;
import com.norrenix.video.autoupdate.service.UpdateService;

import java.io.File;

import callback.DownloadCallback;
import common.ApkFileHelper;

/**
 * Base of the update screens: holds the offered version, installs an APK that is already saved
 * and matches, or else has UpdateService download it and passes the progress to the screen's
 * DownloadCallback.
 */
public abstract class RootActivity extends Activity {
    /**
     * Set in onCreate from the launching intent; startDownload requires it to be non-null.
     */
    protected DownloadInfo downloadInfo;

    /**
     * Created lazily on the first startDownload and then reused. If it is null the screen shows no
     * progress, and no receiver is registered.
     */
    private DownloadCallback downloadCallback;
    private DownloadReceiver progressReceiver;
    /**
     * Set when an error is delivered; the next startDownload clears it and calls onRetry first.
     */
    private boolean failed;

    /**
     * Opens an update screen for the offered version.
     */
    protected static void launch(Context context, DownloadInfo info, Class<? extends RootActivity> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(UpdateReceiver.EXTRA_DOWNLOAD_INFO, info);
        // A context that is not an activity has no task to start into, so the new-task flag is
        // required.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The screen's progress callback, or null when nothing is shown.
     */
    public abstract DownloadCallback createDownloadCallback();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloadInfo = (DownloadInfo) getIntent().getSerializableExtra(UpdateReceiver.EXTRA_DOWNLOAD_INFO);
    }

    /**
     * Installs the saved APK when its MD5 matches the offered one; otherwise starts the download.
     */
    protected void startDownload() {
        File apk = new File(ApkFileHelper.getApkPath(downloadInfo.getVersionName()));
        // Only an existing file whose digest matches is installed. A stale or partial file falls
        // through to a fresh download, which overwrites the same path.
        if (apk.exists() && isOffered(apk)) {
            install(apk);
            return;
        }
        if (downloadCallback == null) {
            downloadCallback = createDownloadCallback();
        }
        if (downloadCallback != null) {
            // Registered at most once per activity, so repeated attempts do not stack receivers.
            if (progressReceiver == null) {
                progressReceiver = new DownloadReceiver() {
                    @Override
                    protected void onError(String err) {
                        failed = true;
                        downloadCallback.onError(err);
                    }

                    @Override
                    protected void onProgress(int progress) {
                        downloadCallback.onProgress(progress);
                    }

                    @Override
                    protected void onComplete() {
                        // Reports the same path UpdateReceiver writes to, since both come from
                        // ApkFileHelper.getApkPath with the same version name.
                        downloadCallback.onComplete(apk.getAbsolutePath());
                    }
                };
                // Not exported, so only broadcasts from inside the app reach it.
                ContextCompat.registerReceiver(this, progressReceiver,
                        new IntentFilter(getPackageName() + "app.download_progress"), ContextCompat.RECEIVER_NOT_EXPORTED);
            }
            if (failed) {
                failed = false;
                downloadCallback.onRetry();
            }
            downloadCallback.onStart();
        }
        // The request carries the DownloadInfo because UpdateReceiver ignores a request without
        // it.
        startService(new Intent(this, UpdateService.class));
        Intent intent = new Intent(getPackageName() + "app.update");
        intent.setPackage(getPackageName());
        intent.putExtra(UpdateReceiver.EXTRA_DOWNLOAD_INFO, downloadInfo);
        sendBroadcast(intent);
    }

    private boolean isOffered(File apk) {
        try {
            // The offered MD5 is upper-cased to match Md5Utils' upper-case hex. Any exception,
            // including a read failure, counts as no match, which leads to a new download.
            return Md5Utils.calculate(apk).equals(downloadInfo.getMd5().toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Hands the APK to the package installer through InstallFileProvider (under the authority the
     * manifest declares for it).
     */
    private void install(File apk) {
        String authority;
        try {
            // Reads the authority from the manifest entry for InstallFileProvider. If that entry
            // is missing, the install is skipped and nothing else happens.
            authority = getPackageManager().getProviderInfo(new ComponentName(this, InstallFileProvider.class), 0).authority;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }
        Uri uri = FileProvider.getUriForFile(this, authority, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK starts it in its own
        // task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressReceiver != null) {
            // Unregistered here because the receiver was registered against this activity.
            unregisterReceiver(progressReceiver);
            progressReceiver = null;
        }
    }
}
