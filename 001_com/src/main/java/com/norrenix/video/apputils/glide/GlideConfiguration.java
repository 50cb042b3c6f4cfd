/*
 * Sets Glide's global caches and default decode format when Glide starts, through AppGlideModule.
 * The @GlideModule annotation lets Glide's annotation processor register this class. The memory
 * cache and bitmap pool are sized 20% above MemorySizeCalculator's figures for two screens of
 * images. The disk cache is 50 MB and prefers external storage. The decode format is ARGB_8888
 * unless the device is older than KitKat or reports low RAM.
 */
package com.norrenix.video.apputils.glide;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class GlideConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {

        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(2)
                .build();

        int defaltMemorySize = calculator.getMemoryCacheSize();
        int defaltBitmapPoolSize = calculator.getBitmapPoolSize();

        // For example, a default of 10,000,000 bytes becomes 12,000,000. The int cast drops any
        // fraction.
        int customMemoryCacheSize = (int) (1.2 * defaltMemorySize);
        int customBitmapPoolSize = (int) (1.2 * defaltBitmapPoolSize);

        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));
        // 1024 * 1024 * 50 = 52,428,800 bytes.
        builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, 1024 * 1024 * 50));
        // This may be null. The check below treats a null manager as not low-RAM.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            builder.setDefaultRequestOptions(
                    new RequestOptions().format(isSupportImageFormatARGB8888(activityManager)
                            ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565));
        } else {
            builder.setDefaultRequestOptions(
                    new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Turns off scanning AndroidManifest for older GlideModule entries, so only annotated
        // modules apply.
        return false;
    }

    /**
     * isLowRamDevice exists from API 19, and the KitKat check guards the call.
     */
    private boolean isSupportImageFormatARGB8888(ActivityManager activityManager) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                (activityManager == null || !activityManager.isLowRamDevice());
    }
}
