/*
 * Concrete binding for the progress dialog layout, built by DataBinderMapperImpl when the root tag
 * matches. The constructor resolves the layout's views by id into a four-slot array with
 * mapBindings, clears the root's tag, registers itself as the root's binding and marks every
 * binding dirty. There are no expressions to evaluate, so executing bindings only clears the dirty
 * flag.
 */
package com.norrenix.video.apputils.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.R;

public class DialogProgressBindingImpl extends DialogProgressBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root; slots 1 to 3 hold the
        // linear layout, the progress bar and the message text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_progress_ll, 1);
        sViewsWithIds.put(R.id.dialog_progress_pb, 2);
        sViewsWithIds.put(R.id.dialog_message_tv, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Nonzero means bindings are pending. The constructor resets it to 1 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public DialogProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3]
            , (LinearLayout) bindings[1]
            , (ProgressBar) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the "layout/dialog_progress_0" tag that was used for lookup. setRootTag then
        // records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The dirty flags are read and written only inside synchronized blocks on this instance.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Accepts any id and value and stores nothing.
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so executing only clears the pending state.
            mDirtyFlags = 0;
        }
    }
}
