/*
 * Base binding for one row of a popup list. It exposes the icon, the row container and the title
 * view, and keeps the row's PopupInListLayoutViewHolder in a @Bindable field. A subclass passes
 * the three views to the constructor in icon, container, title order and implements setViewHolder
 * to store the holder and trigger a rebind.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.personal.comm.PopupInListLayoutAdapter;

public abstract class ItemPopupInListLayoutBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected PopupInListLayoutAdapter.PopupInListLayoutViewHolder mViewHolder;
    @NonNull
    public final GlideImageView icon;

    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final AppCompatTextView titleView;


    protected ItemPopupInListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GlideImageView icon
        , LinearLayout itemContainer
        , AppCompatTextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.itemContainer = itemContainer;
        this.titleView = titleView;
    }
    //getters and setters
    public abstract void setViewHolder(@Nullable PopupInListLayoutAdapter.PopupInListLayoutViewHolder viewHolder);
}
