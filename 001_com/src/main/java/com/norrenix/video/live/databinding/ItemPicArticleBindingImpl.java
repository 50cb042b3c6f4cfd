/*
 * Binds one picture-article card from an ArticleInfo. The avatar and cover images go through
 * ArticleInfo's static loadAvatar and loadUrl helpers, and the title, author name, three counters
 * and a comment label are set as text. setArticle stores the article in the inherited mArticle,
 * sets dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings takes and
 * clears the flags under lock. If a bit in mask 0x3 is set, it reads each getter once and writes
 * every view in one block. The constructor finds nine views through tags and four by ID.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenix.video.live.R;

public class ItemPicArticleBindingImpl extends ItemPicArticleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These four IDs fill slots 9 to 12. Slots 0 to 8 come from tags, and the constructor
        // resets the tag of each of those nine views.
        sViewsWithIds.put(R.id.card_view, 9);
        sViewsWithIds.put(R.id.nameContainer, 10);
        sViewsWithIds.put(R.id.loveIconView, 11);
        sViewsWithIds.put(R.id.userView, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout container;

    public ItemPicArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemPicArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order; for example, slot 3
        // is passed first. Slot 0 is not passed at all and is kept here as container.
        super(bindingComponent, root, 0
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[10]
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.norrenix.video.apputils.widget.CircleImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.avatarImage.setTag(null);
        this.commentView.setTag(null);
        this.nameView.setTag(null);
        this.coverImage.setTag(null);
        this.titleView.setTag(null);
        this.loveNumberView.setTag(null);
        this.commentNumberView.setTag(null);
        // The root FrameLayout is held privately in this class rather than in the base, and its
        // tag is cleared like the tags of the other eight views.
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.browserNumberView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit inside the 0x3 mask, so the first pass binds all
                // views even before an article is set.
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
        // 6 is the ID routed to setArticle; any other ID returns false so the caller can tell the
        // value was not taken.
        if (6 == variableId) {
            setArticle((com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo) variable);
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
            // OR-ing keeps a pending 0x2 bit, so an earlier full refresh still happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            // Copying and zeroing under one lock means a setter that runs mid-pass sets a fresh
            // bit and gets its own later pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // article
        com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo article = mArticle;
        // article.getLoveNumber()
        java.lang.String articleLoveNumber = null;
        // article.getTitle()
        java.lang.String articleTitle = null;
        // article.getUrls()
        java.lang.String articleUrls = null;
        // article.getName()
        java.lang.String articleName = null;
        // article.getCommentNumber() + "评"
        java.lang.String articleCommentNumberJavaLangObjectStringJavaLangString = null;
        // article.getBrowserNumber()
        java.lang.String articleBrowserNumber = null;
        // article.getCommentNumber()
        java.lang.String articleCommentNumber = null;
        // article.getAvatar()
        java.lang.String articleAvatar = null;

        // Mask 0x3 covers both the article bit and the full-refresh bit, so one test gates the
        // reads and another identical test gates the view writes.
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null article every getter result stays null, so both image helpers receive
            // null and the plain text views are bound to null.
            if (article != null) {
                    // read article.getLoveNumber()
                    articleLoveNumber = article.getLoveNumber();
                    // read article.getTitle()
                    articleTitle = article.getTitle();
                    // read article.getName()
                    articleName = article.getName();
                    // read article.getBrowserNumber()
                    articleBrowserNumber = article.getBrowserNumber();
                    // read article.getAvatar()
                    articleAvatar = article.getAvatar();
                    // read article.getUrls()
                    articleUrls = article.getUrls();
                    // read article.getCommentNumber()
                    articleCommentNumber = article.getCommentNumber();
            }
            // read article.getCommentNumber() + "评"
            articleCommentNumberJavaLangObjectStringJavaLangString = (articleCommentNumber) + ("评");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // loadAvatar and loadUrl are static helpers on ArticleInfo; each receives its image
            // view and the raw string, which may be null.
            com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo.loadAvatar(this.avatarImage, articleAvatar);
            // The label is built by string concatenation after the null check. A comment number of
            // "12" shows "12评", while a null number or a null article shows "null评" rather than an
            // empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentView, articleCommentNumberJavaLangObjectStringJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, articleName);
            com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo.loadUrl(this.coverImage, articleUrls);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, articleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loveNumberView, articleLoveNumber);
            // commentNumberView shows the bare number, while commentView shows the same number
            // with the "评" suffix.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentNumberView, articleCommentNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.browserNumberView, articleBrowserNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): null
    flag mapping end*/
}
