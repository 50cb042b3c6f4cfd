/*
 * Exposes an article row on a user's page and keeps the ArticleInfo it shows. The subclass passes
 * sixteen views in layout order and implements setArticleInfo. extraLayout and articleContainer
 * are the same LinearLayout, so a click listener or visibility change made through either name
 * affects the one row.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.apputils.widget.CircleImageView;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;

/**
 * Base for an article row on a user's page: author, title, publish time, an optional picture
 * (frameLayout with urlImage) and the counts. The row (extraLayout) is also reached as
 * articleContainer, the view whose click opens the article.
 */
public abstract class ItemUserArticleBinding extends ViewDataBinding {
    @NonNull
    public final GlideImageView avatarView;
    @NonNull
    public final LinearLayout articleContainer;
    @NonNull
    public final TextView loveNumberText;
    @NonNull
    public final TextView commentNumberText;
    @NonNull
    public final LinearLayout extraLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final GlideImageView urlImage;
    @NonNull
    public final TextView publishTimeView;
    @NonNull
    public final TextView publishTimeSubView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView browserNumberText;
    @Bindable
    protected ArticleInfo mArticleInfo;

    /**
     * The argument order must match the subclass's call exactly. Several neighbours share a type
     * (TextView, GlideImageView, FrameLayout), so a swap still compiles but puts a view under the
     * wrong name. For example, swapping publishTimeView and publishTimeSubView moves each time
     * into the other field.
     */
    protected ItemUserArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GlideImageView avatarView
        , FrameLayout contentFrame
        , TextView loveNumberText
        , TextView commentNumberText
        , LinearLayout extraLayout
        , TextView nameText
        , FrameLayout frameLayout
        , GlideImageView urlImage
        , TextView publishTimeView
        , TextView publishTimeSubView
        , TextView titleText
        , CircleImageView avatarBadge
        , TextView browserNumberText
        , TextView loveLabel
        , TextView commentLabel
        , TextView browserLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.loveNumberText = loveNumberText;
        this.commentNumberText = commentNumberText;
        this.extraLayout = extraLayout;
        // One object with two names, so a click listener set through one replaces the listener set
        // through the other.
        this.articleContainer = extraLayout;
        this.nameText = nameText;
        this.frameLayout = frameLayout;
        this.urlImage = urlImage;
        this.publishTimeView = publishTimeView;
        this.publishTimeSubView = publishTimeSubView;
        this.titleText = titleText;
        this.browserNumberText = browserNumberText;
    }

    public abstract void setArticleInfo(@Nullable ArticleInfo articleInfo);
}
