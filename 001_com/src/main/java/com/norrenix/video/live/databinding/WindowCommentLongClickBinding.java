/*
 * Declares the three action texts and the window variable of the long-press menu, and leaves the
 * binding to a subclass. The constructor stores each text once, in copy, reply, delete order.
 * setWindow is how the subclass receives the window that handles all three clicks.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.widget.popupwindow.CommentLongClickWindow;

/**
 * Base for the comment long-press menu: copy, reply and delete.
 */
public abstract class WindowCommentLongClickBinding extends ViewDataBinding {
    @NonNull
    public final TextView copyText;
    @NonNull
    public final TextView replyText;
    @NonNull
    public final TextView deleteText;
    @Bindable
    protected CommentLongClickWindow mWindow;

    protected WindowCommentLongClickBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView copyText
        , TextView replyText
        , TextView deleteText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyText = copyText;
        this.replyText = replyText;
        this.deleteText = deleteText;
    }

    /**
     * A null window removes the click handlers from all three texts at the next binding pass.
     */
    public abstract void setWindow(@Nullable CommentLongClickWindow window);
}
