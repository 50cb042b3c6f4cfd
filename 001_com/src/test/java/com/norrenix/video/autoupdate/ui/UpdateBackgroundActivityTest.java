/*
 * Checks that UpdateBackgroundActivity finishes straight away and leaves the download of the
 * offered APK to the service. The service saves the file at ApkFileHelper's path for the version.
 * The expected MD5 is computed from the backend's own file, so the wait ends only once a complete,
 * identical copy is on disk.
 */
package com.norrenix.video.autoupdate.ui;

import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import com.norrenix.video.autoupdate.model.DownloadInfo;
import com.norrenix.video.autoupdate.service.UpdateService;
import com.norrenix.video.autoupdate.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.function.BooleanSupplier;

import backend.Backend;
import common.ApkFileHelper;

@RunWith(RobolectricTestRunner.class)
public class UpdateBackgroundActivityTest {

    @Test
    public void startDownloadsTheOfferedApkWithoutAScreen() throws Exception {
        startBackend();
        byte[] data = Backend.store().file("app-update.apk").data;
        // Signum 1 makes the digest a non-negative number, and %032x keeps leading zeros, so the
        // result is always 32 lowercase hex digits.
        final String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        // the service the version check starts when it finds a newer version
        Robolectric.buildService(UpdateService.class).create();
        UpdateBackgroundActivity.start(RuntimeEnvironment.getApplication(), new DownloadInfo("1.2", "", false,
                "http://media.example/files/app-update.apk", md5, data.length));

        // The screen is built from the intent start() sent, and it must already be finishing when
        // setup returns.
        UpdateBackgroundActivity screen = started(UpdateBackgroundActivity.class);
        assertTrue(screen.isFinishing());
        final File apk = new File(ApkFileHelper.getApkPath("1.2"));
        waitUntil("the download", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                try {
                    // Any exception while hashing counts as not done yet, and polling continues
                    // until the deadline.
                    return apk.exists() && Md5Utils.calculate(apk).equalsIgnoreCase(md5);
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }
}
