/*
 * Binds a text-article row to an ArticleInfo: setArticleInfo stores it and sets bit 0x1, and
 * executeBindings reads title, name, avatar and comment count, builds one label from the count
 * plus a fixed suffix, writes three texts and loads the avatar through ArticleInfo.loadAvatar.
 * Invalidate-all is bit 0x2, so the views are updated only when 0x1 or 0x2 is among the bits
 * executeBindings takes from mDirtyFlags.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;

public class ItemTextArticleBindingImpl extends ItemTextArticleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // card_view fills slot 5 and reaches the base as rootLayout, while the layout root at slot
        // 0 is kept separately as rootLayout4.
        sViewsWithIds.put(R.id.card_view, 5);
        sViewsWithIds.put(2131296370, 6);
        sViewsWithIds.put(R.id.desc_iconl, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout4;

    public ItemTextArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemTextArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.norrenix.video.apputils.widget.CircleImageView) bindings[7]
            );
        this.avatarView.setTag(null);
        this.titleView.setTag(null);
        this.commentView.setTag(null);
        this.nameView.setTag(null);
        // Slot 0 is the layout's top FrameLayout; clearing its tag precedes setRootTag, which
        // attaches this binding to root.
        this.rootLayout4 = (android.widget.FrameLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 remains, which passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, since mDirtyFlags starts as all ones, until a bind
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is accepted; other ids return false.
        if (6 == variableId) {
            setArticleInfo((com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticleInfo(@Nullable com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo ArticleInfo) {
        // Each call ORs bit 0x1 and requests a rebind, so several calls before a bind lead to one
        // pass over the last stored object.
        this.mArticleInfo = ArticleInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 leaves nothing observed, so field changes never cause rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing under the lock keeps bits set by a concurrent setter for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo articleInfo = mArticleInfo;
        java.lang.String articleInfoCommentNumber = null;
        java.lang.String articleInfoTitle = null;
        java.lang.String articleInfoName = null;
        java.lang.String articleInfoAvatar = null;
        java.lang.String articleInfoCommentNumberCommentEvaluate = null;

        // Mask 0x3 joins the object bit and invalidate-all; after invalidateAll alone, 0x2 & 0x3 =
        // 0x2, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null articleInfo all four strings stay null, and the concatenation below
                // then turns the count into the text "null" followed by the suffix; a count of
                // "12" gives "12" plus the suffix.
                if (articleInfo != null) {
                    // read articleInfo.title
                    articleInfoTitle = articleInfo.getTitle();
                    // read articleInfo.name
                    articleInfoName = articleInfo.getName();
                    // read articleInfo.avatar
                    articleInfoAvatar = articleInfo.getAvatar();
                    // read articleInfo.commentNumber
                    articleInfoCommentNumber = articleInfo.getCommentNumber();
                }


                // read articleInfo.commentNumber followed by the comment suffix
                articleInfoCommentNumberCommentEvaluate = articleInfoCommentNumber + "\u8bc4";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // ArticleInfo.loadAvatar receives the avatar view and the possibly null avatar string.
            com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo.loadAvatar(this.avatarView, articleInfoAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, articleInfoCommentNumberCommentEvaluate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentView, articleInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, articleInfoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): articleInfo
    flag mapping end*/
}
