/*
 * Declares the article content binding shared by two screens. Fourteen views looked up by the
 * subclass become public final fields, and four bindable variables hold one activity and one info
 * object per screen. The article detail screen fills mArticleDetailActivity and mArticle, while
 * the audit screen fills mAuditActivity and mDetailInfo. The subclass prefers the article detail
 * values whenever both are set.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.apputils.widget.BBT_ProgressButton;
import com.norrenix.video.apputils.widget.CircleImageView;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleDetailInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditArticleDetailActivity;
import com.norrenix.video.live.widget.web.BBT_WebView;

/**
 * Base for the article content shown by the article detail and the article audit screens: title,
 * author row with the follow button, the article's web content, the love count (actionLayout),
 * and the comment section with its list. Either screen sets its own activity and info variable.
 */
public abstract class NewsViewContentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final GlideImageView avatar;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvReadCount;
    @NonNull
    public final BBT_ProgressButton btnFollow;
    @NonNull
    public final CircleImageView avatarCover;
    @NonNull
    public final BBT_WebView webView;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    public final View commentAnchor;
    @NonNull
    public final TextView commentTitle;
    @NonNull
    public final RecyclerView rvComments;
    @NonNull
    public final View bottomLayout;
    /**
     * Set through the ArticleDetailActivity overload of setActivity. It is the only source of the
     * follow button's click.
     */
    @Bindable
    protected ArticleDetailActivity mArticleDetailActivity;
    @Bindable
    protected ArticleDetailInfo mArticle;
    /**
     * Set through the AuditArticleDetailActivity overload. It drives the author click only while
     * no article detail activity is set.
     */
    @Bindable
    protected AuditArticleDetailActivity mAuditActivity;
    /**
     * Read only when mArticle is null.
     */
    @Bindable
    protected AuditArticleDetailInfo mDetailInfo;

    protected NewsViewContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle
        , GlideImageView avatar
        , TextView tvNickname
        , TextView tvTime
        , TextView tvReadCount
        , BBT_ProgressButton btnFollow
        , CircleImageView avatarCover
        , BBT_WebView webView
        , LinearLayout actionLayout
        , LinearLayout commentLayout
        , View commentAnchor
        , TextView commentTitle
        , RecyclerView rvComments
        , View bottomLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.avatar = avatar;
        this.tvNickname = tvNickname;
        this.tvTime = tvTime;
        this.tvReadCount = tvReadCount;
        this.btnFollow = btnFollow;
        this.avatarCover = avatarCover;
        this.webView = webView;
        this.actionLayout = actionLayout;
        this.commentLayout = commentLayout;
        this.commentAnchor = commentAnchor;
        this.commentTitle = commentTitle;
        this.rvComments = rvComments;
        this.bottomLayout = bottomLayout;
    }

    /**
     * The two setActivity overloads are chosen by the argument's static type at compile time. Cast
     * a null argument so the intended variable is cleared.
     */
    public abstract void setActivity(@Nullable ArticleDetailActivity activity);

    public abstract void setArticle(@Nullable ArticleDetailInfo article);

    /**
     * Shares its name with the setter above but writes a different field, so clearing one activity
     * leaves the other in place.
     */
    public abstract void setActivity(@Nullable AuditArticleDetailActivity activity);

    public abstract void setDetailInfo(@Nullable AuditArticleDetailInfo detailInfo);
}
