/*
 * Binds a GInfo to a goods row. setGoods, also reached through setVariable with id 39, stores the
 * object and raises dirty bit 0x1. executeBindings then reads url, productName and companyName to
 * fill the image and the two texts. Because the root LinearLayout is stored as rootLayout, this
 * class keeps no private root view of its own. mDirtyFlags, locked on this, passes pending work
 * from the setter to the binding pass.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.shop.info.GInfo;

public class ItemGoodsBindingImpl extends ItemGoodsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Two views are found by id: the constructor casts slot 4 to the FrameLayout argument and
        // slot 5 to tagLayout.
        sViewsWithIds.put(2131296821, 4);
        sViewsWithIds.put(2131296823, 5);
    }

    public ItemGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 sizes the array for slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view of the row and is stored as rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[1]
            , (com.norrenix.video.flowlayout.TagFlowLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.companyText.setTag(null);
        this.goodsImage.setTag(null);
        this.rootLayout.setTag(null);
        this.productNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks invalidate-all, so the binding mask below is 0x3.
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
        if (39 == variableId) {
            setGoods((com.norrenix.video.live.bbt_video.shop.info.GInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoods(@Nullable GInfo Goods) {
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setGoods call made during the pass
        // stays pending for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.shop.info.GInfo goods = mGoods;
        java.lang.String goodsUrl = null;
        java.lang.String goodsProductName = null;
        java.lang.String goodsCompanyName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null goods leaves all three strings null: both texts become empty and
                // imageLoader receives a null url.
                if (goods != null) {
                    // read goods.url
                    goodsUrl = goods.getUrl();
                    // read goods.productName
                    goodsProductName = goods.getProductName();
                    // read goods.companyName
                    goodsCompanyName = goods.getCompanyName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyText, goodsCompanyName);
            // The image goes through the static GInfo.imageLoader helper, which receives the view
            // and the url.
            com.norrenix.video.live.bbt_video.shop.info.GInfo.imageLoader(this.goodsImage, goodsUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productNameText, goodsProductName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goods
        flag 1 (0x2L): null
    flag mapping end*/
}
