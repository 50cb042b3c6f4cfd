/*
 * Fills the shared article content views from whichever screen's variables are set. Each of the
 * four setters stores its value, sets its own dirty bit and requests a rebind. executeBindings
 * then takes and clears the bits under the lock and runs two independent passes. The activity pass
 * builds the click listeners for the author and follow views. The info pass copies the title,
 * name, avatar, publish time, view count and love count into the views. In both passes the article
 * detail values take priority over the audit values, and bit 0x10 forces both passes to run.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;

/**
 * Binds the article content. The article detail screen sets its activity and an ArticleDetailInfo;
 * the audit screen sets its activity and an AuditArticleDetailInfo. The avatar and the name open
 * the author's page through whichever activity is set; the follow button calls the article
 * detail activity. The follow button's text is left to the activity, which knows the mutual state.
 */
public class NewsViewContentLayoutBindingImpl extends NewsViewContentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expression are found by id and fill slots 9 to 16. The tagged
        // views take slots 0 to 8.
        sViewsWithIds.put(R.id.news_avatar_cover, 9);
        sViewsWithIds.put(R.id.news_web_view, 10);
        sViewsWithIds.put(R.id.news_action_layout, 11);
        sViewsWithIds.put(R.id.news_comment_layout, 12);
        sViewsWithIds.put(R.id.news_comment_anchor, 13);
        sViewsWithIds.put(R.id.news_comment_title, 14);
        sViewsWithIds.put(R.id.news_comment_list, 15);
        sViewsWithIds.put(R.id.news_bottom_space, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout avatarLayout;
    @NonNull
    private final android.widget.TextView loveText;
    // listeners
    private ArticleDetailActivityFollowListenerImpl mArticleDetailActivityFollowListenerImpl;
    private ArticleDetailActivityToUserInfoListenerImpl mArticleDetailActivityToUserInfoListenerImpl;
    private AuditActivityToUserInfoListenerImpl mAuditActivityToUserInfoListenerImpl;

    public NewsViewContentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: 0 root, 1 title, 2 avatar frame, 3 avatar, 4 nickname, 5 time, 6 read
        // count, 7 follow button, 8 love text, then the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private NewsViewContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.norrenix.video.apputils.widget.BBT_ProgressButton) bindings[7]
            , (com.norrenix.video.apputils.widget.CircleImageView) bindings[9]
            , (com.norrenix.video.live.widget.web.BBT_WebView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.view.View) bindings[16]
            );
        this.tvTitle.setTag(null);
        this.avatar.setTag(null);
        this.tvNickname.setTag(null);
        this.tvTime.setTag(null);
        this.tvReadCount.setTag(null);
        this.btnFollow.setTag(null);
        // The root, the avatar frame and the love text are bound here but are absent from the base
        // class, so they are kept as private fields.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarLayout = (android.widget.FrameLayout) bindings[2];
        this.avatarLayout.setTag(null);
        this.loveText = (android.widget.TextView) bindings[8];
        this.loveText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone marks a full rebind. It is in both masks, 0x15 and 0x1a, so every
                // bound view is set on the next pass.
                mDirtyFlags = 0x10L;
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
        // Ids 4 and 8 both route to setActivity. The cast picks the overload, so each id reaches
        // its own activity field.
        if (4 == variableId) {
            setActivity((com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity) variable);
        }
        else if (5 == variableId) {
            setArticle((com.norrenix.video.live.bbt_video.community.article.info.ArticleDetailInfo) variable);
        }
        else if (8 == variableId) {
            setActivity((com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditArticleDetailActivity) variable);
        }
        else if (9 == variableId) {
            setDetailInfo((com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleDetailInfo) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity ArticleDetailActivity) {
        this.mArticleDetailActivity = ArticleDetailActivity;
        synchronized(this) {
            // Each setter touches only its own bit, so the next pass redoes just the views that
            // depend on that variable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setArticle(@Nullable com.norrenix.video.live.bbt_video.community.article.info.ArticleDetailInfo Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditArticleDetailActivity AuditActivity) {
        this.mAuditActivity = AuditActivity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setDetailInfo(@Nullable com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleDetailInfo DetailInfo) {
        this.mDetailInfo = DetailInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a setter called during binding sets a
        // fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity articleDetailActivity = mArticleDetailActivity;
        com.norrenix.video.live.bbt_video.community.article.info.ArticleDetailInfo article = mArticle;
        com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditArticleDetailActivity auditActivity = mAuditActivity;
        com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleDetailInfo detailInfo = mDetailInfo;
        ArticleDetailActivityFollowListenerImpl articleDetailActivityFollowListener = null;
        android.view.View.OnClickListener toUserInfoListener = null;
        java.lang.String title = null;
        java.lang.String name = null;
        java.lang.String avatarUrl = null;
        java.lang.String publishTime = null;
        java.lang.String viewNumber = null;
        java.lang.String loveNumber = null;

        // 0x15: either activity changed, or a full rebind
        if ((dirtyFlags & 0x15L) != 0) {

                // The article detail activity wins, and the audit activity is read only when it is
                // null. With only the audit activity set, the follow listener stays null. Example:
                // with both activities set, the author views call
                // ArticleDetailActivity.toUserInfo.
                if (articleDetailActivity != null) {
                    // read articleDetailActivity::follow
                    articleDetailActivityFollowListener = (((mArticleDetailActivityFollowListenerImpl == null) ? (mArticleDetailActivityFollowListenerImpl = new ArticleDetailActivityFollowListenerImpl()) : mArticleDetailActivityFollowListenerImpl).setValue(articleDetailActivity));
                    // read articleDetailActivity::toUserInfo
                    toUserInfoListener = (((mArticleDetailActivityToUserInfoListenerImpl == null) ? (mArticleDetailActivityToUserInfoListenerImpl = new ArticleDetailActivityToUserInfoListenerImpl()) : mArticleDetailActivityToUserInfoListenerImpl).setValue(articleDetailActivity));
                }
                else if (auditActivity != null) {
                    // read auditActivity::toUserInfo
                    toUserInfoListener = (((mAuditActivityToUserInfoListenerImpl == null) ? (mAuditActivityToUserInfoListenerImpl = new AuditActivityToUserInfoListenerImpl()) : mAuditActivityToUserInfoListenerImpl).setValue(auditActivity));
                }
        }
        // 0x1a: either info changed, or a full rebind
        if ((dirtyFlags & 0x1aL) != 0) {

                // The article wins, and detailInfo is read only when article is null. The name
                // comes from getName for an article but from getNickName for audit info. Example:
                // setDetailInfo alone leaves 0x8. Since 0x8 & 0x15 is 0, the listeners are
                // untouched; since 0x8 & 0x1a is 0x8, the texts are refreshed.
                if (article != null) {
                    title = article.getTitle();
                    name = article.getName();
                    avatarUrl = article.getAvatar();
                    publishTime = article.getPublishTime();
                    viewNumber = article.getViewNumber();
                    loveNumber = article.getLoveNumber();
                }
                else if (detailInfo != null) {
                    // If both infos are null, every value stays null: the texts are cleared and
                    // loadAvatar is called with null.
                    title = detailInfo.getTitle();
                    name = detailInfo.getNickName();
                    avatarUrl = detailInfo.getAvatar();
                    publishTime = detailInfo.getPublishTime();
                    viewNumber = detailInfo.getViewNumber();
                    loveNumber = detailInfo.getLoveNumber();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            this.avatarLayout.setOnClickListener(toUserInfoListener);
            // The nickname gets its click listener here and its text in the info pass. The two
            // passes are independent, so either can run without the other.
            this.tvNickname.setOnClickListener(toUserInfoListener);
            // Whenever the article detail activity is null, this listener is null and the follow
            // button loses its click handler.
            this.btnFollow.setOnClickListener(articleDetailActivityFollowListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, name);
            // Both screens load the avatar through AuditArticleDetailInfo's static loadAvatar,
            // using the url from whichever info was read.
            com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleDetailInfo.loadAvatar(this.avatar, avatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, publishTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReadCount, viewNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loveText, loveNumber);
        }
    }
    // Listener Stub Implementations
    public static class ArticleDetailActivityFollowListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity value;
        /**
         * One instance of each listener kind is kept and re-pointed by setValue. It returns null
         * for a null activity, so the caller hands null to setOnClickListener.
         */
        public ArticleDetailActivityFollowListenerImpl setValue(com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reads value at click time, so the click reaches the activity from the latest bind.
            this.value.follow(arg0); 
        }
    }
    public static class ArticleDetailActivityToUserInfoListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity value;
        public ArticleDetailActivityToUserInfoListenerImpl setValue(com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toUserInfo(arg0); 
        }
    }
    public static class AuditActivityToUserInfoListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditArticleDetailActivity value;
        public AuditActivityToUserInfoListenerImpl setValue(com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditArticleDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the audit activity's own toUserInfo, the counterpart of the article
            // detail one.
            this.value.toUserInfo(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): articleDetailActivity
        flag 1 (0x2L): article
        flag 2 (0x4L): auditActivity
        flag 3 (0x8L): detailInfo
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
