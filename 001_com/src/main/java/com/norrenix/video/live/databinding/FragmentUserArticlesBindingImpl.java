/*
 * Maps the user-articles layout's views into four slots and hands them to the abstract parent. It
 * also runs the dirty-flag cycle of ViewDataBinding, although no view is filled from a variable.
 * invalidateAll sets a flag and requests a rebind, hasPendingBindings reports whether any flag is
 * set, and executeBindings only clears the flags. The flag word is read and written only under
 * this object's lock.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.profile.ui.UserArticlesFragment;

public class FragmentUserArticlesBindingImpl extends FragmentUserArticlesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each key maps to the slot index that mapBindings writes the matching view into. Slot 0
        // is taken by the root, so these three entries fill slots 1 to 3 of the four-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296752, 1);
        sViewsWithIds.put(2131297543, 2);
        sViewsWithIds.put(2131296713, 3);
    }

    public FragmentUserArticlesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: the root plus the three views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentUserArticlesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not parameter order. Slot 3 becomes the footer, slot 1 the header, slot 0
        // (the root) the refresh layout and slot 2 the recycler view.
        super(bindingComponent, root, 0
            , (com.norrenix.video.refreshlayout.footer.ClassicsFooter) bindings[3]
            , (com.norrenix.video.refreshlayout.header.ClassicsHeader) bindings[1]
            , (com.norrenix.video.refreshlayout.BBT_RefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clearing the root's tag removes the layout tag that mapBindings used to find it, before
        // setRootTag stores this binding on the root.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a pending rebind, and 0x2 is the only bit this class
                // sets.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 76 is accepted. Any other id returns false, which tells the caller
            // this layout has no such variable. A value of the wrong type throws
            // ClassCastException at the cast.
            if (76 == variableId) {
                setFragment((UserArticlesFragment) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setFragment(@Nullable UserArticlesFragment Fragment) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No variable is read here, so a rebind only resets the flags, and hasPendingBindings
            // turns false again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
