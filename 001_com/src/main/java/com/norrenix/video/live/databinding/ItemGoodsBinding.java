/*
 * Declares the views of a goods row and the bindable GInfo they display. ItemGoodsBindingImpl
 * casts its bindings array into this constructor and implements setGoods. The row's root is a
 * public field here (rootLayout), and the FrameLayout argument is not kept as a field.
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
import com.norrenix.video.flowlayout.TagFlowLayout;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;

public abstract class ItemGoodsBinding extends ViewDataBinding {
    @NonNull
    public final TextView companyText;
    @NonNull
    public final GlideImageView goodsImage;
    @NonNull
    public final TagFlowLayout tagLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView productNameText;
    @Bindable
    protected GInfo mGoods;

    protected ItemGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView companyText, FrameLayout layout, GlideImageView goodsImage, TagFlowLayout tagLayout,
            LinearLayout rootLayout, TextView productNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companyText = companyText;
        this.goodsImage = goodsImage;
        this.tagLayout = tagLayout;
        this.rootLayout = rootLayout;
        this.productNameText = productNameText;
    }

    /**
     * Implementations store the object, raise dirty bit 0x1 and request a rebind. tagLayout is not
     * touched by that binding pass.
     */
    public abstract void setGoods(@Nullable GInfo goods);
}
