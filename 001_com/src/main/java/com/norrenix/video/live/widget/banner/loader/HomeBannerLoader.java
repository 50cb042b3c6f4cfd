/*
 * Loads home banner pages: each page is a fresh GlideImageView given the String URL
 * center-cropped, together with the net-picture setting.
 */
package com.norrenix.video.live.widget.banner.loader;

import android.content.Context;
import android.view.View;

import com.norrenix.video.apputils.glide.GlideImageView;

import app.core.PreferenceHelper;

/**
 * Home banner pages: picture URLs, cropped to fill the page; off Wi-Fi only cached pictures show
 * unless network pictures are on.
 */
public class HomeBannerLoader implements ImageLoader {
    @Override
    public View createImageView(Context context) {
        return new GlideImageView(context);
    }

    /**
     * path must be a String URL; any other element throws ClassCastException.
     */
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        ((GlideImageView) imageView).loadCenterCroppedUrl((String) path, PreferenceHelper.isNetPicShow(context));
    }
}
