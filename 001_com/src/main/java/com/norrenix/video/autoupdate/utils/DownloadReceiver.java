/*
 * Turns download broadcasts into callbacks. The "type" extra picks onError for "err", passing the
 * "err" string, or onProgress for "doing", passing the "progress" int; any other type is ignored.
 */
package com.norrenix.video.autoupdate.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 广播接收器
 */
public abstract class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // An intent without extras, or without a "type", throws NullPointerException here.
        String type = bundle.getString("type").toString();
        final String TAG_ERR = "err";
        final String TAG_DOING = "doing";

        if (type.equals(TAG_ERR)) {
            onError(bundle.getString(TAG_ERR));
        } else if (type.equals(TAG_DOING)) {
            int progress = bundle.getInt("progress");
            onProgress(progress);
            // A progress of exactly 100 also fires onComplete after onProgress(100).
            if (progress == 100)
                onComplete();
        }
    }

    protected abstract void onError(String err);

    protected abstract void onProgress(int progress);

    protected abstract void onComplete();
}
