/*
 * GInfo binding for a goods search row. setGoods, or setVariable with id 66, stores the item, sets
 * bit 0x1 and requests a rebind. executeBindings snapshots and clears mDirtyFlags under the lock,
 * then reads three fields and writes them to the views. Bit 0x2 comes from invalidateAll, which
 * the constructor calls so the first pass runs before any item is set.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.flowlayout.TagFlowLayout;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;

/**
 * Binds a GInfo's company name, image url and product name to the row.
 */
public class ItemSearchGoodsBindingImpl extends ItemSearchGoodsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297272, 4);
        sViewsWithIds.put(2131296821, 5);
        // Three layout views that have no expressions get slots 4, 5 and 6; the superclass
        // receives them as the container, the tag container and the TagFlowLayout.
        sViewsWithIds.put(2131296823, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemSearchGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 7 entries: the root at 0, the bound views at 1 to 3, and the
        // id-mapped views at 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSearchGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (FrameLayout) bindings[5]
            , (GlideImageView) bindings[1]
            , (TagFlowLayout) bindings[6]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[4]
            );
        // Only the views that receive data, plus the root, carry binding tags to clear.
        this.mCompanyView.setTag(null);
        this.mImageView.setTag(null);
        this.mProductView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask in executeBindings, so the scheduled pass writes
                // all three views.
                mDirtyFlags = 0x2L;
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
        // Only id 66 is accepted; any other id returns false.
        if (66 == variableId) {
            setGoods((GInfo) variable);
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
            // The OR keeps any pending invalidate bit, so both reasons to rebind survive until the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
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
            // The snapshot and the clear share one lock, so a setGoods call during binding leaves
            // bit 0x1 set for another pass.
            mDirtyFlags = 0;
        }
        GInfo goods = mGoods;
        String goodsUrl = null;
        String goodsProductName = null;
        String goodsCompanyName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null goods leaves all three strings null; the text views are then set to null,
                // and GInfo.imageLoader receives a null URL.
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

            TextViewBindingAdapter.setText(this.mCompanyView, goodsCompanyName);
            // The image URL goes to GInfo.imageLoader together with mImageView.
            GInfo.imageLoader(this.mImageView, goodsUrl);
            TextViewBindingAdapter.setText(this.mProductView, goodsProductName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: goods
        0x2L: invalidate all
    */
}
