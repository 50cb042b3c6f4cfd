/*
 * Declares the views of a watch-history row that callers may reach directly, plus the bindable
 * WatchHistory item whose setter the subclass implements. The subclass supplies all nine views
 * from its bindings array and keeps the row root and a type icon in private fields of its own.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.personal.history.info.WatchHistory;

public abstract class ItemWatchHistoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView collectCountText;
    @NonNull
    public final TextView commentCountText;
    @NonNull
    public final FrameLayout coverLayout;
    @NonNull
    public final GlideImageView coverImage;
    @NonNull
    public final RelativeLayout infoLayout;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView watchTimeText;

    /**
     * Protected so the subclass setter can assign it; executeBindings reads it once per pass.
     */
    @Bindable
    protected WatchHistory mWatchHistory;
    /**
     * The parameter order differs from the field order, and the subclass casts each slot to the
     * matching position here, so a reorder must change both sides.
     */
    protected ItemWatchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView playIcon, LinearLayout actionLayout, TextView collectCountText, TextView commentCountText, FrameLayout coverLayout, GlideImageView coverImage, RelativeLayout infoLayout, TextView watchTimeText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playIcon = playIcon;
        this.actionLayout = actionLayout;
        this.collectCountText = collectCountText;
        this.commentCountText = commentCountText;
        this.coverLayout = coverLayout;
        this.coverImage = coverImage;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.watchTimeText = watchTimeText;
    }
    public abstract void setWatchHistory(@Nullable WatchHistory watchHistory);
}
