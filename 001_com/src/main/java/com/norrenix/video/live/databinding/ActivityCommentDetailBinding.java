/*
 * Holds the comment detail screen's container, its comment button and the binding of an included
 * comment layout, together with the activity variable that the subclass wires to the button.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.article.ui.CommentDetailActivity;

public abstract class ActivityCommentDetailBinding extends ViewDataBinding {
    @Bindable
    protected CommentDetailActivity mActivity;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView commentButton;
    /**
     * An included layout's own binding. The subclass passes rebinds, invalidation and the
     * lifecycle owner on to it and watches it as local field 0.
     */
    @NonNull
    public final LayoutCommentDetailBinding commentLayout;

    protected ActivityCommentDetailBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout containerLayout, TextView commentButton, LayoutCommentDetailBinding commentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.commentButton = commentButton;
        this.commentLayout = commentLayout;
    }

    /**
     * Implementations store the activity, set their activity bit and request a rebind.
     */
    public abstract void setActivity(@Nullable CommentDetailActivity activity);
}
