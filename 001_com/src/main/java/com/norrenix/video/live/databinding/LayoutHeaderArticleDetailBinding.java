/*
 * Holds the views of the article detail header that a concrete binding fills in, plus two bindable
 * variables, the activity and the article info, that its subclass reads when binding. The
 * constructor receives every view the layout binds and keeps nine of them as public final fields
 * so callers can reach them directly. It passes the binding component, the root and the
 * observed-field count on to ViewDataBinding.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.apputils.widget.CircleImageView;
import com.norrenix.video.apputils.widget.RoundButton;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleDetailInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.widget.web.BBT_WebView;

/**
 * Base for the article detail header: title, author row with the follow button, publish time and
 * the view, comment and love counts, above the article's web content.
 */
public abstract class LayoutHeaderArticleDetailBinding extends ViewDataBinding {
    @NonNull
    public final GlideImageView avatarImage;
    @NonNull
    public final TextView viewCountText;
    @NonNull
    public final TextView commentCountText;
    @NonNull
    public final TextView loveCountText;
    @NonNull
    public final TextView publishTimeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final BBT_WebView webView;
    @NonNull
    public final RoundButton followButton;
    /**
     * Bindable marks this as a data binding property. Being protected, it is assigned through a
     * subclass rather than through this base type.
     */
    @Bindable
    protected ArticleDetailActivity mArticleDetailActivity;
    @Bindable
    protected ArticleDetailInfo mArticleDetailInfo;

    protected LayoutHeaderArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GlideImageView avatarImage
        , TextView viewCountText
        , TextView commentCountText
        , TextView loveCountText
        , TextView publishTimeText
        , TextView titleText
        , CircleImageView avatarBadge
        , TextView nameText
        , FrameLayout avatarLayout
        , BBT_WebView webView
        , RoundButton followButton
        , View divider
    ) {
        // ViewDataBinding must be built first. The assignments below only store references the
        // caller has already looked up.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.viewCountText = viewCountText;
        this.commentCountText = commentCountText;
        this.loveCountText = loveCountText;
        this.publishTimeText = publishTimeText;
        this.titleText = titleText;
        this.nameText = nameText;
        this.webView = webView;
        this.followButton = followButton;
    }
}
