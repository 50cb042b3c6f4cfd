/*
 * Loads goods detail banner pages: each page is a fresh GlideImageView given the URL of its
 * ViewpagerUrlsBean, together with the net-picture setting.
 */
package com.norrenix.video.live.widget.banner.loader;

import android.content.Context;
import android.view.View;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.shop.info.GDetail;

import app.core.PreferenceHelper;

/**
 * Goods detail banner pages: whole pictures of GDetail.ViewpagerUrlsBean; off Wi-Fi only cached
 * pictures show unless network pictures are on.
 */
public class GoodsBannerLoader implements ImageLoader {
    @Override
    public View createImageView(Context context) {
        return new GlideImageView(context);
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // path must be a GDetail.ViewpagerUrlsBean; any other element throws ClassCastException.
        String url = ((GDetail.ViewpagerUrlsBean) path).getUrl();
        ((GlideImageView) imageView).loadUrl(url, PreferenceHelper.isNetPicShow(context));
    }
}
