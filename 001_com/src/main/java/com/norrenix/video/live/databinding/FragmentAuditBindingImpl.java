/*
 * Builds the audit list binding from a five-slot view array and binds no data from its variable.
 * setAuditFragment is reachable through setVariable but keeps nothing. executeBindings only clears
 * the dirty flags, so a rebind pass does nothing beyond resetting the state that
 * hasPendingBindings reports. The root RelativeLayout is kept in a private field.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.audit.BaseAuditFragment;

public class FragmentAuditBindingImpl extends FragmentAuditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 4 by view id to the refresh layout, header, recycler view and footer.
        // Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297186, 1);
        sViewsWithIds.put(2131296752, 2);
        sViewsWithIds.put(2131296406, 3);
        sViewsWithIds.put(2131296713, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentAuditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAuditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header from slot 2 is passed in the header position, which the base class stores as
        // refreshHeader.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.norrenix.video.refreshlayout.footer.ClassicsFooter) bindings[4]
            , (com.norrenix.video.refreshlayout.header.ClassicsHeader) bindings[2]
            , (com.norrenix.video.refreshlayout.BBT_RefreshLayout) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the 0x2 flag and requests a pass. Here that pass only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 17 is the only id accepted. The call returns true even though the setter keeps nothing.
        if (17 == variableId) {
            setAuditFragment((BaseAuditFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The layout binds nothing from this variable.
    @Override
    public void setAuditFragment(@Nullable BaseAuditFragment AuditFragment) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so there is no
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings report false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
