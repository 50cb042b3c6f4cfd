/*
 * Shows one VideoFall entry in a row by writing its department name into a text view; the row's
 * other views are only located, not bound. setVideoFall stores the item, sets dirty bit 0x2 and
 * requests a rebind. executeBindings then reads and clears the bits under the lock and updates the
 * text when bit 0x2 or the full-refresh bit 0x4 is set.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemVideoFallBindingImpl extends ItemVideoFallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // These four ids fill slots 2 to 5. Slots 0 and 1 come from layout tags, which is why only
        // rootLayout and deptNameView have their tags cleared below.
        sViewsWithIds.put(2131297308, 2);
        sViewsWithIds.put(2131297181, 3);
        sViewsWithIds.put(2131297310, 4);
        sViewsWithIds.put(2131297558, 5);
    }

    public ItemVideoFallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, matching the highest index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemVideoFallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.deptNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes the 0x6 test in executeBindings, so it forces the text update.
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
        if (82 == variableId) {
            setView((android.view.View) variable);
        }
        else if (80 == variableId) {
            setVideoFall((com.norrenix.video.live.bbt_video.home.info.VideoFall) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoFall(@Nullable com.norrenix.video.live.bbt_video.home.info.VideoFall VideoFall) {
        this.mVideoFall = VideoFall;
        synchronized(this) {
            // 0x2 is the item's own bit; executeBindings checks it together with 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy lets the rest of the pass run outside the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoFallDeptName = null;
        com.norrenix.video.live.bbt_video.home.info.VideoFall videoFall = mVideoFall;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves the name null, so the text view is set to null rather than
                // keeping the previous name.
                if (videoFall != null) {
                    videoFallDeptName = videoFall.getDeptName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deptNameView, videoFallDeptName);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
