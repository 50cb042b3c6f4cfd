/*
 * Declares the views and the two activity variables of the comment bar layout, and leaves the
 * binding to a subclass. The constructor receives four views and stores three of them under two
 * field names each, so each pair of fields always points at the same object. Each activity arrives
 * through its own setActivity overload, and the subclass decides which one drives the click
 * handlers.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;

/**
 * Base for the comment bar under an article or a video: the comment input, the comment count and
 * the collect button. The bar is reached as barLayout and as commentLayout, the collect button
 * also as collectButton and the count also as commentCount.
 */
public abstract class NewsViewFooterLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout barLayout;
    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    public final TextView commentInput;
    @NonNull
    public final ImageView ivCollect;
    @NonNull
    public final ImageView collectButton;
    @NonNull
    public final TextView tvCommentCount;
    @NonNull
    public final TextView commentCount;
    @Bindable
    protected ArticleDetailActivity mArticleDetailActivity;
    @Bindable
    protected PlayVideoActivity mPlayVideoActivity;

    /**
     * Takes the views the subclass pulled from the inflated layout. The count text passed here is
     * the one view the subclass finds by id rather than by binding tag.
     */
    protected NewsViewFooterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout barLayout
        , TextView commentInput
        , ImageView ivCollect
        , TextView tvCommentCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barLayout = barLayout;
        this.commentLayout = barLayout;
        this.commentInput = commentInput;
        this.ivCollect = ivCollect;
        this.collectButton = ivCollect;
        this.tvCommentCount = tvCommentCount;
        this.commentCount = tvCommentCount;
    }

    /**
     * Both overloads share one name, so a caller passing a bare null must cast it to choose one,
     * or the call does not compile.
     */
    public abstract void setActivity(@Nullable ArticleDetailActivity activity);

    public abstract void setActivity(@Nullable PlayVideoActivity activity);
}
