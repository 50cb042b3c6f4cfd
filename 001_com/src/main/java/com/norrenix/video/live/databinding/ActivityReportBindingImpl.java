/*
 * Connects the report screen's layout to its activity. The only bound behaviour is the submit
 * button's click, which calls the activity's submit method. mapBindings fills a slot array from
 * the inflated tree, and the constructor hands those slots to the base class. setActivity and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes those
 * bits under the lock, clears them, and attaches or removes one reused click listener, depending
 * on whether an activity is present.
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
 * Binds the report screen: the submit button forwards its click to the activity.
 */
public class ActivityReportBindingImpl extends ActivityReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are located by id. Each number is that view's slot in
        // the bindings array. Slots 0 and 1 (the root and the submit button) are not listed
        // because they are found by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.report_reason_list, 2);
        sViewsWithIds.put(R.id.report_options_layout, 3);
        sViewsWithIds.put(R.id.report_link_input, 4);
        sViewsWithIds.put(R.id.report_content_input, 5);
        sViewsWithIds.put(R.id.report_count_text, 6);
        sViewsWithIds.put(R.id.report_image_grid, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final com.norrenix.video.apputils.widget.RoundButton submitButton;
    // listeners
    private ActivitySubmitListenerImpl mActivitySubmitListenerImpl;

    public ActivityReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers slots 0 through 7: the root, the submit button and the six id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are given in the base constructor's parameter order, not in slot order.
        // For example, the count text in slot 6 comes first and the reason list in slot 2 comes
        // last. The local field count is 0, so nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.GridView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that mapBindings used to locate this view, which leaves the tag free for
        // the app once binding is set up.
        this.mboundView0.setTag(null);
        this.submitButton = (com.norrenix.video.apputils.widget.RoundButton) bindings[1];
        this.submitButton.setTag(null);
        // Stores this binding on the root view's tag, so the binding can later be looked up from
        // the view. invalidateAll then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than OR-ed. This clears the all-ones start value,
                // so only bits 0x1 and 0x2 are ever tested. 0x2 means rebind everything, even when
                // no variable has changed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is waiting. The lock keeps this read consistent with setters
            // running on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 62 is the framework id of the activity variable, the same id that setActivity later
        // announces. Any other id returns false, so the caller knows the variable does not belong
        // to this layout.
        if (62 == variableId) {
            setActivity((com.norrenix.video.live.bbt_video.personal.report.ui.ReportActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.norrenix.video.live.bbt_video.personal.report.ui.ReportActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Setting bit 0x1 under the lock makes the next executeBindings rebuild the click
            // listener. Calling setActivity right after invalidateAll leaves the flags at 0x3, and
            // both changes are handled in one pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told the variable changed before the rebind is queued.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them inside one lock means a setter that runs after
            // this point sets a fresh bit and requests another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.personal.report.ui.ReportActivity activity = this.activity;
        ActivitySubmitListenerImpl activitySubmitListener = null;

        // Mask 0x3 covers both the activity bit and the full-rebind bit. Either one is enough to
        // recompute the listener.
        if ((dirtyFlags & 0x3L) != 0) {

                // One listener object is created lazily and then reused, with only its target
                // replaced. If the activity is null the listener stays null, and the button's
                // click handler is removed.
                if (activity != null) {
                    // read activity::submit
                    activitySubmitListener = (((mActivitySubmitListenerImpl == null) ? (mActivitySubmitListenerImpl = new ActivitySubmitListenerImpl()) : mActivitySubmitListenerImpl).setValue(activity));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.submitButton.setOnClickListener(activitySubmitListener);
        }
    }
    // Listener Stub Implementations
    public static class ActivitySubmitListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.personal.report.ui.ReportActivity value;
        public ActivitySubmitListenerImpl setValue(com.norrenix.video.live.bbt_video.personal.report.ui.ReportActivity value) {
            this.value = value;
            // Returning null for a null target means the button gets no listener instead of one
            // that would call a missing activity.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity set by the most recent binding pass.
            this.value.submit(arg0); 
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
