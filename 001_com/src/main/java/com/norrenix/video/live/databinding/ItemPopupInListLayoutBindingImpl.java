/*
 * Binds one popup-list row by wiring a click on the row container to the bound
 * PopupInListLayoutViewHolder; the icon and title are located but get no data here. setViewHolder
 * stores the holder, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under lock. Under mask 0x3, it points a single
 * reusable PopupClickListener at the holder, or installs no listener when the holder is null. The
 * listener forwards each click to the holder's onClick.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenix.video.live.R;

public class ItemPopupInListLayoutBindingImpl extends ItemPopupInListLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // icon and titleView are found by ID into slots 1 and 2. The container in slot 0 comes
        // from its tag, which the constructor then resets.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.titleView, 2);
    }
    // listeners
    private com.norrenix.video.live.databinding.ItemPopupInListLayoutBindingImpl.PopupClickListener mViewHolderOnClickAndroidViewView;

    public ItemPopupInListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: container, icon and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPopupInListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.itemContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit inside the 0x3 mask, so the first pass runs the
                // listener wiring even before a holder is set.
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
        // 59 is the ID routed to setViewHolder; any other ID returns false.
        if (59 == variableId) {
            setViewHolder((com.norrenix.video.live.bbt_video.personal.comm.PopupInListLayoutAdapter.PopupInListLayoutViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewHolder(@Nullable com.norrenix.video.live.bbt_video.personal.comm.PopupInListLayoutAdapter.PopupInListLayoutViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 bit, so an earlier full refresh is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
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
            // Taking and zeroing the flags under one lock lets a holder set during this pass
            // schedule its own later pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewHolder
        com.norrenix.video.live.bbt_video.personal.comm.PopupInListLayoutAdapter.PopupInListLayoutViewHolder viewHolder = mViewHolder;
        com.norrenix.video.live.databinding.ItemPopupInListLayoutBindingImpl.PopupClickListener viewHolderOnClickAndroidViewView = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewHolder != null) {
                // The listener is created on the first non-null holder and then reused, so
                // rebinding the row to another holder only changes which holder it forwards to.
                if (mViewHolderOnClickAndroidViewView == null) {
                    mViewHolderOnClickAndroidViewView = new PopupClickListener();
                }
                // setValue returns the listener itself for a non-null holder. With a null holder
                // this line is skipped and the local stays null.
                viewHolderOnClickAndroidViewView = mViewHolderOnClickAndroidViewView.setValue(viewHolder);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null removes any listener set by an earlier pass, so a row bound to a null
            // holder stops responding to clicks.
            this.itemContainer.setOnClickListener(viewHolderOnClickAndroidViewView);
        }
    }
    // Listener Stub Implementations
    public static class PopupClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.personal.comm.PopupInListLayoutAdapter.PopupInListLayoutViewHolder value;
        /**
         * Returning null for a null value lets the caller pass the result straight to
         * setOnClickListener and clear the click handler in one step.
         */
        public PopupClickListener setValue(com.norrenix.video.live.bbt_video.personal.comm.PopupInListLayoutAdapter.PopupInListLayoutViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is read at click time, so a click reaches whichever holder setValue stored
            // last.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
