/*
 * Binds the scanner screen's layout. It gathers the root RelativeLayout and three child views into
 * a four-slot array and hands the children to the parent constructor. There are no variables to
 * bind, so the single dirty bit only records whether a pass is still due: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reports it.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenix.video.live.R;

public class ActivityScannerBindingImpl extends ActivityScannerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so these ids fill slots 1 to 3. The constructor casts them as the
        // back view, the SurfaceView and the ViewfinderView.
        sViewsWithIds.put(R.id.top_back_view, 1);
        sViewsWithIds.put(R.id.scanner_view, 2);
        sViewsWithIds.put(R.id.view_finder_view, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityScannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityScannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.SurfaceView) bindings[2]
            , (com.norrenix.video.zxing.view.ViewfinderView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Drops the tag that mapBindings used to find the root, now that the root is held in a
        // field.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so this write cannot interleave with hasPendingBindings or executeBindings
        // reading the flag.
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass has nothing to apply. It only resets the flag, so hasPendingBindings returns
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
}
