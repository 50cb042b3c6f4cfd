/*
 * Binds the edit-profile layout without any data variables: mapBindings fills a five-slot array
 * from the inflated root, the private constructor passes slots 1 to 4 to the base class and keeps
 * slot 0 as a LinearLayout. The binding then tracks one dirty bit. Construction calls
 * invalidateAll, which sets that bit and requests a rebind. executeBindings later only clears it,
 * so hasPendingBindings is true from an invalidateAll until the next pass.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are slots in the bindings array, so these four views land
        // in slots 1 to 4. Slot 0 is found through its binding tag instead.
        sViewsWithIds.put(2131297102, 1);
        sViewsWithIds.put(2131296519, 2);
        sViewsWithIds.put(2131297041, 3);
        sViewsWithIds.put(2131297039, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityEditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (AppCompatEditText) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the binding tag from this view once mapBindings has read it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites, rather than ORs, the flags with the one bit this binding uses; any
                // non-zero value counts as pending.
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
            // Reports every id as accepted and stores nothing, as this class holds no variable
            // fields.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
