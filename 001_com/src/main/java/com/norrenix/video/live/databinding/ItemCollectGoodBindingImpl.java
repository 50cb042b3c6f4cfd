/*
 * Binds a GInfo to a goods row, filling the company and product name texts and an image whose
 * container is hidden when the url string is empty. setGoodInfo sets dirty bit 0x1 and
 * invalidateAll sets 0x4. executeBindings runs its compute and apply steps whenever the snapshot
 * of the mask holds either bit. badgeView and tagLayout are only found by id and handed to the
 * superclass; nothing is bound to them here, and the handler variable is ignored.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;

public class ItemCollectGoodBindingImpl extends ItemCollectGoodBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 5 and 6 hold the id-mapped views, after the bound views at 0 to 4; mapBindings
        // gets an array size of 7 to fit them.
        sViewsWithIds.put(R.id.iconView, 5);
        sViewsWithIds.put(R.id.tagLayout, 6);
    }

    public ItemCollectGoodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCollectGoodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.norrenix.video.flowlayout.TagFlowLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // badgeView and tagLayout keep their tags here, because they were found by id rather than
        // by a binding tag.
        this.companyView.setTag(null);
        this.containerLayout.setTag(null);
        this.imageView.setTag(null);
        this.footerLayout.setTag(null);
        this.productNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 by itself passes the 0x5 test, so the constructor's call makes the first
                // pass bind every view.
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
        // Ids 39 and 82 are accepted; any other id returns false without side effects.
        if (39 == variableId) {
            setGoodInfo((com.norrenix.video.live.bbt_video.shop.info.GInfo) variable);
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
    public void setGoodInfo(@Nullable com.norrenix.video.live.bbt_video.shop.info.GInfo GoodInfo) {
        this.mGoodInfo = GoodInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    // The handler variable is accepted but not bound by this layout.
    public void setHandler(@Nullable View handler) {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so nothing inside GInfo is observed; the object
        // must be set again to refresh the row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock keeps any bit a setter adds in the
            // meantime for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.String goodInfoCompanyName = null;
            int goodInfoUrlEmptyViewGONEViewVISIBLE = 0;
            java.lang.String goodInfoUrl = null;
            boolean goodInfoUrlEmpty = false;
            java.lang.String goodInfoProductName = null;
            com.norrenix.video.live.bbt_video.shop.info.GInfo goodInfo = mGoodInfo;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null goodInfo leaves all three strings null; containerLayout then stays
                // VISIBLE and loadUrl is handed null.
                if (goodInfo != null) {
                    // read goodInfo.companyName
                    goodInfoCompanyName = goodInfo.getCompanyName();
                    // read goodInfo.productName
                    goodInfoProductName = goodInfo.getProductName();
                    // read goodInfo.url
                    goodInfoUrl = goodInfo.getUrl();
                }


                // Only "" hides the container: a url of "" gives GONE, while any other string,
                // including whitespace, gives VISIBLE.
                if (goodInfoUrl != null) {
                    // read goodInfo.url.empty
                    goodInfoUrlEmpty = goodInfoUrl.equals("");
                }
            // Notes the branch taken as bit 0x10 (GONE) or 0x8 (VISIBLE) in the local mask copy,
            // matching the flag mapping below.
            if((dirtyFlags & 0x5L) != 0) {
                if(goodInfoUrlEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read goodInfo.url.empty ? View.GONE : View.VISIBLE
                goodInfoUrlEmptyViewGONEViewVISIBLE = ((goodInfoUrlEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyView, goodInfoCompanyName);
            this.containerLayout.setVisibility(goodInfoUrlEmptyViewGONEViewVISIBLE);
            // The image goes through ArticleInfo's static loadUrl, the same call the article row
            // uses, even when the container was just hidden.
            com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo.loadUrl(this.imageView, goodInfoUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productNameView, goodInfoProductName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goodInfo
        flag 2 (0x4L): null
        flag 3 (0x8L): goodInfo.url.empty ? View.GONE : View.VISIBLE
        flag 4 (0x10L): goodInfo.url.empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
