/*
 * Binds one article record to the views of a list item. setArticleInfo stores the record, raises
 * dirty bit 0x1 and requests a rebind. executeBindings then reads the record's getters once and
 * pushes the values into text views, two image loaders and one visibility flag. The views are
 * found by mapBindings, which fills a 16-slot array; the private constructor casts that array into
 * the parent's fields in a fixed order. Dirty bits are read and cleared under the object's lock,
 * so a setter that runs during a pass sets its bit again for a later pass.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemUserArticleBindingImpl extends ItemUserArticleBinding  {

    /**
     * There are no included layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // The five ids listed here fill slots 11 to 15 of the bindings array. Slots 0 to 10 are
        // found through layout tags, which is why the constructor clears the tags of exactly those
        // views.
        sViewsWithIds.put(2131296370, 11);
        sViewsWithIds.put(2131296393, 12);
        sViewsWithIds.put(2131296528, 13);
        sViewsWithIds.put(2131296535, 14);
        sViewsWithIds.put(2131297589, 15);
    }

    public ItemUserArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size, covering indices 0 through 15, the highest index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemUserArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order exactly. A swapped index
        // could throw ClassCastException at runtime, or it could silently bind the wrong view when
        // both types match.
        super(bindingComponent, root, 0
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.norrenix.video.apputils.widget.CircleImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // These views were located by their layout tags during mapBindings, so each tag is cleared
        // once the reference is held.
        this.avatarView.setTag(null);
        this.loveNumberText.setTag(null);
        this.commentNumberText.setTag(null);
        this.extraLayout.setTag(null);
        this.nameText.setTag(null);
        this.frameLayout.setTag(null);
        this.urlImage.setTag(null);
        this.publishTimeView.setTag(null);
        this.publishTimeSubView.setTag(null);
        this.titleText.setTag(null);
        this.browserNumberText.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first pass so the views reflect the current article, which is null until
        // setArticleInfo is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (6 == variableId) {
            setArticleInfo((com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo) variable);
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
    public void setArticleInfo(@Nullable com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo ArticleInfo) {
        // Bit 0x1 marks the article as changed. notifyPropertyChanged(6) informs listeners on this
        // binding, and requestRebind schedules executeBindings.
        this.mArticleInfo = ArticleInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
        // The bits are copied and cleared under the lock, and the rest of the pass works only from
        // the local copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articlelLoveNumber = null;
        java.lang.String articleInfoTitle = null;
        com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo articleInfo = mArticleInfo;
        java.lang.String articleInfoBrowserNumber = null;
        int extraLayoutVISIBLEExtraLayoutGONE = 0;
        java.lang.String articleInfoPublishTime = null;
        java.lang.String articleInfoName = null;
        java.lang.String articlelAvatar = null;
        java.lang.String articlelCommentNumber = null;
        java.lang.String articlelUrls = null;
        boolean artlelUrlsEmpty = false;

        // 0x5 covers the article bit 0x1 and the full-refresh bit 0x4; with neither bit set, the
        // pass changes nothing.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null article leaves every string null. The urls check below is then skipped,
                // and artlelUrlsEmpty stays false.
                if (articleInfo != null) {
                    articlelLoveNumber = articleInfo.getLoveNumber();
                    articleInfoTitle = articleInfo.getTitle();
                    articleInfoBrowserNumber = articleInfo.getBrowserNumber();
                    articleInfoPublishTime = articleInfo.getPublishTime();
                    articleInfoName = articleInfo.getName();
                    articlelAvatar = articleInfo.getAvatar();
                    articlelCommentNumber = articleInfo.getCommentNumber();
                    articlelUrls = articleInfo.getUrls();
                }


                if (articlelUrls != null) {
                    artlelUrlsEmpty = articlelUrls.equals("");
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(artlelUrlsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // frameLayout becomes GONE only when urls is exactly "". A null article or any
                // non-empty urls value keeps it VISIBLE.
                extraLayoutVISIBLEExtraLayoutGONE = ((artlelUrlsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Images load through static helpers on ArticleInfo, which receive the raw string even
            // when it is null or empty.
            com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo.loadAvatar(this.avatarView, articlelAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loveNumberText, articlelLoveNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentNumberText, articlelCommentNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, articleInfoName);
            this.frameLayout.setVisibility(extraLayoutVISIBLEExtraLayoutGONE);
            com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo.loadUrl(this.urlImage, articlelUrls);
            // The same publish time string is written to both time views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.publishTimeView, articleInfoPublishTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.publishTimeSubView, articleInfoPublishTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, articleInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.browserNumberText, articleInfoBrowserNumber);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
