/*
 * Declares the single image view of a goods detail picture row. The row has no bindable variable,
 * so no data flows through the binding and detailImage is exposed for direct use.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.glide.GlideImageView;

public abstract class ItemGoodsDetailPicBinding extends ViewDataBinding {
    @NonNull
    public final GlideImageView detailImage;

    protected ItemGoodsDetailPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GlideImageView detailImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailImage = detailImage;
    }
}
