/*
 * Binds a SearchArticleResult to an article search row. setArticle stores the item under dirty bit
 * 0x1 and requests a rebind. executeBindings snapshots and clears mDirtyFlags, reads eight string
 * fields, derives three visibility decisions, and writes text, visibility and the image URL into
 * mboundView1 through mboundView9. The collect and comment counts are hidden when they are empty
 * or "0", and mboundView4 is hidden when urls is empty.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.personal.search.info.SearchArticleResult;

public class ItemSearchArticleBindingImpl extends ItemSearchArticleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three views that have no binding expressions get slots 10, 11 and 12, so mapBindings
        // hands them to the superclass constructor alongside the bound ones.
        sViewsWithIds.put(2131297256, 10);
        sViewsWithIds.put(2131297278, 11);
        sViewsWithIds.put(2131297282, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemSearchArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13-entry array holds the root at 0, the views with binding expressions at 1 through
        // 9, and the three id-mapped views at 10 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemSearchArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives every slot except 0 in a fixed argument order; if a view in the
        // layout is not of the type cast here, construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[12]
            , (FrameLayout) bindings[3]
            , (GlideImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the marker tags that mapBindings used to find each of the nine bound views.
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView5.setTag(null);
        this.mboundView6.setTag(null);
        this.mboundView7.setTag(null);
        this.mboundView8.setTag(null);
        this.mboundView9.setTag(null);
        setRootTag(root);
        // The field initializer has set all ones; invalidateAll replaces that with 0x4, so the
        // first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies within the 0x5 mask checked in executeBindings, so a full rebind
                // follows.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 65 goes to setArticle and id 82 goes to setHandler; every other id returns false.
        if (65 == variableId) {
            setArticle((SearchArticleResult) variable);
        }
        else if (82 == variableId) {
            setHandler((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(@Nullable SearchArticleResult Article) {
        this.mArticle = Article;
        synchronized(this) {
            // The OR keeps pending bits; 0x1 & 0x5 is nonzero, so the scheduled pass rewrites the
            // views.
            mDirtyFlags |= 0x1L;
        }
        // Fires property 65, the id that setVariable uses for the article.
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public void setHandler(@Nullable View Handler) {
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
            // Taking and clearing the flags in one locked step means a setArticle call during
            // binding leaves its bit set for a later pass.
            mDirtyFlags = 0;
        }
        String articleCollectNumber = null;
        String articleCommentNumber = null;
        String articleContent = null;
        // mArticle is read once into a local, so every value in this pass comes from the same item
        // reference.
        SearchArticleResult article = mArticle;
        String articleHospital = null;

        boolean articleCommentNumberEqualsEmptyString = false;
        boolean articleCollectNumberEqualsEmptyString = false;
        boolean articleCommentNumberHidden = false;
        String articleUrls = null;
        int articleUrlsEqualsEmptyStringViewGONEViewVISIBLE = 0;
        boolean articleCollectNumberHidden = false;
        boolean articleCommentNumberEqualsString0 = false;
        String articleName = null;
        boolean articleUrlsEqualsEmptyString = false;
        boolean articleCollectNumberEqualsString0 = false;
        String articleTitle = null;
        String articlePublishTime = null;
        int articleCollectNumberVisibility = 0;
        int articleCommentNumberVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null article every string stays null and every equals test is skipped.
                // All three hidden flags stay false, so the views are VISIBLE with null text.
                if (article != null) {
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.content
                    articleContent = article.getContent();
                    // read article.commentNumber
                    articleCommentNumber = article.getCommentNumber();
                    // read article.urls
                    articleUrls = article.getUrls();
                    // read article.hospital
                    articleHospital = article.getHospital();
                    // read article.collectNumber
                    articleCollectNumber = article.getCollectNumber();
                    // read article.name
                    articleName = article.getName();
                    // read article.publishTime
                    articlePublishTime = article.getPublishTime();
                }


                // A null commentNumber leaves both tests false and the count view is shown; only
                // "" or "0" hide it.
                if (articleCommentNumber != null) {
                    // read article.commentNumber.equals("0")
                    articleCommentNumberEqualsString0 = articleCommentNumber.equals("0");
                    // read article.commentNumber.equals("")
                    articleCommentNumberEqualsEmptyString = articleCommentNumber.equals("");
                }
                // Only an empty urls string hides mboundView4; a null urls keeps it VISIBLE
                // because equals is never called.
                if (articleUrls != null) {
                    // read article.urls.equals("")
                    articleUrlsEqualsEmptyString = articleUrls.equals("");
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(articleUrlsEqualsEmptyString) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // collectNumber follows the same rule as commentNumber: null shows the view, while
                // "" or "0" hide it.
                if (articleCollectNumber != null) {
                    // read article.collectNumber.equals("0")
                    articleCollectNumberEqualsString0 = articleCollectNumber.equals("0");
                    // read article.collectNumber.equals("")
                    articleCollectNumberEqualsEmptyString = articleCollectNumber.equals("");
                }
                // read article.commentNumber.equals("") || article.commentNumber.equals("0")
                articleCommentNumberHidden = articleCommentNumberEqualsEmptyString | articleCommentNumberEqualsString0;

                // Example: urls "" gives GONE, and any non-empty urls gives VISIBLE.
                articleUrlsEqualsEmptyStringViewGONEViewVISIBLE = ((articleUrlsEqualsEmptyString) ? (View.GONE) : (View.VISIBLE));
                // read article.collectNumber.equals("") || article.collectNumber.equals("0")
                articleCollectNumberHidden = articleCollectNumberEqualsEmptyString | articleCollectNumberEqualsString0;
            if((dirtyFlags & 0x5L) != 0) {
                if(articleCommentNumberHidden) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(articleCollectNumberHidden) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Example: collectNumber "0" gives GONE and "12" gives VISIBLE; on the next line,
                // commentNumber "" gives GONE.
                articleCollectNumberVisibility = (articleCollectNumberHidden) ? (View.GONE) : (View.VISIBLE);
                articleCommentNumberVisibility = (articleCommentNumberHidden) ? (View.GONE) : (View.VISIBLE);
        }
        // Each bound view is written on every pass that sees bit 0x1 or 0x4, even when its value
        // is unchanged.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, articleCollectNumber);
            // A hidden count still has its text set, so the view holds the current value while it
            // is GONE.
            this.mboundView1.setVisibility(articleCollectNumberVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, articleCommentNumber);
            this.mboundView2.setVisibility(articleCommentNumberVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, articleContent);
            this.mboundView4.setVisibility(articleUrlsEqualsEmptyStringViewGONEViewVISIBLE);
            // The urls string and mboundView5 go to ArticleInfo.loadUrl, while the visibility of
            // mboundView4 is decided separately above.
            ArticleInfo.loadUrl(this.mboundView5, articleUrls);
            TextViewBindingAdapter.setText(this.mboundView6, articleName);
            TextViewBindingAdapter.setText(this.mboundView7, articleHospital);
            TextViewBindingAdapter.setText(this.mboundView8, articlePublishTime);
            TextViewBindingAdapter.setText(this.mboundView9, articleTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: article
        0x4L: invalidate all
        0x8L / 0x10L: collectNumber empty or "0" is false / true
        0x20L / 0x40L: commentNumber empty or "0" is false / true
        0x80L / 0x100L: urls empty is false / true
    */
}
