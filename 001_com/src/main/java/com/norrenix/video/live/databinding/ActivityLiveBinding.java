/*
 * Declares the live screen's binding base: a public handle on the BBT_LiveView player view and a
 * setActivity hook that the generated subclass implements.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.live.rtcliveplayer.player.BBT_LiveView;
import com.norrenix.video.live.bbt_video.live.ui.LiveActivity;

public abstract class ActivityLiveBinding extends ViewDataBinding {
    @NonNull
    public final BBT_LiveView liveView;

    protected ActivityLiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BBT_LiveView liveView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.liveView = liveView;
    }
    /**
     * setVariable in the subclass calls this for id 42.
     */
    public abstract void setActivity(@Nullable LiveActivity activity);
}
