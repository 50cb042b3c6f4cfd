/*
 * Wires the Home layout's search box and test entry to the fragment's click handlers. The
 * constructor maps the layout into an array, hands the three id-found views to the base class,
 * keeps the root and the two text views, and marks everything dirty. setFragment stores the
 * fragment and sets a dirty bit; executeBindings then takes and clears the bits under the lock and
 * attaches or removes both listeners. Bit 0x1 means the fragment changed and bit 0x2 means a full
 * rebind.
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
 * Binds the Home tab: the search box and the test entry forward their clicks to the fragment.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indexes for views found by id start at 3, because 0 to 2 hold the root and the two text
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_top_container, 3);
        sViewsWithIds.put(R.id.home_indicator, 4);
        sViewsWithIds.put(R.id.home_view_pager, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView searchText;
    @NonNull
    private final android.widget.TextView testText;
    // listeners
    private FragmentOnSearchClickListenerImpl mFragmentOnSearchClickListenerImpl;
    private FragmentOnTestClickListenerImpl mFragmentOnTestClickListenerImpl;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the two text views and the three views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.norrenix.video.live.widget.indicator.BBT_Indicator) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout put on each bound view for lookup, so none remains on the
        // view.
        this.mboundView0.setTag(null);
        this.searchText = (android.widget.TextView) bindings[1];
        this.searchText.setTag(null);
        this.testText = (android.widget.TextView) bindings[2];
        this.testText.setTag(null);
        setRootTag(root);
        // Called last so the fields are already set; it replaces the all-ones start value of
        // mDirtyFlags with bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Drops a pending fragment bit, but executeBindings tests both bits together, so
                // the listeners are still rebuilt.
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
        // Only id 41, the id setFragment reports, is handled; false tells the caller that any
        // other id was not.
        if (41 == variableId) {
            setFragment((com.norrenix.video.live.bbt_video.fragment.ui.HomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.norrenix.video.live.bbt_video.fragment.ui.HomeFragment Fragment) {
        // Stored before the bit is set, so the requested rebind sees it; null removes both
        // listeners on that rebind.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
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
            // Copying and clearing under the lock means a setter called during the rebind sets a
            // fresh bit that is not lost. Example: after the constructor the flags are 0x2 with no
            // fragment, so both views get a null listener; after setFragment(f) they are 0x1 and
            // both listeners point at f.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.fragment.ui.HomeFragment fragment = mFragment;
        FragmentOnSearchClickListenerImpl fragmentOnSearchClickListener = null;
        FragmentOnTestClickListenerImpl fragmentOnTestClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // The listener objects are made once and reused; setValue points each one at the
                // current fragment.
                if (fragment != null) {
                    // read fragment::onSearchClick
                    fragmentOnSearchClickListener = (((mFragmentOnSearchClickListenerImpl == null) ? (mFragmentOnSearchClickListenerImpl = new FragmentOnSearchClickListenerImpl()) : mFragmentOnSearchClickListenerImpl).setValue(fragment));
                    // read fragment::onTestClick
                    fragmentOnTestClickListener = (((mFragmentOnTestClickListenerImpl == null) ? (mFragmentOnTestClickListenerImpl = new FragmentOnTestClickListenerImpl()) : mFragmentOnTestClickListenerImpl).setValue(fragment));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.searchText.setOnClickListener(fragmentOnSearchClickListener);
            // Set on every rebind with either bit, so a null fragment also clears listeners set
            // earlier.
            this.testText.setOnClickListener(fragmentOnTestClickListener);
        }
    }
    // Listener Stub Implementations
    public static class FragmentOnSearchClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.fragment.ui.HomeFragment value;
        /**
         * Returns null for a null fragment so no listener is attached; otherwise it returns this.
         */
        public FragmentOnSearchClickListenerImpl setValue(com.norrenix.video.live.bbt_video.fragment.ui.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is not null here: the listener is attached only after setValue received a
            // fragment.
            this.value.onSearchClick(arg0); 
        }
    }
    public static class FragmentOnTestClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.fragment.ui.HomeFragment value;
        public FragmentOnTestClickListenerImpl setValue(com.norrenix.video.live.bbt_video.fragment.ui.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTestClick(arg0); 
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
