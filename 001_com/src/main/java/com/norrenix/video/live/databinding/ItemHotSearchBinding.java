/*
 * Base binding for a hot-search row that exposes only its LinearLayout container as a public
 * field; the constructor also receives markView but keeps no reference to it.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ItemHotSearchBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;


    protected ItemHotSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , android.widget.TextView markView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
