/*
 * ImageView that loads images through Glide. While loading and on error it shows a layered
 * placeholder: a solid shape in the skin background color under a default bitmap. The constructor
 * reads a corner radius attribute, gets a RequestManager and an ActivityManager when the context
 * is usable, then builds the placeholder. Most load methods set the placeholder shape's corner
 * radius before the request. Every load method checks that the context is still valid before
 * starting. URL loads read from Glide's cache only, unless the device is on Wi-Fi or the caller's
 * flag allows the network.
 */
package com.norrenix.video.apputils.glide;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.norrenix.video.apputils.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import app.image.ScaleTypeTransformation;
import app.network.NetworkUtils;
import app.skin2.SkinColors;
import app.timeutil.DensityUtil;

public class GlideImageView extends AppCompatImageView
{
    /**
     * Set only in init. It is null if the construction context was not valid at that time.
     */
    protected RequestManager requestManager;
    protected ActivityManager activityManager;
    /**
     * Built by setLayerDrawable, which the constructor calls, so the load methods can read it at
     * once.
     */
    private LayerDrawable layerDrawable;
    /**
     * Set only by loadCenterCroppedUrl, so getUrl returns null until that method has run.
     */
    private String url;
    private int cornerRadius;

    public GlideImageView(Context context)
    {
        this(context, null);
    }

    public GlideImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, -1);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        if (attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GlideImageView);
            // Default 12dp, in pixels, when the attribute is absent. With no attrs, cornerRadius stays 0.
            cornerRadius = a.getDimensionPixelSize(R.styleable.GlideImageView_glideCornerRadius, DensityUtil.dp2px(context, 12));
            a.recycle();
        }
        init(context);
        // Runs after init and uses the skin's default background color for the placeholder's
        // bottom layer.
        setLayerDrawable(SkinColors.getColor(R.color.colorDefaultBg));
    }

    private void init(Context context)
    {
        if (isContextValid(context)) {
            requestManager = Glide.with(context);
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
    }

    /**
     * Returns false for a null context, or for an Activity that is destroyed or finishing on API
     * 17 and later. A non-Activity context, or any Activity below API 17, counts as valid.
     * Glide.with rejects a destroyed Activity.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        } else {
            if (context instanceof Activity) {
                Activity activity = (Activity)context;
                // Activity.isDestroyed exists from API 17.
                if (Build.VERSION.SDK_INT >= 17) {
                    if (activity.isDestroyed()){
                        return false;
                    }else if(activity.isFinishing()){
                        return false;
                    }else if(activity.isFinishing()){
                        return false;
                    }
                }
            }
            return true;
        }
    }

    public void loadUrl(String url, boolean isIgnoreFlowActor){
        loadUrlWithMode(url,isIgnoreFlowActor, false);
    }

    public void loadUrlWithMode (String url, boolean isIgnoreFlowActor, boolean isGif){
        // Radius 0 gives the placeholder square corners for this load.
        if (layerDrawable.getDrawable(0) instanceof GradientDrawable) {
            ((GradientDrawable) layerDrawable.getDrawable(0)).setCornerRadius(0);
        }
        if(!isContextValid(getContext())){
            return;
        }
        RequestBuilder requestBuilder;
        if(isGif){
            // With isGif set, the load is decoded as a Bitmap and has no cross-fade. In both
            // branches, cache-only mode applies when the flag is false and the device is not on
            // Wi-Fi. For example, flag false on mobile data with no cached copy shows the error
            // placeholder.
            requestBuilder = requestManager.asBitmap().load(url)
                    .onlyRetrieveFromCache(isIgnoreFlowActor || NetworkUtils.isWifi() ? false : true)
                    .fitCenter()
                    .placeholder(layerDrawable)
                    .error(layerDrawable);
        }else{
            requestBuilder = requestManager.load(url)
                    .onlyRetrieveFromCache(isIgnoreFlowActor || NetworkUtils.isWifi() ? false : true)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .fitCenter()
                    .placeholder(layerDrawable)
                    .error(layerDrawable);
        }
        requestBuilder.into(this);
    }

    public void loadAvatar(String url)
    {
        // Circle crop with the avatar mipmap as placeholder and error image. dontAnimate skips any
        // transition. This method does not use layerDrawable.
        RequestOptions requestOptions = RequestOptions.circleCropTransform().placeholder(R.mipmap.ic_avatar).error(R.mipmap.ic_avatar).format(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (this.activityManager == null || !this.activityManager.isLowRamDevice()) ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565).dontAnimate();
        if (isContextValid(this.getContext())) {
            requestManager.load(url)
                    .apply(requestOptions)
                    .into(this);
        }
    }

    public void loadUri(Uri uri, ScaleType slideside, int radius, boolean isTransition){
        if (layerDrawable.getDrawable(0) instanceof GradientDrawable) {
            ((GradientDrawable) layerDrawable.getDrawable(0)).setCornerRadius(radius);
        }
        // Applied in order: center crop first, then ScaleTypeTransformation with the given radius
        // and scale type.
        MultiTransformation multiTransformation =
                new MultiTransformation<>(new CenterCrop(), new ScaleTypeTransformation(radius,0,slideside));
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(layerDrawable)
                .error(layerDrawable)
                .format(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (this.activityManager == null || !this.activityManager.isLowRamDevice()) ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565)
                .centerCrop()
                .transform(multiTransformation);
        if (isContextValid(this.getContext())) {
            // isTransition chooses whether the result cross-fades in.
            if(isTransition){
                requestManager.load(uri)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(requestOptions)
                        .into(this);
            }else{
                requestManager.load(uri)
                        .apply(requestOptions)
                        .into(this);
            }
        }
    }

    public void loadResource(@DrawableRes int resId)
    {
        if (isContextValid(this.getContext()))
        {
            // Loads with no placeholder, rounding or cache restriction.
            requestManager.load(resId).into(this);
        }
    }

    public Drawable getLayerDrawable(){
        // The bottom layer's corner radius is whatever the last load method set.
        return this.layerDrawable;
    }

    public String getUrl() {
        return url;
    }

    public void loadBitmap(Bitmap bitmap, int radius, boolean iFlow){
        if (layerDrawable.getDrawable(0) instanceof GradientDrawable) {
            ((GradientDrawable) layerDrawable.getDrawable(0)).setCornerRadius(radius);
        }
        // radius goes to RoundedCorners in pixels. The bitmap is already in memory, so this
        // load is not limited to the cache.
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        if (isContextValid(this.getContext())) {
            requestManager.load(bitmap)
                    .onlyRetrieveFromCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .placeholder(layerDrawable)
                    .error(layerDrawable)
                    .apply(RequestOptions.bitmapTransform(roundedCorners))
                    .into(this);
        }
    }

    /**
     * Follows the same cache rule as loadUrlWithMode, with iFlow in place of isIgnoreFlowActor.
     * RoundedCorners is given radius in pixels.
     */
    public void loadRoundedUrl(String url, int radius, boolean iFlow){
        if (layerDrawable.getDrawable(0) instanceof GradientDrawable) {
            ((GradientDrawable) layerDrawable.getDrawable(0)).setCornerRadius(radius);
        }
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        if (isContextValid(this.getContext())) {
            requestManager.load(url)
                    .onlyRetrieveFromCache(iFlow || NetworkUtils.isWifi() ? false : true)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(layerDrawable)
                    .error(layerDrawable)
                    .apply(RequestOptions.bitmapTransform(roundedCorners))
                    .into(this);
        }
    }

    public void loadCenterCroppedUrl(String url,boolean iFlow)
    {
        // Stores the URL so getUrl can return it.
        this.url = url;
        // cornerRadius is already in pixels and is used as the radius directly.
        int radius= cornerRadius;
        if (layerDrawable.getDrawable(0) instanceof GradientDrawable) {
            ((GradientDrawable) layerDrawable.getDrawable(0)).setCornerRadius(radius);
        }
        if (isContextValid(this.getContext()))
        {
            MultiTransformation multiTransformation =
                    new MultiTransformation<>(new CenterCrop(), new ScaleTypeTransformation(radius,0,ScaleType.CENTER_CROP));
            requestManager.load(url)
                    .onlyRetrieveFromCache(iFlow || NetworkUtils.isWifi() ? false : true)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .placeholder(layerDrawable)
                    .error(layerDrawable)
                    .transform(multiTransformation)
                    .into(this);
        }
    }

    /**
     * Replaces the placeholder. The bottom layer is a GradientDrawable filled with bgColor; the
     * top layer is the bg_default bitmap. Only loads started after this call use the new drawable.
     */
    public void setLayerDrawable(@ColorInt int bgColor){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(bgColor);
        // Decodes the bitmap resource again on each call.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(this.getResources(), R.mipmap.bg_default));
        bitmapDrawable.setGravity(Gravity.NO_GRAVITY);
        Drawable [] drawables = new Drawable[]{gradientDrawable,bitmapDrawable};
        layerDrawable = new LayerDrawable(drawables);
    }
}
