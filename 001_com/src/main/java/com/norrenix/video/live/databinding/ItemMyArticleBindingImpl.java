/*
 * Binds one "my article" row from an ArticleInfo: five text fields, the cover image loaded through
 * ArticleInfo.loadUrl, and the visibility of the URL frame. setArticle stores the article, sets
 * dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x4. executeBindings reads and
 * clears the flags under lock. If either bit in mask 0x5 is set, it reads each getter once and
 * pushes all values to the views in one block. The constructor finds the views once and ends with
 * invalidateAll, so a first pass is scheduled before any article is set.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenix.video.live.R;

public class ItemMyArticleBindingImpl extends ItemMyArticleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the comment container is found by ID, into slot 8. Slots 0 to 7 come from view
        // tags, and the constructor resets the tag of each of those eight views.
        sViewsWithIds.put(R.id.commentContainer, 8);
    }

    public ItemMyArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemMyArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: loveNumberView
        // comes from slot 5, headerContainer from slot 0, titleView from slot 1, and so on.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.loveNumberView.setTag(null);
        this.commentNumberView.setTag(null);
        this.headerContainer.setTag(null);
        this.urlContainer.setTag(null);
        this.coverImage.setTag(null);
        this.publishTimeView.setTag(null);
        this.titleView.setTag(null);
        this.browserNumberView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and falls inside the 0x5 mask, so the first pass
                // binds every view even with no article set.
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
        // 6 selects the article and 82 is routed to setHandler; any other ID returns false.
        if (6 == variableId) {
            setArticle((com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo) variable);
        }
        else if (82 == variableId) {
            setHandler((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(@Nullable com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo Article) {
        this.mArticle = Article;
        synchronized(this) {
            // OR-ing keeps a pending 0x4 bit, so an earlier full refresh is not dropped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setHandler(@Nullable android.view.View Handler) {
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
            // Taking and zeroing the flags under one lock lets a setter that runs during this pass
            // schedule its own pass instead of being cleared unseen.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // article
        com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo article = mArticle;
        // article.getLoveNumber()
        java.lang.String articleLoveNumber = null;
        // article.getTitle()
        java.lang.String articleTitle = null;
        // article.urls == ""
        boolean articleUrlsEval = false;
        // article.getPublishTime()
        java.lang.String articlePublishTime = null;
        // article.getBrowserNumber()
        java.lang.String articleBrowserNumber = null;
        // article.getCommentNumber()
        java.lang.String articleCommentNumber = null;
        // article.getUrls()
        java.lang.String articleUrls = null;

        int articleUrlsViewVISIBLEViewGONE = 0;


        if ((dirtyFlags & 0x5L) != 0) {
            // With a null article every value stays null: the text views are bound to null and
            // articleUrls remains null.
            if (article != null) {
                articleLoveNumber = article.getLoveNumber();
                articleTitle = article.getTitle();
                articlePublishTime = article.getPublishTime();
                articleBrowserNumber = article.getBrowserNumber();
                articleCommentNumber = article.getCommentNumber();
                articleUrls = article.getUrls();
            }

            // Worked cases: urls "" gives articleUrlsEval true and the frame GONE; urls "a.jpg",
            // or null (including a null article), gives false and VISIBLE. This null check keeps
            // equals from being called on null.
            if (articleUrls != null) {
                articleUrlsEval = articleUrls.equals("");
            }
            // Per the flag map below, bit 0x10 marks the GONE branch and 0x8 the VISIBLE branch.
            // They change only the local copy, not mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(articleUrlsEval) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // article.urls == "" ? View.GONE : View.VISIBLE
            articleUrlsViewVISIBLEViewGONE = ((articleUrlsEval) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loveNumberView, articleLoveNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentNumberView, articleCommentNumber);
            // Visibility is applied before the cover load, and loadUrl still receives articleUrls
            // when the frame is GONE, including the empty string.
            this.urlContainer.setVisibility(articleUrlsViewVISIBLEViewGONE);
            // loadUrl is a static helper on ArticleInfo that receives the cover view and the raw
            // URL string, which may be null or empty.
            com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo.loadUrl(this.coverImage, articleUrls);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.publishTimeView, articlePublishTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, articleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.browserNumberView, articleBrowserNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
        flag 3 (0x8L): article.urls == "" ? View.GONE : View.VISIBLE
        flag 4 (0x10L): article.urls == "" ? View.GONE : View.VISIBLE
    flag mapping end*/
}
