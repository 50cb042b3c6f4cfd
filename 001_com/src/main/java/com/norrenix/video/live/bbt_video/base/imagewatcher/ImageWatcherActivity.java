/*
 * Full-screen image viewer activity that shows pages through an image watcher helper and lets the
 * user save the current image. The decoration layout is both the overlay view and the page-change
 * listener, and its download button drives saving. On Android versions before 10 without storage
 * permission, a save first requests the permission; the result comes back through
 * onRequestPermissionsResult to the storage permission helper, which calls the stored callback.
 * The page index is kept in a field between the request and the callback, so both paths save the
 * same image.
 */
package com.norrenix.video.live.bbt_video.base.imagewatcher;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norrenix.video.imagewatcher.ImageWatcherHelper;
import com.norrenix.video.imagewatcher.decoration.DecorationLayout;
import com.norrenix.video.live.utils.permisson.StoragePermissionHelper;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;

import app.imageloader.GlideImageLoader;

import app.image.download.ImageDownloader;

import app.timeutil.LogUtils;

public class ImageWatcherActivity extends SwipeBackActivity
{
    protected ImageWatcherHelper imageWatcherHelper;
    /**
     * Page index from the last download tap, read later by the permission callback because the
     * permission request returns asynchronously.
     */
    private int currentPosition;

    // image downloader
    private ImageDownloader picLoader;

    /**
     * Runs when the decoration layout's download control is tapped for the given page; it either
     * saves at once or starts a permission request and defers the save.
     */
    DecorationLayout.OnDownloadListener itemClickListener = new DecorationLayout.OnDownloadListener()
    {
        @Override
        public void onDownload(View view, int position)
        {
            currentPosition = position;
            // Before Android 10 the image goes to the public Pictures folder, which needs the
            // storage permission first; the permission callback then saves it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(ImageWatcherActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ImageWatcherActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4100);
                return;
            }
            // Saves the URI the helper holds for the tapped page.
            picLoader.saveImage(imageWatcherHelper.getUri(position));
        }
    };

    /**
     * Receives the outcome forwarded from onRequestPermissionsResult and saves the image for the
     * page stored in currentPosition.
     */
    StoragePermissionHelper.StoragePermissionCallback permissionCallback = new StoragePermissionHelper.StoragePermissionCallback()
    {
        @Override
        public void onSuccess()
        {
            picLoader.saveImage(imageWatcherHelper.getUri(currentPosition));
        }

        @Override
        public void onFail(int failFlag, String message)
        {
            picLoader.saveImage(imageWatcherHelper.getUri(currentPosition));
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must exist before the helper is built, because it is passed in both as the
        // overlay view and as the page-change listener, and is then bound back to the finished
        // helper.
        DecorationLayout decorationLayout = new DecorationLayout(this);
        picLoader = new ImageDownloader();
        decorationLayout.setOnPicDownloadListener(itemClickListener);

        // config images view
        imageWatcherHelper = ImageWatcherHelper
                                        .with(this, new GlideImageLoader())
                                        .setOtherView(decorationLayout)
                                        .addOnPageChangeListener(decorationLayout);

        decorationLayout.bindImageWatcher(imageWatcherHelper);

        LogUtils.d("ImageWatcherActivity.java", 0, 40, "bbt_video_live", "---------------onCreate------------- ");

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // The listeners are released here along with the activity.
        permissionCallback = null;
        itemClickListener = null;

        LogUtils.d("ImageWatcherActivity.java", 0, 40, "bbt_video_live", "---------------onDestroy------------- ");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results for the request code used in onDownload are forwarded, so the helper and
        // callback never see other permission requests.
        if (requestCode == 4100) {
            StoragePermissionHelper.onRequestPermissionsResult(this, requestCode,
                    permissions, grantResults, permissionCallback);
        }
    }
}
