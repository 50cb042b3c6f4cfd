/*
 * Declares the views of the video detail screen as final fields and holds the bindable VInfo that
 * getVInfo returns. A generated subclass locates the views, passes them in constructor order and
 * implements setFragment and setInfo. The constructor only assigns fields, so each view reference
 * is fixed for the life of the binding. getVInfo returns whatever mInfo holds and never triggers a
 * bind.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.apputils.widget.BBT_ProgressButton;
import com.norrenix.video.apputils.widget.CircleImageView;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.VideoDetailFragment;
import com.norrenix.video.live.widget.recyclerview.BBT_RecyclerView;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;

/**
 * Base for the video detail binding: title and counts, the author row with the follow button,
 * the horizontal list of related videos (also reached as relatedList) and the comment section,
 * all in a load-more layout.
 */
public abstract class FragmentVideoDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout commentSection;
    @NonNull
    public final TextView viewNumberView;
    @NonNull
    public final TextView commentHeader;
    @NonNull
    public final TextView uploadTimeView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final GlideImageView avatarView;
    @NonNull
    public final FrameLayout ivLeft;
    @NonNull
    public final CircleImageView ivUserPortrait;
    @NonNull
    public final BBT_ProgressButton tvFollow;
    @NonNull
    public final ClassicsFooter footerView;
    @NonNull
    public final BBT_RecyclerView rvComment;
    @NonNull
    public final BBT_RefreshLayout refreshLayout;
    @NonNull
    public final TextView tvRecommend;
    @NonNull
    public final View recommendDivider;
    @NonNull
    public final RecyclerView rvRecommend;
    @NonNull
    public final RecyclerView relatedList;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView videoNameView;
    @Bindable
    protected VInfo mInfo;

    /**
     * Parameter order must match the order in which the subclass casts its mapped views. Swapping
     * two same-typed views, such as two of the many TextViews, would compile but put each view in
     * the wrong field.
     */
    protected FragmentVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout commentSection
        , TextView viewNumberView
        , TextView commentHeader
        , TextView uploadTimeView
        , TextView nameView
        , GlideImageView avatarView
        , FrameLayout ivLeft
        , CircleImageView ivUserPortrait
        , BBT_ProgressButton tvFollow
        , ClassicsFooter footerView
        , BBT_RecyclerView rvComment
        , BBT_RefreshLayout refreshLayout
        , RelativeLayout authorLayout
        , TextView tvRecommend
        , LinearLayout videoInfoLayout
        , View recommendDivider
        , RecyclerView rvRecommend
        , NestedScrollView scrollView
        , LinearLayout contentLayout
        , TextView videoNameView
    ) {
        // Hands the binding component, the root and the local field count to ViewDataBinding
        // before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.commentSection = commentSection;
        this.viewNumberView = viewNumberView;
        this.commentHeader = commentHeader;
        this.uploadTimeView = uploadTimeView;
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.ivLeft = ivLeft;
        this.ivUserPortrait = ivUserPortrait;
        this.tvFollow = tvFollow;
        this.footerView = footerView;
        this.rvComment = rvComment;
        this.refreshLayout = refreshLayout;
        this.tvRecommend = tvRecommend;
        this.recommendDivider = recommendDivider;
        this.rvRecommend = rvRecommend;
        // relatedList is assigned from rvRecommend, so both fields hold the same RecyclerView. An
        // adapter or layout manager set through either field applies to that one list.
        this.relatedList = rvRecommend;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.videoNameView = videoNameView;
    }

    /** The video shown, or null before one is set. */
    @Nullable
    public VInfo getVInfo() {
        // Returns the stored reference itself, so changes made to that VInfo object are seen by
        // every holder of it.
        return mInfo;
    }

    public abstract void setFragment(@Nullable VideoDetailFragment fragment);

    /**
     * Abstract, so the concrete binding supplies the store and rebind. The parameter may be null.
     */
    public abstract void setInfo(@Nullable VInfo info);
}
