/*
 * Declares the views of a search history row and the bindable SearchHistoryBean behind it. Only
 * iconImage and itemLayout are kept as fields; the middle ImageView argument is accepted without
 * one.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.article.info.SearchHistoryBean;

public abstract class ItemHistorySearchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RelativeLayout itemLayout;
    @Bindable
    protected SearchHistoryBean mSearchHistory;

    protected ItemHistorySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconImage, ImageView imageView, RelativeLayout itemLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.itemLayout = itemLayout;
    }

    /**
     * Subclasses must implement this setter; the entry it receives is marked nullable.
     */
    public abstract void setSearchHistory(@Nullable SearchHistoryBean searchHistory);
}
