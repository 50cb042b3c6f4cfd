/*
 * Binds a selectable row to a SelectInfo: setSelectInfo stores it and marks bit 0x1, and
 * executeBindings copies its title into titleView when bit 0x1 or the invalidate-all bit 0x4 is
 * set. Bits collect in mDirtyFlags under the object's lock until executeBindings takes and clears
 * them.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;

public class ItemSelectBindingImpl extends ItemSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // check_icon fills slot 2 by id; slot 1 is titleView and slot 0 the root layout, and the
        // constructor clears the tags of both.
        sViewsWithIds.put(R.id.check_icon, 2);
    }
    // views
    @NonNull
    private final android.widget.TextView titleView;

    public ItemSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        // rootLayout reaches the base from slot 0, so its tag is cleared here before setRootTag
        // ties the binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone marks a full rebind; the 0x5 mask in executeBindings accepts it.
                mDirtyFlags = 0x4L;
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
        // 70 selects setSelectInfo and 82 selects setHandler; other ids return false.
        if (70 == variableId) {
            setSelectInfo((com.norrenix.video.live.bbt_video.personal.report.info.SelectInfo) variable);
        }
        else if (82 == variableId) {
            setHandler((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectInfo(@Nullable com.norrenix.video.live.bbt_video.personal.report.info.SelectInfo SelectInfo) {
        this.mSelectInfo = SelectInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    public void setHandler(@Nullable android.view.View Handler) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed with a local field count of 0, so there is never a field-driven
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing under the lock hands bits set by later setters to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.personal.report.info.SelectInfo selectInfo = mSelectInfo;
        java.lang.String selectInfoTitle = null;

        // A null selectInfo leaves selectInfoTitle null, which is still written to titleView
        // below.
        if ((dirtyFlags & 0x5L) != 0) {



                if (selectInfo != null) {
                    // read selectInfo.title
                    selectInfoTitle = selectInfo.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, selectInfoTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectInfo
    flag mapping end*/
}
