/*
 * Concrete binding for the comment header layout: it finds the views through a slot table and then
 * pushes fields of the bound CommentsInfo into them. Setters record a dirty bit under the object
 * lock and request a rebind. executeBindings later takes a snapshot of the bits, reads nickname,
 * content, time and avatar, and updates the views together. Of the four variable ids it accepts,
 * only the comments info is stored; the other setters have empty bodies.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutCommentHeadviewBindingImpl extends LayoutCommentHeadviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps three layout view ids to binding slots 5 to 7, while slots 0 to 4 hold the tagged
        // views found by their binding tags, for eight slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296603, 5);
        sViewsWithIds.put(2131297038, 6);
        sViewsWithIds.put(2131296542, 7);
    }

    public LayoutCommentHeadviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutCommentHeadviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 info layout, 1 avatar, 2 nickname, 3 time, 4 content.
        super(bindingComponent, root, 0
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views.
        this.avatarImage.setTag(null);
        this.commentContent.setTag(null);
        this.infoLayout.setTag(null);
        this.nickNameText.setTag(null);
        this.commentTimeText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; executeBindings tests it together with the
                // comments-info bit 0x4 through the mask 0x14.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a setter or from invalidateAll, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 23, 24 and 82 return true though their setters store nothing; an unknown id returns
        // false.
        boolean variableSet = true;
        if (23 == variableId) {
            setCommentDetailActivity((com.norrenix.video.live.bbt_video.personal.article.ui.CommentDetailActivity) variable);
        }
        else if (24 == variableId) {
            setCommentDetailFragment((com.norrenix.video.live.bbt_video.player.ui.CommentDetailFragment) variable);
        }
        else if (26 == variableId) {
            setCommentsInfo((com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo) variable);
        }
        else if (82 == variableId) {
            setHeaderView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCommentDetailFragment(@Nullable com.norrenix.video.live.bbt_video.player.ui.CommentDetailFragment CommentDetailFragment) {
    }
    @Override
    public void setCommentDetailActivity(@Nullable com.norrenix.video.live.bbt_video.personal.article.ui.CommentDetailActivity CommentDetailActivity) {
    }
    @Override
    public void setCommentsInfo(@Nullable com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo CommentsInfo) {
        // Stores the value before setting bit 0x4 under the lock, so the pass that follows reads
        // the new object; property 26 is then announced to listeners of this binding.
        this.mCommentsInfo = CommentsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setHeaderView(@Nullable android.view.View HeaderView) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter that runs during this
            // pass sets a fresh bit and earns another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean commentsInfoImageIsEmpty = false;
        int commentsInfoImageIsEmptyViewGONEViewVISIBLE = 0;
        com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo commentsInfo = mCommentsInfo;
        java.lang.String commentsInfoNickName = null;
        java.lang.String commentsInfoCommentContent = null;
        java.lang.String commentsInfoCommentTime = null;
        java.lang.String commentsInfoAvatar = null;

        if ((dirtyFlags & 0x14L) != 0) {



                // With a null info every string stays null, so the texts and the avatar url are
                // cleared.
                if (commentsInfo != null) {
                    // read commentsInfo.nickName
                    commentsInfoNickName = commentsInfo.getNickName();
                    // read commentsInfo.commentContent
                    commentsInfoCommentContent = commentsInfo.getCommentContent();
                    // read commentsInfo.commentTime
                    commentsInfoCommentTime = commentsInfo.getCommentTime();
                    // read commentsInfo.avatar
                    commentsInfoAvatar = commentsInfo.getAvatar();
                }


                // read commentsInfo == null
                commentsInfoImageIsEmpty = (commentsInfo) == (null);
            if((dirtyFlags & 0x14L) != 0) {
                if(commentsInfoImageIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // hide the info layout while there is no comment
                commentsInfoImageIsEmptyViewGONEViewVISIBLE = ((commentsInfoImageIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: after setCommentsInfo(info) the flags are 0x4, and 0x4 & 0x14 is nonzero, so
        // the avatar, the three texts and VISIBLE on the info layout are all applied; after
        // setCommentsInfo(null) the texts become null and the layout becomes GONE.
        if ((dirtyFlags & 0x14L) != 0) {

            // The avatar is loaded through a static adapter on CommentsInfo, which receives a null
            // url when there is no info.
            com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo.setAvatar(this.avatarImage, commentsInfoAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentContent, commentsInfoCommentContent);
            this.infoLayout.setVisibility(commentsInfoImageIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, commentsInfoNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentTimeText, commentsInfoCommentTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
