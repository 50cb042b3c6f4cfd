/*
 * Base binding for the fans screen layout, keeping the container, RecyclerView, footer, login
 * button and refresh layout as public fields plus a bindable MyFansActivity that subclasses set
 * through setActivity. The constructor also receives a FrameLayout and a ClassicsHeader but stores
 * neither, so those views cannot be reached through these fields.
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

import com.norrenix.video.live.bbt_video.personal.fans.MyFansActivity;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

public abstract class ActivityMyFansBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ClassicsFooter footer;
    @NonNull
    public final TextView loginButton;
    @NonNull
    public final BBT_RefreshLayout refreshLayout;
    @Bindable
    protected MyFansActivity activity;
    protected ActivityMyFansBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bannerContainer, LinearLayout container, RecyclerView recyclerView, ClassicsFooter footer, ClassicsHeader header, TextView loginButton, BBT_RefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.footer = footer;
        this.loginButton = loginButton;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setActivity(@Nullable MyFansActivity activity);
}
