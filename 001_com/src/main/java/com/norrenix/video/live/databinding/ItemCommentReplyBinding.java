/*
 * Declares the single view of a reply row, a text view that the constructor stores once from the
 * view the generated subclass finds by id.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one reply under a comment: a single text with the replier, the target and the reply.
 */
public abstract class ItemCommentReplyBinding extends ViewDataBinding {
    @NonNull
    public final TextView replyText;

    /**
     * The shown subclass passes the view from slot 1 of its binding array.
     */
    protected ItemCommentReplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView replyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.replyText = replyText;
    }
}
