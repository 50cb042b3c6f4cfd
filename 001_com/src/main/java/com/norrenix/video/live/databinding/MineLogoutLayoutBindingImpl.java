/*
 * Connects the logged-out header's login button to a MineFragment. setFragment stores the
 * fragment, sets dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the
 * bits under the lock. If bit 0x1 or the full-rebind bit 0x2 is set, it gives the button a
 * listener that forwards clicks to the fragment's onClick. A single listener object is kept and
 * pointed at each new fragment rather than being recreated.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the logged-out header: the login button forwards its click to the fragment.
 */
public class MineLogoutLayoutBindingImpl extends MineLogoutLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs an id lookup; both views carry binding tags that mapBindings matches.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView loginButton;
    // listeners
    private FragmentOnClickListenerImpl mFragmentOnClickListenerImpl;

    public MineLogoutLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root container and index 1 is the login button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MineLogoutLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        this.loginButton = (android.widget.TextView) bindings[1];
        this.loginButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone marks a full rebind and
                // executeBindings treats it like a fragment change.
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
        // Any other variable id returns false, telling the caller this layout lacks that variable.
        if (51 == variableId) {
            setFragment((com.norrenix.video.live.bbt_video.fragment.ui.MineFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.norrenix.video.live.bbt_video.fragment.ui.MineFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so there is no field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets a setter called during binding set a new bit and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.fragment.ui.MineFragment fragment = mFragment;
        FragmentOnClickListenerImpl fragmentOnClickListener = null;

        // Example: after setFragment(null) the flags are 0x1, and 0x1 & 0x3 is non-zero. The
        // fragment branch is skipped, so the button gets a null listener, which drops the old one.
        if ((dirtyFlags & 0x3L) != 0) {

                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickListener = (((mFragmentOnClickListenerImpl == null) ? (mFragmentOnClickListenerImpl = new FragmentOnClickListenerImpl()) : mFragmentOnClickListenerImpl).setValue(fragment));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.loginButton.setOnClickListener(fragmentOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class FragmentOnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.fragment.ui.MineFragment value;
        public FragmentOnClickListenerImpl setValue(com.norrenix.video.live.bbt_video.fragment.ui.MineFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller pass the result straight to
            // setOnClickListener and clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reads value at click time, so the click reaches the fragment from the latest bind.
            this.value.onClick(arg0); 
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
