/*
 * Gives the feedback form typed references to its two chooser texts, the text input and the
 * picture grid, plus a bindable FeedbackFragment. The subclass finds the views and passes them in,
 * and setFragment is the only way the fragment reaches the layout.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.feedback.ui.FeedbackFragment;

/**
 * Base for the feedback form binding: the category and type choosers, the text input and the
 * picture grid.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final AppCompatEditText feedbackInput;
    @NonNull
    public final GridView imageGrid;
    @Bindable
    protected FeedbackFragment mFragment;

    /**
     * _localFieldCount is handed unchanged to ViewDataBinding. Each view argument must be non-null
     * to match the field annotations.
     */
    protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView subtitleText
        , AppCompatEditText feedbackInput
        , GridView imageGrid
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.feedbackInput = feedbackInput;
        this.imageGrid = imageGrid;
    }

    /**
     * Left to the subclass; the annotation allows null.
     */
    public abstract void setFragment(@Nullable FeedbackFragment fragment);
}
