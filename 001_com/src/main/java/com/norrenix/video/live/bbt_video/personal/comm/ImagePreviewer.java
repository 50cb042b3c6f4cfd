/*
 * Wraps an ImageWatcherHelper to show pictures full screen. A list opens at the given index, and a
 * single Uri is put into a one-element list shown from index 0.
 */
package com.norrenix.video.live.bbt_video.personal.comm;

import android.net.Uri;

import com.norrenix.video.imagewatcher.ImageWatcherHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pictures full screen in the screen's image watcher: one picture, or a list from a given
 * position.
 */
public class ImagePreviewer {
    private final ImageWatcherHelper watcher;

    public ImagePreviewer(ImageWatcherHelper watcher) {
        this.watcher = watcher;
    }

    public void preview(List<Uri> images, int position) {
        watcher.show(images, position);
    }

    public void preview(Uri image) {
        List<Uri> images = new ArrayList<>();
        images.add(image);
        watcher.show(images, 0);
    }

    public void showImage(Uri image) {
        // Same as preview(Uri).
        preview(image);
    }
}
