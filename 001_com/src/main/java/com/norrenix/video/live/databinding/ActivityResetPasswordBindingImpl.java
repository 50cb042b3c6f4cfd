/*
 * Connects the reset-password layout to its activity through two click handlers. The code-request
 * text calls the activity's getAuthCode method, and the next button calls its next method. The
 * constructor takes the views from the array that mapBindings fills. Changes to the activity
 * variable are recorded as bits in mDirtyFlags, and executeBindings consumes them under the same
 * lock. Each handler is a small listener object that is created once, reused, and given the
 * current activity on every pass.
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
 * Binds the reset-password screen: the send-code text and the next button forward their clicks
 * to the activity.
 */
public class ActivityResetPasswordBindingImpl extends ActivityResetPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the five views without expressions are looked up by id, in slots 3 to 7. Slots 1
        // and 2, the code text and the next button, carry handlers and are found by tag, together
        // with the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reset_phone_input, 3);
        sViewsWithIds.put(R.id.reset_code_input, 4);
        sViewsWithIds.put(R.id.reset_password_input, 5);
        sViewsWithIds.put(R.id.reset_confirm_input, 6);
        sViewsWithIds.put(R.id.reset_progress_bar, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private ResetPasswordActivityGetAuthCodeListenerImpl mResetPasswordActivityGetAuthCodeListenerImpl;
    private ResetPasswordActivityNextListenerImpl mResetPasswordActivityNextListenerImpl;

    public ActivityResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 8 matches the highest slot index, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order and parameter order agree: the code text in slot 1, the next button in
        // slot 2, then the four inputs in slots 3 to 6 and the progress bar in slot 7.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            );
        // These two views are reached through the base class fields, which were just set by the
        // super call. Clearing their tags must therefore come after it.
        this.authCodeView.setTag(null);
        this.nextButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so the binding can be recovered from the view, then schedules the first
        // bind, which attaches no handlers until an activity is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 clears the initial all-ones value, and this assignment is the
                // first thing the constructor's invalidateAll call does. From then on the flags
                // hold only 0x1, 0x2 or both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock because setters on other threads change the flags under the
            // same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 63 is the same value that setResetPasswordActivity announces through
        // notifyPropertyChanged. An unmatched id yields false and is not stored.
        if (63 == variableId) {
            setResetPasswordActivity((com.norrenix.video.live.bbt_video.login.ui.ResetPasswordActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResetPasswordActivity(@Nullable com.norrenix.video.live.bbt_video.login.ui.ResetPasswordActivity ResetPasswordActivity) {
        // The field is written before the dirty bit is set. The binding pass that follows
        // therefore always reads the new activity.
        this.mResetPasswordActivity = ResetPasswordActivity;
        synchronized(this) {
            // Bit 0x1 marks the activity as changed. Together with a pending full rebind (0x2) the
            // flags read 0x3, and a single pass covers both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in this layout is observable, so field changes are always ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and resetting them together means a concurrent setter's new bit
            // survives for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.login.ui.ResetPasswordActivity resetPasswordActivity = mResetPasswordActivity;
        ResetPasswordActivityGetAuthCodeListenerImpl resetPasswordActivityGetAuthCodeListener = null;
        ResetPasswordActivityNextListenerImpl resetPasswordActivityNextListener = null;

        // Either bit triggers a rebuild. For example, flags 0x1 after a new activity, 0x2 after
        // invalidateAll, or 0x3 after both.
        if ((dirtyFlags & 0x3L) != 0) {

                // Both listeners are built only when an activity exists. With a null activity both
                // stay null, and both views lose their click handlers in the assignments below.
                if (resetPasswordActivity != null) {
                    // read resetPasswordActivity::getAuthCode
                    resetPasswordActivityGetAuthCodeListener = (((mResetPasswordActivityGetAuthCodeListenerImpl == null) ? (mResetPasswordActivityGetAuthCodeListenerImpl = new ResetPasswordActivityGetAuthCodeListenerImpl()) : mResetPasswordActivityGetAuthCodeListenerImpl).setValue(resetPasswordActivity));
                    // read resetPasswordActivity::next
                    resetPasswordActivityNextListener = (((mResetPasswordActivityNextListenerImpl == null) ? (mResetPasswordActivityNextListenerImpl = new ResetPasswordActivityNextListenerImpl()) : mResetPasswordActivityNextListenerImpl).setValue(resetPasswordActivity));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.authCodeView.setOnClickListener(resetPasswordActivityGetAuthCodeListener);
            // Assigned in the same pass as the code text's listener, so the two views always point
            // at the same activity.
            this.nextButton.setOnClickListener(resetPasswordActivityNextListener);
        }
    }
    // Listener Stub Implementations
    public static class ResetPasswordActivityGetAuthCodeListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.login.ui.ResetPasswordActivity value;
        public ResetPasswordActivityGetAuthCodeListenerImpl setValue(com.norrenix.video.live.bbt_video.login.ui.ResetPasswordActivity value) {
            this.value = value;
            // A null target produces a null listener, which removes the handler rather than
            // leaving one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the activity's code request.
            this.value.getAuthCode(arg0); 
        }
    }
    public static class ResetPasswordActivityNextListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.login.ui.ResetPasswordActivity value;
        public ResetPasswordActivityNextListenerImpl setValue(com.norrenix.video.live.bbt_video.login.ui.ResetPasswordActivity value) {
            this.value = value;
            // Same contract as the code listener: a null target yields no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the activity's next step.
            this.value.next(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resetPasswordActivity
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
