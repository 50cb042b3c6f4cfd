/*
 * Connects the search layout to its activity. A click on the clear button calls the activity's
 * deleteKeyWord method. mapBindings places the views into six slots, and the constructor passes
 * five of them to the base class. The root frame is kept here. setActivity and invalidateAll
 * record work as bits in mDirtyFlags. executeBindings takes and clears those bits under a lock,
 * then attaches a reused listener, or removes it when there is no activity.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;

/**
 * Binds the search screen: the clear button forwards its click to the activity.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 5 are looked up by id because they carry no expressions. Slot 1, the clear
        // button, has a handler and is found by tag, as is the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_result_layout, 2);
        sViewsWithIds.put(R.id.search_icon, 3);
        sViewsWithIds.put(R.id.search_keyword_input, 4);
        sViewsWithIds.put(R.id.back_action, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private ActivityDeleteKeyWordListenerImpl mActivityDeleteKeyWordListenerImpl;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 6 covers slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The clear button in slot 1 comes first, and the text view in slot 5 comes last. This
        // matches the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Uses the base class field, which is only set once the super call has returned. It clears
        // the tag that was used to find the view.
        this.deleteButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding and schedules the first bind. No click handler exists
        // until an activity is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the full-rebind bit, which also clears the all-ones
                // start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any bit is set, read under the same lock that the
            // setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 64 matches the one announced in setActivity. Any other id returns false and nothing
        // is stored.
        if (64 == variableId) {
            setActivity((com.norrenix.video.live.bbt_video.personal.search.ui.SearchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.norrenix.video.live.bbt_video.personal.search.ui.SearchActivity Activity) {
        // Stored before the dirty bit is set, so the next binding pass sees this value.
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 records the change. If a full rebind is also waiting, the flags become 0x3
            // and one pass handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under one lock. A bit set by a later setter stays
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.personal.search.ui.SearchActivity activity = mActivity;
        ActivityDeleteKeyWordListenerImpl activityDeleteKeyWordListener = null;

        // Either bit, 0x1 or 0x2, leads to the listener being recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // The listener object is created on first use and then only retargeted. With a
                // null activity it is not touched, and the button's handler is set to null below.
                if (activity != null) {
                    // read activity::deleteKeyWord
                    activityDeleteKeyWordListener = (((mActivityDeleteKeyWordListenerImpl == null) ? (mActivityDeleteKeyWordListenerImpl = new ActivityDeleteKeyWordListenerImpl()) : mActivityDeleteKeyWordListenerImpl).setValue(activity));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.deleteButton.setOnClickListener(activityDeleteKeyWordListener);
        }
    }
    // Listener Stub Implementations
    public static class ActivityDeleteKeyWordListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.personal.search.ui.SearchActivity value;
        public ActivityDeleteKeyWordListenerImpl setValue(com.norrenix.video.live.bbt_video.personal.search.ui.SearchActivity value) {
            this.value = value;
            // Returns null for a null target, so the button ends up with no handler rather than
            // one that has no activity to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the activity's keyword-clearing method.
            this.value.deleteKeyWord(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
