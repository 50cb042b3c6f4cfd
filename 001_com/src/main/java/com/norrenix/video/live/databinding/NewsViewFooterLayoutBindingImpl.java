/*
 * Turns the activity variables into click listeners on the comment bar's three clickable views. A
 * setter stores its activity, raises a dirty bit and asks for a rebind. executeBindings later
 * takes and clears the bits under the lock, builds listeners from whichever activity is set and
 * installs them. Each listener is a small reusable object for one activity method that holds the
 * activity and forwards clicks to it. When both activities are set the article activity wins, and
 * when neither is set every listener is cleared.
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
 * Binds the comment bar to the screen that shows it: the input opens the comment dialog, the count
 * scrolls to the comments and the collect button collects, through whichever activity is set.
 */
public class NewsViewFooterLayoutBindingImpl extends NewsViewFooterLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound, and only the comment count is looked up by id, into slot
        // 4 of the bindings array. The other slots are filled from the views' binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_comment_count, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout commentCountLayout;
    // listeners
    private ArticleDetailActivityCommentListenerImpl mArticleDetailActivityCommentListenerImpl;
    private ArticleDetailActivityScrollToCommentListenerImpl mArticleDetailActivityScrollToCommentListenerImpl;
    private ArticleDetailActivityCollectListenerImpl mArticleDetailActivityCollectListenerImpl;
    private PlayVideoActivityCommentListenerImpl mPlayVideoActivityCommentListenerImpl;
    private PlayVideoActivityScrollToCommentListenerImpl mPlayVideoActivityScrollToCommentListenerImpl;
    private PlayVideoActivityCollectListenerImpl mPlayVideoActivityCollectListenerImpl;

    /**
     * Maps the inflated tree into a five-slot array (indexes 0 to 4) and hands it to the private
     * constructor.
     */
    public NewsViewFooterLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order is fixed by the layout: 0 is the bar, 1 the input, 2 the count's frame, 3 the
     * collect image and 4 the count text. A cast throws if the layout and these indexes stop
     * matching.
     */
    private NewsViewFooterLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags mapBindings used to find these views. The count text needs no clearing
        // because it was found by id.
        this.barLayout.setTag(null);
        this.commentInput.setTag(null);
        this.ivCollect.setTag(null);
        this.commentCountLayout = (android.widget.FrameLayout) bindings[2];
        this.commentCountLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Replaces the all-ones start value with the full-rebind bit and schedules the first pass,
        // so the views are bound even before any activity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 belongs to no variable, but it still passes the 0x7 test in
                // executeBindings, so every listener is recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until the first executeBindings pass clears the bits, and
        // turns true again after any setter runs.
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
        // Ids 4 and 58 must equal the ids the two setters pass to notifyPropertyChanged. An id
        // that matches neither returns false and stores nothing. A non-null value of the other
        // activity type throws ClassCastException.
        if (4 == variableId) {
            setActivity((com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity) variable);
        }
        else if (58 == variableId) {
            setActivity((com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity ArticleDetailActivity) {
        // Only the article field changes. A PlayVideoActivity set earlier stays in place, but
        // executeBindings prefers this one whenever it is non-null.
        this.mArticleDetailActivity = ArticleDetailActivity;
        synchronized(this) {
            // OR-ing keeps the bits other setters raised before the pending pass runs.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding about the change. The views themselves change
        // only when the scheduled executeBindings runs.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity PlayVideoActivity) {
        // Example: with only this activity set, the flags become 0x2 and executeBindings takes the
        // video branch. Setting null clears the field, so if the article activity is also null,
        // the three views lose their listeners.
        this.mPlayVideoActivity = PlayVideoActivity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields are tracked, so no field change ever
        // requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the bits in one locked step. A setter that runs during the pass
            // raises fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into locals, so both branches see one consistent pair even if a setter changes
        // a field mid-pass.
        com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity articleDetailActivity = mArticleDetailActivity;
        com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity playVideoActivity = mPlayVideoActivity;
        // These stay null unless an activity is set, and installing a null listener removes any
        // click handler set earlier.
        android.view.View.OnClickListener commentListener = null;
        android.view.View.OnClickListener scrollToCommentListener = null;
        android.view.View.OnClickListener collectListener = null;

        // 0x7 covers both activity bits and the full-rebind bit, so any setter call or
        // invalidateAll recomputes all three listeners.
        if ((dirtyFlags & 0x7L) != 0) {

                // The article activity is checked first, so when both are set the video activity
                // is ignored. Each listener object is created on first use and then reused, with
                // setValue pointing it at the current activity.
                if (articleDetailActivity != null) {
                    // read articleDetailActivity::comment
                    commentListener = (((mArticleDetailActivityCommentListenerImpl == null) ? (mArticleDetailActivityCommentListenerImpl = new ArticleDetailActivityCommentListenerImpl()) : mArticleDetailActivityCommentListenerImpl).setValue(articleDetailActivity));
                    // read articleDetailActivity::scrollToComment
                    scrollToCommentListener = (((mArticleDetailActivityScrollToCommentListenerImpl == null) ? (mArticleDetailActivityScrollToCommentListenerImpl = new ArticleDetailActivityScrollToCommentListenerImpl()) : mArticleDetailActivityScrollToCommentListenerImpl).setValue(articleDetailActivity));
                    // read articleDetailActivity::collect
                    collectListener = (((mArticleDetailActivityCollectListenerImpl == null) ? (mArticleDetailActivityCollectListenerImpl = new ArticleDetailActivityCollectListenerImpl()) : mArticleDetailActivityCollectListenerImpl).setValue(articleDetailActivity));
                }
                else if (playVideoActivity != null) {
                    // read playVideoActivity::comment
                    commentListener = (((mPlayVideoActivityCommentListenerImpl == null) ? (mPlayVideoActivityCommentListenerImpl = new PlayVideoActivityCommentListenerImpl()) : mPlayVideoActivityCommentListenerImpl).setValue(playVideoActivity));
                    // read playVideoActivity::scrollToComment
                    scrollToCommentListener = (((mPlayVideoActivityScrollToCommentListenerImpl == null) ? (mPlayVideoActivityScrollToCommentListenerImpl = new PlayVideoActivityScrollToCommentListenerImpl()) : mPlayVideoActivityScrollToCommentListenerImpl).setValue(playVideoActivity));
                    // read playVideoActivity::collect
                    collectListener = (((mPlayVideoActivityCollectListenerImpl == null) ? (mPlayVideoActivityCollectListenerImpl = new PlayVideoActivityCollectListenerImpl()) : mPlayVideoActivityCollectListenerImpl).setValue(playVideoActivity));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.commentInput.setOnClickListener(commentListener);
            // The frame around the count, which only this class holds, gets the scroll handler.
            // The count text itself gets none.
            this.commentCountLayout.setOnClickListener(scrollToCommentListener);
            // ivCollect is the same object as collectButton, so both names reach the view holding
            // this handler.
            this.ivCollect.setOnClickListener(collectListener);
        }
    }
    // Listener Stub Implementations
    public static class ArticleDetailActivityCommentListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set before the listener is handed out and replaced on each pass, so a reused listener
         * always forwards to the current activity.
         */
        private com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity value;
        public ArticleDetailActivityCommentListenerImpl setValue(com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity value) {
            this.value = value;
            // Returns null for a null activity, so the caller installs no handler rather than one
            // that would dereference null on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view unchanged to the activity's comment method.
            this.value.comment(arg0); 
        }
    }
    public static class ArticleDetailActivityScrollToCommentListenerImpl implements android.view.View.OnClickListener{
        /**
         * Same pattern as the listener above, forwarding to scrollToComment on the article
         * activity.
         */
        private com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity value;
        public ArticleDetailActivityScrollToCommentListenerImpl setValue(com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view here is the count's frame, because that is the only view given this
            // listener.
            this.value.scrollToComment(arg0); 
        }
    }
    /**
     * Forwards clicks on the collect image to the article activity's collect method.
     */
    public static class ArticleDetailActivityCollectListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity value;
        public ArticleDetailActivityCollectListenerImpl setValue(com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.collect(arg0); 
        }
    }
    /**
     * Same pattern as the article listeners but holds the video activity. The video branch
     * installs these only when no article activity is set.
     */
    public static class PlayVideoActivityCommentListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity value;
        public PlayVideoActivityCommentListenerImpl setValue(com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.comment(arg0); 
        }
    }
    /**
     * Forwards clicks on the count's frame to the video activity's scrollToComment.
     */
    public static class PlayVideoActivityScrollToCommentListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity value;
        public PlayVideoActivityScrollToCommentListenerImpl setValue(com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.scrollToComment(arg0); 
        }
    }
    /**
     * Forwards clicks on the collect image to the video activity's collect method.
     */
    public static class PlayVideoActivityCollectListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity value;
        public PlayVideoActivityCollectListenerImpl setValue(com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.collect(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): articleDetailActivity
        flag 1 (0x2L): playVideoActivity
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
