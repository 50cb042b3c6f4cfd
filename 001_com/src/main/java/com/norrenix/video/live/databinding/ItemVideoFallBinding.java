/*
 * Declares the view references and the bindable VideoFall item for a list row, and leaves
 * setVideoFall to the concrete subclass, which stores the item and refreshes the views.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.home.info.VideoFall;

public abstract class ItemVideoFallBinding extends ViewDataBinding {
    @NonNull
    public final TextView deptNameView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;
    /**
     * Protected so the subclass setter can assign it; executeBindings reads it once per pass.
     */
    @Bindable
    protected VideoFall mVideoFall;
    /**
     * The parameter order must match the casts in the subclass constructor, which passes views
     * from its bindings array.
     */
    protected ItemVideoFallBinding(Object _bindingComponent, View _root, int _localFieldCount, View line, RelativeLayout titleLayout, TextView titleView, LinearLayout rootLayout, RecyclerView recyclerView, TextView deptNameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deptNameView = deptNameView;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
    public abstract void setVideoFall(@Nullable VideoFall videoFall);
}
