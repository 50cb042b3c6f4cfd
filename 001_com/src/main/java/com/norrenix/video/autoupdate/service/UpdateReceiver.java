/*
 * Runs the APK download on a background thread in response to broadcasts and reports its state
 * back as broadcasts. onReceive either raises the cancel flag or, given a DownloadInfo extra and
 * no download running, calls download. download streams the URL into the path ApkFileHelper gives
 * for the version and reports through sendProgress, or through an "err" broadcast built on
 * progressIntent. The two volatile flags are shared between the receiving thread and the worker:
 * downloading is set before the thread starts and cleared in its finally block, and cancelled is
 * checked after each read.
 */
package com.norrenix.video.autoupdate.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrenix.video.autoupdate.model.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import common.ApkFileHelper;

/**
 * Downloads the offered APK for UpdateService. "<pkg>app.update" and "<pkg>app.re_download" start
 * a download unless one is running, "<pkg>app.download_cancel" stops it. Progress
 * goes out as "<pkg>app.download_progress" broadcasts (extras "type" doing/err, "progress",
 * "err") that the update screens read through DownloadReceiver.
 */
public class UpdateReceiver extends BroadcastReceiver {
    public static final String EXTRA_DOWNLOAD_INFO = "download_info";

    /**
     * Blocks a second concurrent download on this instance. It is volatile so that the worker's
     * reset in its finally block is seen by later onReceive calls.
     */
    private volatile boolean downloading;
    /**
     * Set by the cancel action and polled by the worker loop. It is reset at every new download,
     * so an earlier cancel does not stop the next one.
     */
    private volatile boolean cancelled;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String packageName = context.getPackageName();
        // Cancel is checked before the extra is read, so a cancel intent needs no DownloadInfo.
        if ((packageName + "app.download_cancel").equals(action)) {
            cancelled = true;
            return;
        }
        DownloadInfo info = (DownloadInfo) intent.getSerializableExtra(EXTRA_DOWNLOAD_INFO);
        if (info == null) {
            return;
        }
        if (!downloading) {
            // The application context is passed because the worker thread outlives this onReceive
            // call.
            download(context.getApplicationContext(), info);
        }
    }

    private void download(final Context context, final DownloadInfo info) {
        // Both flags are set on the calling thread before the worker starts, so a second broadcast
        // arriving in the meantime already sees downloading as true.
        downloading = true;
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apk = new File(ApkFileHelper.getApkPath(info.getVersionName()));
                HttpURLConnection connection = null;
                try {
                    File dir = apk.getParentFile();
                    // Creates the target directory if it is missing. If it still cannot be
                    // written, FileOutputStream throws an IOException, which takes the error path
                    // below.
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
                    connection.setConnectTimeout(10 * 1000);
                    connection.setReadTimeout(30 * 1000);
                    // Any status other than 200 is turned into an IOException, so it takes the
                    // same delete-and-report path as network errors.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    // getContentLength returns -1 when the length is unknown; then the size from
                    // DownloadInfo is used. If that is also 0, progress stays 0 until the final
                    // 100.
                    long total = connection.getContentLength() > 0 ? connection.getContentLength() : info.getFileSize();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(apk);
                    long done = 0;
                    int lastProgress = -1;
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            if (cancelled) {
                                break;
                            }
                            out.write(buffer, 0, len);
                            done += len;
                            // 100 is sent only after the whole file is written.
                            int progress = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                            // Example: with total 1,000,000, done 8,192 gives 0 and done 500,000
                            // gives 50. A broadcast goes out only when this integer changes, so at
                            // most about a hundred are sent.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                sendProgress(context, progress);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    // On cancel the partial file is removed and no final broadcast is sent, so
                    // listeners see neither 100 nor an error.
                    if (cancelled) {
                        apk.delete();
                    } else {
                        sendProgress(context, 100);
                    }
                } catch (IOException e) {
                    // The partial file is deleted so that a later startDownload does not find a
                    // truncated APK. The exception message becomes the "err" extra.
                    apk.delete();
                    Intent intent = progressIntent(context);
                    intent.putExtra("type", "err");
                    intent.putExtra("err", e.getMessage());
                    context.sendBroadcast(intent);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // Cleared in finally, so success, cancel and error all allow a new download.
                    downloading = false;
                }
            }
        }).start();
    }

    private void sendProgress(Context context, int progress) {
        Intent intent = progressIntent(context);
        intent.putExtra("type", "doing");
        intent.putExtra("progress", progress);
        context.sendBroadcast(intent);
    }

    private Intent progressIntent(Context context) {
        Intent intent = new Intent(context.getPackageName() + "app.download_progress");
        // Limits delivery to this app's own receivers.
        intent.setPackage(context.getPackageName());
        return intent;
    }
}
