/*
 * Declares the views and the bindable FeedbackCategory of a category row that has a leaf icon, a
 * selected icon and a name. ItemFeedbackCategoryEmptyDescBindingImpl passes in the views it casts
 * from its bindings array and implements setCategory.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.feedback.info.FeedbackCategory;

public abstract class ItemFeedbackCategoryEmptyDescBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leafIcon;
    @NonNull
    public final ImageView selectedIcon;
    @Bindable
    protected FeedbackCategory mCategory;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final TextView nameText;

    protected ItemFeedbackCategoryEmptyDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView leafIcon, ImageView selectedIcon, RelativeLayout itemLayout, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leafIcon = leafIcon;
        this.selectedIcon = selectedIcon;
        this.itemLayout = itemLayout;
        this.nameText = nameText;
    }

    /**
     * The parameter is nullable. In the implementation, a null category shows the row with no
     * name, selectedIcon INVISIBLE and leafIcon VISIBLE.
     */
    public abstract void setCategory(@Nullable FeedbackCategory category);
}
