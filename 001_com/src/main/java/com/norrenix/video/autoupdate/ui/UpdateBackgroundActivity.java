/*
 * Starts the download with no visible UI. The activity shrinks its window to 1×1 pixel at the
 * top-left, calls startDownload and finishes at once.
 */
package com.norrenix.video.autoupdate.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.norrenix.video.autoupdate.model.DownloadInfo;
import com.norrenix.video.autoupdate.utils.RootActivity;

import callback.DownloadCallback;

public class UpdateBackgroundActivity extends RootActivity {

    public static void start(Context context, DownloadInfo info) {
        launch(context, info, UpdateBackgroundActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //不显示任何界面，在左上角放了一个 1*1 的 window
        getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        startDownload();
        finish();
    }

    @Override
    public DownloadCallback createDownloadCallback() {
        // No callback, so nothing in this activity reacts to download events.
        return null;
    }
}
