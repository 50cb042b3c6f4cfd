/*
 * Base binding for the follow screen layout, exposing the container, content layout, footer, login
 * button, RecyclerView and refresh layout as public fields plus a bindable MyFollowActivity set
 * through setActivity. The header, the extra TextView and the FrameLayout handed to the
 * constructor are not stored.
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
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.personal.follow.MyFollowActivity;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

public abstract class ActivityMyFollowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ClassicsFooter footer;
    @NonNull
    public final TextView loginButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final BBT_RefreshLayout refreshLayout;
    /**
     * setActivity in the subclass writes this field, and executeBindings reads it to build the
     * login listener.
     */
    @Bindable
    protected MyFollowActivity activity;
    protected ActivityMyFollowBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, LinearLayout container2, LinearLayout contentLayout, ClassicsFooter footer, ClassicsHeader header, TextView loginButton, RecyclerView recyclerView, TextView textView, BBT_RefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // The public container field takes the LinearLayout argument container2, not the
        // FrameLayout parameter named container.
        this.container = container2;
        this.contentLayout = contentLayout;
        this.footer = footer;
        this.loginButton = loginButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setActivity(@Nullable MyFollowActivity activity);
}
