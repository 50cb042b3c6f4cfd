/*
 * Exposes the views of a picture article row and keeps the ArticleInfo it shows. The subclass
 * passes the views to the constructor in layout order and implements setArticle. titleView and
 * contentView are assigned the same TextView, so a change made through one name, such as the text
 * size, shows through the other.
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
 * Base for a picture article row: title (also reached as contentView, whose size follows the font
 * setting), cover picture, author and the love, comment and view counts. rootLayout is the content
 * column the row's click goes to.
 */
public abstract class ItemPicArticleBinding extends ViewDataBinding {
    @NonNull
    public final GlideImageView avatarImage;
    @NonNull
    public final TextView commentView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final GlideImageView coverImage;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView loveNumberView;
    @NonNull
    public final TextView commentNumberView;
    @NonNull
    public final TextView browserNumberView;
    /**
     * Protected so the implementing subclass can store and read the article given to setArticle.
     */
    @Bindable
    protected ArticleInfo mArticle;

    /**
     * Arguments arrive in layout order, and several neighbours share a type, so a swap still
     * compiles but puts a view under the wrong name.
     */
    protected ItemPicArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GlideImageView avatarImage
        , FrameLayout loveIconView
        , TextView commentView
        , LinearLayout rootLayout
        , TextView nameView
        , FrameLayout nameContainer
        , GlideImageView coverImage
        , TextView titleView
        , CircleImageView userView
        , TextView loveNumberView
        , TextView commentNumberView
        , TextView browserNumberView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.commentView = commentView;
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.coverImage = coverImage;
        this.titleView = titleView;
        // Both names point at one view, so code using either changes the same title; reassigning
        // only one of them would split them.
        this.contentView = titleView;
        this.loveNumberView = loveNumberView;
        this.commentNumberView = commentNumberView;
        this.browserNumberView = browserNumberView;
    }

    public abstract void setArticle(@Nullable ArticleInfo article);
}
