/*
 * Renders one watch-history entry: title, watch time, cover image, and the comment and collect
 * counts. Its visibility rules hide the cover when the url is empty, hide each count when it is
 * "0" or empty, and show a type icon only for type "1". setWatchHistory stores the entry under
 * dirty bit 0x1 and requests a rebind. executeBindings snapshots and clears the bits under the
 * lock, computes all values once, and applies them when bit 0x1 or the full-refresh bit 0x4 is
 * set.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemWatchHistoryBindingImpl extends ItemWatchHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 10 are found by id. Slots 0 to 7 come from layout tags, which the constructor
        // clears.
        sViewsWithIds.put(2131296765, 8);
        sViewsWithIds.put(2131296508, 9);
        sViewsWithIds.put(2131296755, 10);
    }
    /**
     * The root and the type icon are bound here but not exposed by the parent, so they are kept as
     * private fields.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView typeImage;

    public ItemWatchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemWatchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.collectCountText.setTag(null);
        this.commentCountText.setTag(null);
        this.coverLayout.setTag(null);
        this.coverImage.setTag(null);
        this.watchTimeText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.typeImage = (android.widget.ImageView) bindings[7];
        this.typeImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x5 test, so a full pass updates every view.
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
        if (83 == variableId) {
            setWatchHistory((com.norrenix.video.live.bbt_video.personal.history.info.WatchHistory) variable);
        }
        else if (82 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWatchHistory(@Nullable com.norrenix.video.live.bbt_video.personal.history.info.WatchHistory WatchHistory) {
        this.mWatchHistory = WatchHistory;
        synchronized(this) {
            // 0x1 is the entry's own bit, tested together with 0x4 in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy lets the pass run outside the lock; a setter that runs meanwhile sets its
            // bit on the field again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String watchHistoryCollectNumber = null;
        java.lang.String watchHistoryWatchTime = null;
        java.lang.String watchHistoryUrl = null;
        java.lang.String watchHistoryTitle = null;
        java.lang.String watchHistoryType = null;
        java.lang.String watchHistoryCommentNumber = null;
        boolean watchHistoryUrlEmpty = false;
        boolean watchHistoryTypeVideo = false;
        boolean watchHistoryCommentNumberEmpty = false;
        boolean watchHistoryCommentNumberZero = false;
        boolean watchHistoryCollectNumberZero = false;
        boolean watchHistoryCollectNumberEmpty = false;
        boolean commentNumberHidden = false;
        boolean collectNumberHidden = false;
        int coverLayoutVisibility = 0;
        int typeImageVisibility = 0;
        int commentCountVisibility = 0;
        int collectCountVisibility = 0;
        com.norrenix.video.live.bbt_video.personal.history.info.WatchHistory watchHistory = mWatchHistory;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null entry leaves all six strings null, so every check below leaves its flag
                // false. The cover and both counts then stay VISIBLE, and the type icon is GONE.
                if (watchHistory != null) {
                    watchHistoryWatchTime = watchHistory.getWatchTime();
                    watchHistoryTitle = watchHistory.getTitle();
                    watchHistoryUrl = watchHistory.getUrl();
                    watchHistoryType = watchHistory.getType();
                    watchHistoryCommentNumber = watchHistory.getCommentNumber();
                    watchHistoryCollectNumber = watchHistory.getCollectNumber();
                }


                // Only an exact empty string hides the cover; a null url counts as not empty.
                if (watchHistoryUrl != null) {
                    watchHistoryUrlEmpty = watchHistoryUrl.equals("");
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(watchHistoryUrlEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                if (watchHistoryType != null) {
                    // The type must be exactly "1" for the icon to show; values such as "01", " 1"
                    // or null do not match.
                    watchHistoryTypeVideo = watchHistoryType.equals("1");
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(watchHistoryTypeVideo) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // Both tests need a non-null value, so a null comment count is neither empty nor
                // zero.
                if (watchHistoryCommentNumber != null) {
                    watchHistoryCommentNumberEmpty = watchHistoryCommentNumber.equals("");
                    watchHistoryCommentNumberZero = watchHistoryCommentNumber.equals("0");
                }


                if (watchHistoryCollectNumber != null) {
                    watchHistoryCollectNumberZero = watchHistoryCollectNumber.equals("0");
                    watchHistoryCollectNumberEmpty = watchHistoryCollectNumber.equals("");
                }


                coverLayoutVisibility = ((watchHistoryUrlEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                typeImageVisibility = ((watchHistoryTypeVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // For example, a comment count of "0" or "" hides the view, while "00" or null
                // keeps it visible.
                commentNumberHidden = watchHistoryCommentNumberZero || watchHistoryCommentNumberEmpty;


                // The collect count follows the same rule as the comment count.
                collectNumberHidden = watchHistoryCollectNumberZero || watchHistoryCollectNumberEmpty;
            if((dirtyFlags & 0x5L) != 0) {
                if(commentNumberHidden) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(collectNumberHidden) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                commentCountVisibility = ((commentNumberHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                collectCountVisibility = ((collectNumberHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Each count's text is set whether or not the view is hidden, so a GONE count still
            // holds its latest text if it becomes visible again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collectCountText, watchHistoryCollectNumber);
            this.collectCountText.setVisibility(collectCountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountText, watchHistoryCommentNumber);
            this.commentCountText.setVisibility(commentCountVisibility);
            this.coverLayout.setVisibility(coverLayoutVisibility);
            // The cover loads even when coverLayout is being set to GONE. It uses the same static
            // helper that article rows use.
            com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo.loadUrl(this.coverImage, watchHistoryUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.watchTimeText, watchHistoryWatchTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, watchHistoryTitle);
            // The type icon is applied last, but all views change within the same pass, so the
            // order does not affect what is shown.
            this.typeImage.setVisibility(typeImageVisibility);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
