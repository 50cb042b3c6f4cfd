/*
 * Contract that Banner's adapter uses for each page: create the view, then fill it.
 */
package com.norrenix.video.live.widget.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of a banner page and loads a page's picture into it.
 */
public interface ImageLoader {
    /**
     * Called for each page built; Banner adds the view at full size.
     */
    View createImageView(Context context);

    /**
     * path is one element of the list given to Banner.setImages.
     */
    void displayImage(Context context, Object path, View imageView);
}
