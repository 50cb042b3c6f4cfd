/*
 * Holds the one text view of the see-more-replies row, which the subclass passes in through the
 * constructor, so callers can reach it once the layout is bound.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the row under a comment's replies that opens all of them.
 */
public abstract class ItemCommentSeeMoreBinding extends ViewDataBinding {
    @NonNull
    public final TextView seeMoreText;

    protected ItemCommentSeeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView seeMoreText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seeMoreText = seeMoreText;
    }
}
