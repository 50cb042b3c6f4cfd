/*
 * Binds an ArticleInfo to an article row: a title, a publish time, a name, a comment count, a
 * collect count, and an optional cover whose frame is hidden when the url string is empty.
 * setArticleInfo or setVariable sets dirty bit 0x1, and the constructor's invalidateAll sets 0x4.
 * executeBindings snapshots and clears the mask under the lock and recomputes every value when
 * either bit is present. Both counts are strings, and each is hidden when it is empty or exactly
 * "0". setVariable accepts a handler variable and ignores it.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;

public class ItemCollectArticleBindingImpl extends ItemCollectArticleBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These three views carry no binding expression; the fixed slots 8 to 10 in the mapped
        // array let the constructor hand them to the superclass.
        sViewsWithIds.put(R.id.iconView, 8);
        sViewsWithIds.put(R.id.timeTitleLayout, 9);
        sViewsWithIds.put(R.id.nameLayout, 10);
    }

    public ItemCollectArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 through 10: the bound views use 0 to 7 and the id-mapped
        // views use 8 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCollectArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order does not follow the parameter order: the footerLayout is at index 0 and
        // timeView at index 7, so any change on either side must keep each cast matched to its
        // slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared only on the bound views; iconView and the two LinearLayouts are left as
        // they are.
        this.collectCountView.setTag(null);
        this.coverLayout.setTag(null);
        this.coverImage.setTag(null);
        this.footerLayout.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);
        this.commentView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes the 0x5 test in executeBindings, which forces a full pass
                // without any ArticleInfo change.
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
        // Ids 6 and 82 are the only ones accepted; any other id returns false and changes nothing.
        if (6 == variableId) {
            setArticleInfo((com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo) variable);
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
    public void setArticleInfo(@Nullable com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo ArticleInfo) {
        // The field is stored before the dirty bit so the scheduled pass reads this object; a null
        // value leaves every bound string null on the next pass.
        this.mArticleInfo = ArticleInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    // The handler variable is accepted but not bound by this layout.
    public void setHandler(@Nullable View handler) {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass received 0 local fields, so nothing inside ArticleInfo is observed;
        // updates inside the object need another setArticleInfo call or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing under the lock keeps any bits set by a concurrent setter
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // These defaults apply when a field is null: booleans false and visibility ints 0,
            // which is the value of View.VISIBLE.
            boolean androidxDatabindingViewDataBindingSafeUnboxArticleInfoCommentNumberEmpty = false;
            boolean androidxDatabindingViewDataBindingSafeUnboxArticleInfoCollectNumber = false;
            boolean androidxDatabindingViewDataBindingSafeUnboxArticleInfoCollectNumberEmpty = false;
            java.lang.String articleInfoTitle = null;
            java.lang.String articleInfoCommentNumber = null;
            int articleInfoUrlsEmptyViewGONEViewVISIBLE = 0;
            boolean articleInfoCollectNumberEmpty = false;
            java.lang.String articleInfoPublishTime = null;
            int androidxDatabindingViewDataBindingSafeUnboxArticleInfoCollectNumberEmptyViewGONEViewVISIBLE = 0;
            java.lang.String articleInfoName = null;
            boolean androidxDatabindingViewDataBindingSafeUnboxArticleInfoCommentNumber = false;
            boolean articleInfoUrlsEmpty = false;
            java.lang.String articleInfoUrls = null;
            java.lang.String articleInfoCollectNumber = null;
            boolean articleInfoCommentNumberZeroOrEmpty = false;
            int androidxDatabindingViewDataBindingSafeUnboxArticleInfoCommentNumberEmptyViewGONEViewVISIBLE = 0;
            com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo articleInfo = mArticleInfo;

        // 0x5 combines bit 0x1 (articleInfo changed) and bit 0x4 (invalidate all); the apply block
        // below uses the same test, so values are never applied without first being recomputed.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null articleInfo leaves every string null, which makes all three emptiness
                // tests false; commentView, nameView and coverLayout then stay VISIBLE with null
                // text, and loadUrl gets a null url.
                if (articleInfo != null) {
                    // read articleInfo.title
                    articleInfoTitle = articleInfo.getTitle();
                    // read articleInfo.collectNumber
                    articleInfoCollectNumber = articleInfo.getCollectNumber();
                    // read articleInfo.publishTime
                    articleInfoPublishTime = articleInfo.getPublishTime();
                    // read articleInfo.name
                    articleInfoName = articleInfo.getName();
                    // read articleInfo.urls
                    articleInfoUrls = articleInfo.getUrls();
                    // read articleInfo.commentNumber
                    articleInfoCommentNumber = articleInfo.getCommentNumber();
                }


                // The collect number counts as nothing only when it is "" or exactly "0". For
                // example, "0" hides nameView while "00" or " 0" stays visible, and a null value
                // skips both tests and stays visible.
                if (articleInfoCollectNumber != null) {
                    // read articleInfo.collectNumber.empty
                    articleInfoCollectNumberEmpty = articleInfoCollectNumber.equals("");
                    // read articleInfo.collectNumber.equals("0")
                    androidxDatabindingViewDataBindingSafeUnboxArticleInfoCollectNumber = articleInfoCollectNumber.equals("0");
                }


                // read articleInfo.collectNumber.empty || articleInfo.collectNumber.equals("0")
                androidxDatabindingViewDataBindingSafeUnboxArticleInfoCollectNumberEmpty = (articleInfoCollectNumberEmpty) || (androidxDatabindingViewDataBindingSafeUnboxArticleInfoCollectNumber);
            // Records which branch was taken as bit 0x100 (GONE) or 0x80 (VISIBLE) in the local
            // copy of the mask, as the flag mapping below names them.
            if((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxArticleInfoCollectNumberEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // Only the empty string hides the cover frame; a null url leaves
                // articleInfoUrlsEmpty false, so coverLayout stays VISIBLE.
                if (articleInfoUrls != null) {
                    // read articleInfo.urls.empty
                    articleInfoUrlsEmpty = articleInfoUrls.equals("");
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(articleInfoUrlsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // The comment number follows the same rule with the tests in the other order: "0"
                // or "" makes commentView GONE, while "12" keeps it VISIBLE showing 12.
                if (articleInfoCommentNumber != null) {
                    // read articleInfo.commentNumber.equals("0")
                    androidxDatabindingViewDataBindingSafeUnboxArticleInfoCommentNumber = articleInfoCommentNumber.equals("0");
                    // read articleInfo.commentNumber.empty
                    androidxDatabindingViewDataBindingSafeUnboxArticleInfoCommentNumberEmpty = articleInfoCommentNumber.equals("");
                }


                // read articleInfo.commentNumber.equals("0") || articleInfo.commentNumber.empty
                articleInfoCommentNumberZeroOrEmpty = (androidxDatabindingViewDataBindingSafeUnboxArticleInfoCommentNumber) || (androidxDatabindingViewDataBindingSafeUnboxArticleInfoCommentNumberEmpty);
            // Notes the branch taken as bit 0x10 for GONE or 0x8 for VISIBLE in the local mask
            // copy.
            if((dirtyFlags & 0x5L) != 0) {
                if(articleInfoCommentNumberZeroOrEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read articleInfo.collectNumber.empty || articleInfo.collectNumber.equals("0") ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxArticleInfoCollectNumberEmptyViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxArticleInfoCollectNumberEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read articleInfo.commentNumber.equals("0") || articleInfo.commentNumber.empty ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxArticleInfoCommentNumberEmptyViewGONEViewVISIBLE = ((articleInfoCommentNumberZeroOrEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read articleInfo.urls.empty ? View.GONE : View.VISIBLE
            articleInfoUrlsEmptyViewGONEViewVISIBLE = ((articleInfoUrlsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // collectCountView shows the ArticleInfo name, and nameView, below, shows the collect
            // number; each text is set even when its view is then hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collectCountView, articleInfoName);
            this.coverLayout.setVisibility(articleInfoUrlsEmptyViewGONEViewVISIBLE);
            // The cover is loaded through ArticleInfo's static loadUrl even right after
            // coverLayout has been hidden, so in that case it receives the empty string.
            com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo.loadUrl(this.coverImage, articleInfoUrls);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, articleInfoPublishTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, articleInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentView, articleInfoCommentNumber);
            this.commentView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxArticleInfoCommentNumberEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, articleInfoCollectNumber);
            this.nameView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxArticleInfoCollectNumberEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): articleInfo
        flag 2 (0x4L): null
        flag 3 (0x8L): articleInfo.commentNumber.equals("0") || articleInfo.commentNumber.empty ? View.GONE : View.VISIBLE
        flag 4 (0x10L): articleInfo.commentNumber.equals("0") || articleInfo.commentNumber.empty ? View.GONE : View.VISIBLE
        flag 5 (0x20L): articleInfo.urls.empty ? View.GONE : View.VISIBLE
        flag 6 (0x40L): articleInfo.urls.empty ? View.GONE : View.VISIBLE
        flag 7 (0x80L): articleInfo.collectNumber.empty || articleInfo.collectNumber.equals("0") ? View.GONE : View.VISIBLE
        flag 8 (0x100L): articleInfo.collectNumber.empty || articleInfo.collectNumber.equals("0") ? View.GONE : View.VISIBLE
    flag mapping end*/
}
