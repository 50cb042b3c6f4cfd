/*
 * Exposes a search result article row and keeps the SearchArticleResult it shows. Apart from
 * container, the bound views are protected and keep numbered names, so only this package and
 * subclasses can touch them directly. Other code changes the row by calling setArticle, which the
 * subclass implements.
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
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.personal.search.info.SearchArticleResult;

/**
 * Base for an article row of the search results. The bound views keep their expression names:
 * 1 collect count, 2 comment count, 3 content, 4 picture frame, 5 picture, 6 author, 7 hospital,
 * 8 publish time, 9 title. container is the clickable row.
 */
public abstract class ItemSearchArticleBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    /**
     * The numbers are fixed by position: renaming a field without its constructor argument would
     * hand a view to the wrong name.
     */
    @NonNull
    protected final TextView mboundView1;
    @NonNull
    protected final TextView mboundView2;
    @NonNull
    protected final TextView mboundView3;
    @NonNull
    protected final FrameLayout mboundView4;
    @NonNull
    protected final GlideImageView mboundView5;
    @NonNull
    protected final TextView mboundView6;
    @NonNull
    protected final TextView mboundView7;
    @NonNull
    protected final TextView mboundView8;
    @NonNull
    protected final TextView mboundView9;
    @Bindable
    protected SearchArticleResult mArticle;

    /**
     * The order of these parameters is the order in which the subclass passes views; each
     * assignment below copies one to the field of the same name.
     */
    protected ItemSearchArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , RelativeLayout infoLayout
        , TextView mboundView1
        , TextView mboundView2
        , TextView mboundView3
        , LinearLayout countLayout
        , FrameLayout mboundView4
        , GlideImageView mboundView5
        , TextView mboundView6
        , TextView mboundView7
        , TextView mboundView8
        , TextView mboundView9
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.mboundView1 = mboundView1;
        this.mboundView2 = mboundView2;
        this.mboundView3 = mboundView3;
        this.mboundView4 = mboundView4;
        this.mboundView5 = mboundView5;
        this.mboundView6 = mboundView6;
        this.mboundView7 = mboundView7;
        this.mboundView8 = mboundView8;
        this.mboundView9 = mboundView9;
    }

    public abstract void setArticle(@Nullable SearchArticleResult article);
}
