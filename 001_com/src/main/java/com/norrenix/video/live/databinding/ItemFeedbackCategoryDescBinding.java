/*
 * Exposes the views of a feedback category row and keeps the FeedbackCategory it shows. The
 * subclass fills the final view fields in the constructor and implements setFeedbackCategory. That
 * setter stores the value in mFeedbackCategory and triggers the pass that writes the name, the
 * description and both icon states. contentLayout carries no expression and is only exposed.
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

/**
 * Base for a feedback category row with a description: name, description, the mark of the
 * selected category and the arrow of a category with children.
 */
public abstract class ItemFeedbackCategoryDescBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final ImageView selectedIcon;
    @NonNull
    public final ImageView leafIcon;
    @NonNull
    public final RelativeLayout contentLayout;
    /**
     * A null value during a pass gives empty texts, an invisible mark and a visible arrow.
     */
    @Bindable
    protected FeedbackCategory mFeedbackCategory;

    protected ItemFeedbackCategoryDescBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
        , TextView descText
        , ImageView selectedIcon
        , ImageView leafIcon
        , RelativeLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.descText = descText;
        this.selectedIcon = selectedIcon;
        this.leafIcon = leafIcon;
        this.contentLayout = contentLayout;
    }

    public abstract void setFeedbackCategory(@Nullable FeedbackCategory feedbackCategory);
}
