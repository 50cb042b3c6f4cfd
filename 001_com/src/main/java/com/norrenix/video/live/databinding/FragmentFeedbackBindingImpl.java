/*
 * Connects the feedback form's views to a FeedbackFragment: the title text calls
 * openCategoryPicker, the subtitle text calls openTypePicker and the submit button calls
 * submitFeedback. setFragment records the fragment, flags it dirty and requests a rebind. That
 * rebind runs executeBindings, which builds or reuses one listener per view around the fragment
 * and attaches them, or detaches them all when the fragment is null. The root scroll view and the
 * submit button are held privately because the base class has no fields for them.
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
 * Binds the feedback form: the category and type texts open their pickers and the submit
 * button sends the form, all through the fragment.
 */
public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The input field and picture grid have ids but no binding expressions; this maps their ids to
     * slots 4 and 5 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedback_input, 4);
        sViewsWithIds.put(R.id.feedback_image_grid, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final com.norrenix.video.apputils.widget.RoundButton submitButton;
    // listeners
    private FragmentOpenCategoryPickerListenerImpl mFragmentOpenCategoryPickerListenerImpl;
    private FragmentOpenTypePickerListenerImpl mFragmentOpenTypePickerListenerImpl;
    private FragmentSubmitFeedbackListenerImpl mFragmentSubmitFeedbackListenerImpl;

    public FragmentFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 6 slots: 0 to 3 from binding tags in the layout, and 4 and 5 by id. Index 5 is the
        // highest, so the size must stay at least 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2, 4 and 5 go to the base class in its parameter order; slots 0 and 3 are kept
        // here below.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.GridView) bindings[5]
            );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Held only so its tag can be cleared; no binding reads the root.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Kept privately because the base class has no field for it, yet it needs the submit
        // listener.
        this.submitButton = (com.norrenix.video.apputils.widget.RoundButton) bindings[3];
        this.submitButton.setTag(null);
        // Lets the binding be found again from the root view.
        setRootTag(root);
        // Forces a first pass, so the views get their listener state even before setFragment is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: right after construction the flags are 0x2. The first pass sees 0x2 &
                // 0x3 = 0x2, which is nonzero, and sets all three listeners, to null if no
                // fragment is set yet.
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
        // Accepts only id 36, the id that setFragment announces. For any other id it returns false
        // and stores nothing.
        if (36 == variableId) {
            setFragment((com.norrenix.video.live.bbt_video.personal.feedback.ui.FeedbackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.norrenix.video.live.bbt_video.personal.feedback.ui.FeedbackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Example: the flags go from 0 to 0x1. If a pass is already pending with 0x2, the
            // result is 0x3, and still only one pass runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        // Queues the pass; it does not bind right away.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setFragment that lands in the middle of
            // a pass sets its flag again and gets its own pass.
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.personal.feedback.ui.FeedbackFragment fragment = mFragment;
        FragmentOpenCategoryPickerListenerImpl fragmentOpenCategoryPickerListener = null;
        FragmentOpenTypePickerListenerImpl fragmentOpenTypePickerListener = null;
        FragmentSubmitFeedbackListenerImpl fragmentSubmitFeedbackListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null fragment leaves all three listeners null, which removes any earlier
                // handlers below.
                if (fragment != null) {
                    // read fragment::openCategoryPicker
                    fragmentOpenCategoryPickerListener = (((mFragmentOpenCategoryPickerListenerImpl == null) ? (mFragmentOpenCategoryPickerListenerImpl = new FragmentOpenCategoryPickerListenerImpl()) : mFragmentOpenCategoryPickerListenerImpl).setValue(fragment));
                    // read fragment::openTypePicker
                    fragmentOpenTypePickerListener = (((mFragmentOpenTypePickerListenerImpl == null) ? (mFragmentOpenTypePickerListenerImpl = new FragmentOpenTypePickerListenerImpl()) : mFragmentOpenTypePickerListenerImpl).setValue(fragment));
                    // read fragment::submitFeedback
                    fragmentSubmitFeedbackListener = (((mFragmentSubmitFeedbackListenerImpl == null) ? (mFragmentSubmitFeedbackListenerImpl = new FragmentSubmitFeedbackListenerImpl()) : mFragmentSubmitFeedbackListenerImpl).setValue(fragment));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.titleText.setOnClickListener(fragmentOpenCategoryPickerListener);
            // The same cached listener objects are reattached on every pass; only the fragment
            // inside them changes.
            this.subtitleText.setOnClickListener(fragmentOpenTypePickerListener);
            this.submitButton.setOnClickListener(fragmentSubmitFeedbackListener);
        }
    }
    // Listener Stub Implementations
    public static class FragmentOpenCategoryPickerListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.personal.feedback.ui.FeedbackFragment value;
        /**
         * Returns null for a null fragment, so the view ends up with no listener instead of one
         * holding no fragment.
         */
        public FragmentOpenCategoryPickerListenerImpl setValue(com.norrenix.video.live.bbt_video.personal.feedback.ui.FeedbackFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment held at the last setValue.
            this.value.openCategoryPicker(arg0); 
        }
    }
    public static class FragmentOpenTypePickerListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.personal.feedback.ui.FeedbackFragment value;
        public FragmentOpenTypePickerListenerImpl setValue(com.norrenix.video.live.bbt_video.personal.feedback.ui.FeedbackFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openTypePicker(arg0); 
        }
    }
    public static class FragmentSubmitFeedbackListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.personal.feedback.ui.FeedbackFragment value;
        public FragmentSubmitFeedbackListenerImpl setValue(com.norrenix.video.live.bbt_video.personal.feedback.ui.FeedbackFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.submitFeedback(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
