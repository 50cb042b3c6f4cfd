/*
 * Connects the Shop tab layout to a ShopFragment. The constructor takes the six-slot array from
 * mapBindings: the root FrameLayout in slot 0, the tagged search text in slot 1 and the id-mapped
 * views in slots 2 to 5. setFragment and setVariable store the fragment, set dirty bit 0 and
 * schedule a rebind. executeBindings then takes a snapshot of the flags and, if bit 0 or the
 * full-rebind bit 1 is set, wraps the fragment in a cached click listener and puts that listener
 * on the search text.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;

/**
 * Binds the Shop tab: the search text forwards its click to the fragment.
 */
public class FragmentShopBindingImpl extends FragmentShopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without expressions are listed here. Slot 1, the search text, is found by
        // mapBindings through its layout tag instead.
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.shop_goods_list, 4);
        sViewsWithIds.put(R.id.footer, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private FragmentOnSearchClickListenerImpl mFragmentOnSearchClickListenerImpl;

    public FragmentShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root plus five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.norrenix.video.refreshlayout.BBT_RefreshLayout) bindings[2]
            , (com.norrenix.video.refreshlayout.header.ClassicsHeader) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.norrenix.video.refreshlayout.footer.ClassicsFooter) bindings[5]
            );
        // The search text and the root were found through their tags; clearing the tags leaves
        // them free once the views are found.
        this.actionText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 1 and schedules the first bind. With no fragment set yet, that bind puts a null
        // click listener on the search text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning bit 1 also drops a pending bit 0. That is harmless, because bit 1
                // passes the same 0x3 check and the whole fragment block runs.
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
        // 73 is the variable id this binding maps to setFragment. Any other id is declined and
        // reported with false.
        if (73 == variableId) {
            setFragment((com.norrenix.video.live.bbt_video.fragment.ui.ShopFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.norrenix.video.live.bbt_video.fragment.ui.ShopFragment Fragment) {
        // The field is written before the dirty bit is set, so the scheduled executeBindings reads
        // the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            // ORs in bit 0 so a pending full rebind (bit 1) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the fragment property changed, before the rebind is
        // requested.
        notifyPropertyChanged(73);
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
            // Snapshot and clear happen together under the lock. A setter that runs during this
            // bind sets a fresh bit and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Reading the field once makes the whole pass use the same fragment, even if setFragment
        // runs meanwhile.
        com.norrenix.video.live.bbt_video.fragment.ui.ShopFragment fragment = mFragment;
        // Stays null when the fragment is null, so the search text's earlier click listener is
        // removed below.
        FragmentOnSearchClickListenerImpl fragmentOnSearchClickListener = null;

        // 0x3 covers bit 0 (fragment set) and bit 1 (invalidateAll). For example, setFragment
        // after the first bind leaves the flags at 0x1, and 0x1 & 0x3 = 0x1, so the listener is
        // rebuilt. With flags at 0 both blocks are skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                // One listener object is created on first need and then reused; setValue only
                // swaps the fragment it forwards to.
                if (fragment != null) {
                    // read fragment::onSearchClick
                    fragmentOnSearchClickListener = (((mFragmentOnSearchClickListenerImpl == null) ? (mFragmentOnSearchClickListenerImpl = new FragmentOnSearchClickListenerImpl()) : mFragmentOnSearchClickListenerImpl).setValue(fragment));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.actionText.setOnClickListener(fragmentOnSearchClickListener);
        }
    }
    // Listener Stub Implementations
    public static class FragmentOnSearchClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to, set by setValue before the listener is
         * attached.
         */
        private com.norrenix.video.live.bbt_video.fragment.ui.ShopFragment value;
        /**
         * Returns this for a non-null fragment and null otherwise, so passing null yields no
         * listener to attach.
         */
        public FragmentOnSearchClickListenerImpl setValue(com.norrenix.video.live.bbt_video.fragment.ui.ShopFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings attaches this object only after
            // setValue received a non-null fragment.
            this.value.onSearchClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
