/*
 * Base binding for a "my article" row that holds references to its nine views and keeps the bound
 * ArticleInfo in mArticle, marked @Bindable so changes can be announced through
 * notifyPropertyChanged. A subclass receives the views through the constructor and implements
 * setArticle to store the article and trigger a rebind.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;

public abstract class ItemMyArticleBinding extends androidx.databinding.ViewDataBinding {
    /**
     * ItemMyArticleBindingImpl reads this once per binding pass. When it is null, every text view
     * is bound to null and the cover loader gets a null URL.
     */
    @Bindable
    protected ArticleInfo mArticle;
    @NonNull
    public final TextView loveNumberView;

    @NonNull
    public final TextView commentNumberView;

    @NonNull
    public final LinearLayout commentContainer;

    @NonNull
    public final RelativeLayout headerContainer;

    @NonNull
    public final FrameLayout urlContainer;

    @NonNull
    public final GlideImageView coverImage;

    @NonNull
    public final TextView publishTimeView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView browserNumberView;


    /**
     * Views arrive in this parameter order, so a subclass must pass its bindings entries in
     * exactly this order. Two views of the same type passed in swapped positions would still
     * compile but bind the wrong views.
     */
    protected ItemMyArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView loveNumberView
        , TextView commentNumberView
        , LinearLayout commentContainer
        , RelativeLayout headerContainer
        , FrameLayout urlContainer
        , GlideImageView coverImage
        , TextView publishTimeView
        , TextView titleView
        , TextView browserNumberView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loveNumberView = loveNumberView;
        this.commentNumberView = commentNumberView;
        this.commentContainer = commentContainer;
        this.headerContainer = headerContainer;
        this.urlContainer = urlContainer;
        this.coverImage = coverImage;
        this.publishTimeView = publishTimeView;
        this.titleView = titleView;
        this.browserNumberView = browserNumberView;
    }
    //getters and setters
    public abstract void setArticle(@Nullable ArticleInfo article);
}
