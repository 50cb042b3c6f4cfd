/*
 * Binds an article-detail header layout to two variables: the article info and the activity that
 * hosts it. Each setter stores its value, sets its own dirty bit under the lock and requests a
 * rebind. executeBindings then takes a snapshot of the bits and updates only what changed. Info
 * changes refresh the avatar, counters, time, title, author name and follow-button label, while
 * activity changes refresh the click listeners on the avatar, name and follow button. Listener
 * objects are created once and rebound to the current activity on later passes.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutHeaderArticleDetailBindingImpl extends LayoutHeaderArticleDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Four views found by id fill slots 9 to 12, while slots 0 to 8 are tagged views, for the
        // thirteen slots passed to mapBindings.
        sViewsWithIds.put(2131296419, 9);
        sViewsWithIds.put(2131296393, 10);
        sViewsWithIds.put(2131296569, 11);
        sViewsWithIds.put(2131297529, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private ToUserInfoClickListener mArticleDetailActivityToUser;
    /**
     * Both listener fields start null and are created on the first pass that has a non-null
     * activity, then reused through setValue on each later pass.
     */
    private FollowClickListener mArticleDetailActivityFollowAndroidViewViewOnClickListener;

    public LayoutHeaderArticleDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutHeaderArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 1 title, 2 avatar, 3 name, 4 follow button, 5 view count, 6 comment count, 7
        // love count, 8 publish time; slot 0 is the root layout.
        super(bindingComponent, root, 0
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (com.norrenix.video.apputils.widget.CircleImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (com.norrenix.video.live.widget.web.BBT_WebView) bindings[11]
            , (com.norrenix.video.apputils.widget.RoundButton) bindings[4]
            , (android.view.View) bindings[12]
            );
        this.avatarImage.setTag(null);
        this.viewCountText.setTag(null);
        this.commentCountText.setTag(null);
        this.loveCountText.setTag(null);
        this.publishTimeText.setTag(null);
        this.titleText.setTag(null);
        this.nameText.setTag(null);
        this.followButton.setTag(null);
        // The root layout in slot 0 is held locally and has its tag cleared like the other bound
        // views.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and is part of both masks, 0x6 for the info and 0x5
                // for the activity, so one pass after invalidateAll rebuilds both the texts and
                // the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 routes to the activity and id 5 to the article info; any other id returns false.
        if (4 == variableId) {
            setArticleDetailActivity((com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity) variable);
        }
        else if (5 == variableId) {
            setArticleDetailInfo((com.norrenix.video.live.bbt_video.community.article.info.ArticleDetailInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArticleDetailActivity(@Nullable com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity ArticleDetailActivity) {
        this.mArticleDetailActivity = ArticleDetailActivity;
        synchronized(this) {
            // Bit 0x1 marks the activity as changed, which triggers only the listener step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setArticleDetailInfo(@Nullable com.norrenix.video.live.bbt_video.community.article.info.ArticleDetailInfo ArticleDetailInfo) {
        this.mArticleDetailInfo = ArticleDetailInfo;
        synchronized(this) {
            // Bit 0x2 marks the info as changed, which triggers only the text and avatar step.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during the pass leaves a
            // bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity articleDetailActivity = mArticleDetailActivity;
        java.lang.String articleDetailInfoCommentNumber = null;
        com.norrenix.video.live.bbt_video.community.article.info.ArticleDetailInfo articleDetailInfo = mArticleDetailInfo;
        FollowClickListener articleDetailActivityFollowAndroidViewViewOnClickListener = null;
        boolean articleDetailInfoFlagEqualsStr0 = false;
        java.lang.String articleDetailInfoFlag = null;
        java.lang.String articleDetailInfoAvatar = null;
        ToUserInfoClickListener articleDetailActivityToUser = null;
        java.lang.String articleDetailInfoTitle = null;
        java.lang.String followButtonAndroidStringFollowFollowButtonAndroidStringCanceled = null;
        java.lang.String articleDetailInfoName = null;
        boolean articleDetailInfoNameEmpty = false;
        java.lang.String articleDetailInfoLoveNumber = null;
        java.lang.String articleDetailInfoPublishTime = null;
        java.lang.String articleDetailInfoViewNumber = null;

        if ((dirtyFlags & 0x6L) != 0) {


                // A null info leaves every string null, so every text is cleared.
                if (articleDetailInfo != null) {
                    // read articleDetailInfo.commentNumber
                    articleDetailInfoCommentNumber = articleDetailInfo.getCommentNumber();
                    // read articleDetailInfo.avatar
                    articleDetailInfoAvatar = articleDetailInfo.getAvatar();
                    // read articleDetailInfo.publishTime
                    articleDetailInfoPublishTime = articleDetailInfo.getPublishTime();
                    // read articleDetailInfo.name
                    articleDetailInfoName = articleDetailInfo.getName();
                    // read articleDetailInfo.title
                    articleDetailInfoTitle = articleDetailInfo.getTitle();
                    // read articleDetailInfo.flag
                    articleDetailInfoFlag = articleDetailInfo.getFlag();
                    // read articleDetailInfo.loveNumber
                    articleDetailInfoLoveNumber = articleDetailInfo.getLoveNumber();
                    // read articleDetailInfo.viewNumber
                    articleDetailInfoViewNumber = articleDetailInfo.getViewNumber();
                }


                // read articleDetailInfo.name.equals("")
                articleDetailInfoNameEmpty = (articleDetailInfoName) != null ? (articleDetailInfoName).equals("") : false;
                // read articleDetailInfo.flag.equals("0")
                articleDetailInfoFlagEqualsStr0 = (articleDetailInfoFlag) != null ? (articleDetailInfoFlag).equals("0") : false;
            // Name example: an empty name "" makes the check true, so the name text falls back to
            // a string resource; a null name makes it false, so the text is set to null rather
            // than to the fallback.
            if((dirtyFlags & 0x6L) != 0) {
                if(articleDetailInfoNameEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Flag example: "0" picks the first of two string resources for the follow button;
            // "1", any other value or a null flag picks the second.
            if((dirtyFlags & 0x6L) != 0) {
                if(articleDetailInfoFlagEqualsStr0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // an empty name is shown as a fallback string resource
                articleDetailInfoName = ((articleDetailInfoNameEmpty) ? (this.nameText.getResources().getString(2131820965)) : (articleDetailInfoName));
                // the follow button text depends on whether the flag is "0"
                followButtonAndroidStringFollowFollowButtonAndroidStringCanceled = this.followButton.getResources().getString((articleDetailInfoFlagEqualsStr0) ? 2131820721 : 2131820724);
        }

        // Listeners are built only for a non-null activity; otherwise both locals stay null and
        // the click handlers are cleared below. For example, setArticleDetailActivity(null) sets
        // 0x1 and skips this branch, so the avatar, name and button lose their listeners.
        if ((dirtyFlags & 0x5L) != 0 && articleDetailActivity != null) {

                // read articleDetailActivity::toUserInfo
                articleDetailActivityToUser = (((mArticleDetailActivityToUser == null) ? (mArticleDetailActivityToUser = new ToUserInfoClickListener()) : mArticleDetailActivityToUser).setValue(articleDetailActivity));
                // read articleDetailActivity::follow
                articleDetailActivityFollowAndroidViewViewOnClickListener = (((mArticleDetailActivityFollowAndroidViewViewOnClickListener == null) ? (mArticleDetailActivityFollowAndroidViewViewOnClickListener = new FollowClickListener()) : mArticleDetailActivityFollowAndroidViewViewOnClickListener).setValue(articleDetailActivity));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The avatar is loaded through a static adapter on AuditArticleDetailInfo, which
            // receives null when there is no info.
            com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleDetailInfo.loadAvatar(this.avatarImage, articleDetailInfoAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewCountText, articleDetailInfoViewNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountText, articleDetailInfoCommentNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loveCountText, articleDetailInfoLoveNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.publishTimeText, articleDetailInfoPublishTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, articleDetailInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, articleDetailInfoName);
            // The follow button's label comes from the flag check rather than from a stored
            // string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followButton, followButtonAndroidStringFollowFollowButtonAndroidStringCanceled);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Avatar and name share one listener, so a click on either reaches the same user-info
            // handler on the activity.
            this.avatarImage.setOnClickListener(articleDetailActivityToUser);
            this.nameText.setOnClickListener(articleDetailActivityToUser);
            this.followButton.setOnClickListener(articleDetailActivityFollowAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ToUserInfoClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity value;
        /**
         * Returns null for a null activity, so the caller sets no listener at all.
         */
        public ToUserInfoClickListener setValue(com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the activity's toUserInfo; this listener is attached
            // only after setValue received a non-null activity.
            this.value.toUserInfo(view); 
        }
    }
    public static class FollowClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity value;
        /**
         * Follows the same null rule as the user-info listener.
         */
        public FollowClickListener setValue(com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the activity's follow method.
            this.value.follow(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
