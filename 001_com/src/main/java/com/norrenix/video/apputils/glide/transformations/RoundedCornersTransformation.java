/*
 * Glide calls the public transform with the decoded bitmap and a target size. That method turns
 * SIZE_ORIGINAL into the bitmap's own size and hands off to the protected overload. The overload
 * draws the source through a BitmapShader into a pooled ARGB_8888 bitmap of the source's size,
 * limited to a rounded rectangle inset by margin. equals, hashCode and updateDiskCacheKey are all
 * built from one key string of class name, radius and margin. Two instances with equal radius and
 * margin therefore share Glide's cache entries.
 */
package com.norrenix.video.apputils.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the picture's corners by radius px, leaving margin px
 * transparent around it.
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {
    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
                                      int outWidth, int outHeight) {
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        int width = outWidth == Target.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
        int height = outHeight == Target.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transform(context.getApplicationContext(), pool, toTransform, width, height);
        // If the overload returns the very same bitmap, the original resource is kept. Otherwise
        // the new bitmap is wrapped with the pool so Glide can recycle it later.
        return toTransform.equals(transformed) ? resource : BitmapResource.obtain(transformed, pool);
    }

    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // pool.get returns a bitmap cleared to transparent, so the margin and the cut corners stay
        // transparent after the draw below.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having transparency, so the cleared corners are kept rather than
        // treated as opaque.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader has no matrix and the target is the source's size, so each source pixel lands
        // at its own coordinates; CLAMP only matters outside the source's bounds.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: a 200 by 100 source with margin 10 and radius 16 fills the rectangle from
        // (10,10) to (190,90), with corners of 16 px radius.
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        // Detaches the bitmap from the canvas so the canvas keeps no hold on the returned bitmap.
        canvas.setBitmap(null);
        return bitmap;
    }

    private String key() {
        // Example: radius 16 and margin 10 give the class name followed by "(radius=16,
        // margin=10)".
        return getClass().getName() + "(radius=" + radius + ", margin=" + margin + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Hashes the key's UTF-8 bytes, so the disk cache keeps separate results for each radius
        // and margin pair.
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another instance of this class with the same radius and margin, which
        // keeps equals consistent with hashCode and the disk key.
        return o instanceof RoundedCornersTransformation && key().equals(((RoundedCornersTransformation) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
