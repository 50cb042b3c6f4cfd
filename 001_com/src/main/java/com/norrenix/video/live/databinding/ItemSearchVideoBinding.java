/*
 * Exposes a search result video row and keeps the VInfo it shows. The subclass hands the views to
 * the constructor in layout order and implements setVInfo. durationView and durationLabel are both
 * assigned the one duration TextView, so text or visibility set through either name affects the
 * same view.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.player.info.VInfo;

/**
 * Base for a video row of the search results: cover with the duration label (durationView, also
 * reached as durationLabel), title, author, hospital, department, upload time and the counts.
 * itemLayout is the clickable content of the row.
 */
public abstract class ItemSearchVideoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView collectView;
    @NonNull
    public final TextView commentView;
    @NonNull
    public final GlideImageView coverView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView deptView;
    @NonNull
    public final TextView hospitalView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final TextView durationLabel;
    @Bindable
    protected VInfo mVInfo;

    /**
     * statusLayout and timeLayout sit in the argument order between the kept views, so callers
     * must pass all twelve views in exactly this sequence.
     */
    protected ItemSearchVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout itemLayout
        , TextView collectView
        , TextView commentView
        , FrameLayout statusLayout
        , GlideImageView coverView
        , TextView nameView
        , TextView timeView
        , TextView titleView
        , TextView deptView
        , TextView hospitalView
        , LinearLayout timeLayout
        , TextView durationView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.collectView = collectView;
        this.commentView = commentView;
        this.coverView = coverView;
        this.nameView = nameView;
        this.timeView = timeView;
        this.titleView = titleView;
        this.deptView = deptView;
        this.hospitalView = hospitalView;
        this.durationView = durationView;
        // Both names hold one object, so hiding durationLabel hides durationView too.
        this.durationLabel = durationView;
    }

    public abstract void setVInfo(@Nullable VInfo vInfo);
}
