/*
 * Locates the main screen's views, a NoScrollViewPager, a LinearLayout and four TextViews, and
 * hands them to the base class; it binds no values or listeners. The dirty bits are still kept, so
 * the framework sees one pending pass after construction. executeBindings completes that pass just
 * by clearing the bits.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 and is set to 0x2 by invalidateAll; only the zero or non-zero test in
     * hasPendingBindings reads it.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    static {

        sIncludes = null;

        // Six views are found by id into slots 1 to 6. Slot 0 is the tagged root, giving the 7
        // entries passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296909, 1);
        sViewsWithIds.put(2131296906, 2);
        sViewsWithIds.put(2131297403, 3);
        sViewsWithIds.put(2131297401, 4);
        sViewsWithIds.put(2131297407, 5);
        sViewsWithIds.put(2131297405, 6);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.norrenix.video.live.widget.NoScrollViewPager) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the single pass that clears the pending state.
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
        // Id 48 is reported as handled, while any other id returns false. A value of another type
        // under id 48 throws ClassCastException from the cast.
        if (48 == variableId) {
            setMainActivity((com.norrenix.video.live.bbt_video.MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // the activity variable is accepted but not bound
    @Override
    public void setMainActivity(@Nullable com.norrenix.video.live.bbt_video.MainActivity MainActivity) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no bindings to apply, so a pass only resets the flags; after it,
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
