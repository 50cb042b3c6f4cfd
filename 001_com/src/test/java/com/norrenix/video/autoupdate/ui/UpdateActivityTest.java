/*
 * Checks UpdateActivity when an APK for the offered version is already saved but its content
 * doesn't match the offered MD5. The button must not offer 一键安装, and a tap must fetch the file
 * again. The fetch is from a URL with nothing behind it, so it fails. After the failure the
 * download row is visible again, the progress bar is hidden, and a failure toast is shown. The
 * title and notes still show the offer, and the mismatched file has been deleted.
 */
package com.norrenix.video.autoupdate.ui;

import static com.norrenix.video.live.AppTestSupport.assertText;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.view.View;

import com.norrenix.video.autoupdate.R;
import com.norrenix.video.autoupdate.model.DownloadInfo;
import com.norrenix.video.autoupdate.service.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import common.ApkFileHelper;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aSavedApkOfOtherContentIsFetchedAgainAndAFailedFetchOffersARetry() throws Exception {
        startBackend();
        // the service the version check starts before it opens this screen
        Robolectric.buildService(UpdateService.class).create();
        // Saved at the path ApkFileHelper gives for version 9.9, the version the offer names.
        File saved = new File(ApkFileHelper.getApkPath("9.9"));
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), "an older download".getBytes(StandardCharsets.UTF_8));
        // The offer gives the version, its notes, a flag, a URL with nothing behind it, an MD5 of
        // 32 hex digits that the saved bytes don't have, and a size.
        DownloadInfo info = new DownloadInfo("9.9", "新功能", false, "http://media.example/files/no-such.apk",
                "0123456789abcdef0123456789abcdef", 1000);
        UpdateActivity.start(app, info);
        final UpdateActivity update = started(UpdateActivity.class);
        // The button not offering to install shows that the saved file was not accepted.
        assertNotEquals("一键安装", text(update.findViewById(R.id.btn_download)));

        click(update.findViewById(R.id.btn_download));
        waitUntil("the failure", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return update.findViewById(R.id.ll_download).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(app.getString(R.string.apk_file_download_fail), toastText());
        assertEquals(View.GONE, update.findViewById(R.id.npb).getVisibility());
        assertText("发现新版本\n9.9", update.findViewById(R.id.tv_title));
        assertText("新功能", update.findViewById(R.id.tv_update_info));
        // The mismatched download is gone from disk after the failed fetch.
        assertFalse(saved.exists());
    }
}
