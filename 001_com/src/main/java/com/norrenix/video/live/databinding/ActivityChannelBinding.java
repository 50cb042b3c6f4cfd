/*
 * Exposes the channel screen's close button and list view and declares the activity variable,
 * which the subclass uses only to route close-button clicks.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.community.channel.ui.ChannelActivity;

public abstract class ActivityChannelBinding extends ViewDataBinding {
    @Bindable
    protected ChannelActivity mActivity;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final RecyclerView recyclerView;

    protected ActivityChannelBinding(Object bindingComponent, View root, int localFieldCount, ImageView closeButton,
            RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
    }

    /**
     * Implementations store the activity and schedule a rebind of the close listener.
     */
    public abstract void setActivity(@Nullable ChannelActivity activity);
}
