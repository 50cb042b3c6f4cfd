/*
 * Fills a comment row from a CommentsInfo. mapBindings returns eight slots: the root LinearLayout
 * in 0, the four tagged views that carry expressions (avatar, nickname, time, content) in 1 to 4,
 * and the id-mapped avatar container, reply button and reply list in 5 to 7. setCommentsInfo
 * stores the info, sets dirty bit 0 and schedules a rebind. executeBindings takes a snapshot of
 * the flags, reads the four strings when bit 0 or the full-rebind bit 1 is set, and pushes them
 * into the views.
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
 * Binds a CommentsInfo into a comment row.
 */
public class ItemCommentBindingImpl extends ItemCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 7 carry no expressions, so they are found by id; slots 1 to 4 are found by
        // their tags.
        sViewsWithIds.put(R.id.iv_user_portrait, 5);
        sViewsWithIds.put(R.id.rl_reply_num, 6);
        sViewsWithIds.put(R.id.comment_reply_list, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // The four expression views were found through their tags; clearing those tags leaves them
        // free once the views are found.
        this.avatarImage.setTag(null);
        this.nicknameText.setTag(null);
        this.timeText.setTag(null);
        this.contentText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last, so the first bind, scheduled here, sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 means rebind everything. Assigning it drops a pending bit 0, which bit 1
                // already covers.
                mDirtyFlags = 0x2L;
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
        // 26 is the variable id this layout maps to setCommentsInfo. Other ids return false, so a
        // caller can tell the variable was not taken.
        if (26 == variableId) {
            setCommentsInfo((com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommentsInfo(@Nullable com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo CommentsInfo) {
        // Stored before the flag is set, so the scheduled bind reads the new info.
        this.mCommentsInfo = CommentsInfo;
        synchronized(this) {
            // ORs in bit 0, leaving a pending full rebind intact.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's property 26 before the rebind is requested.
        notifyPropertyChanged(26);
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen together under the lock. A setCommentsInfo that runs
            // during this pass sets a new bit, and another pass follows.
            mDirtyFlags = 0;
        }
        // Read once, so all four getters are called on the same object.
        com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo commentsInfo = mCommentsInfo;
        // These stay null when the info is null, and the nulls are still pushed below, which
        // empties the texts of a reused row.
        java.lang.String commentsInfoAvatar = null;
        java.lang.String commentsInfoNickName = null;
        java.lang.String commentsInfoCommentTime = null;
        java.lang.String commentsInfoCommentContent = null;

        // For example, after the first bind, setCommentsInfo leaves the flags at 0x1; 0x1 & 0x3 is
        // nonzero, so all four values are read again. With flags at 0 both blocks are skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                if (commentsInfo != null) {
                    // read commentsInfo.getAvatar()
                    commentsInfoAvatar = commentsInfo.getAvatar();
                    // read commentsInfo.getNickName()
                    commentsInfoNickName = commentsInfo.getNickName();
                    // read commentsInfo.getCommentTime()
                    commentsInfoCommentTime = commentsInfo.getCommentTime();
                    // read commentsInfo.getCommentContent()
                    commentsInfoCommentContent = commentsInfo.getCommentContent();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo.setAvatar(this.avatarImage, commentsInfoAvatar);
            // TextViewBindingAdapter.setText returns without touching the view when the text is
            // unchanged, so rebinding the same comment does not reset the text views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, commentsInfoNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, commentsInfoCommentTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, commentsInfoCommentContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentsInfo
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
