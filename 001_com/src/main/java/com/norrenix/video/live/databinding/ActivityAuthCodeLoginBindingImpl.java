/*
 * Binds the auth-code login layout to its activity. setActivity stores the activity, sets dirty
 * bit 0x1 and requests a rebind, and executeBindings then points the resend button's click
 * listener at that activity. One reused listener instance forwards clicks to resend, and a null
 * activity leaves the button without a listener.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAuthCodeLoginBindingImpl extends ActivityAuthCodeLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 are located by id; slot 0, the root, and slot 1, the resend button, are
        // located by mapBindings without this table.
        sViewsWithIds.put(2131296361, 2);
        sViewsWithIds.put(2131296410, 3);
    }
    // listeners
    private com.norrenix.video.live.databinding.ActivityAuthCodeLoginBindingImpl.ResendClickListener mActivityResendAndroidViewViewOnClickListener;
    // bit 0x1: activity, bit 0x2: invalidateAll
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAuthCodeLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAuthCodeLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] goes to tipText, [3] to codeInput and [1] to resendButton, matching the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.norrenix.video.live.widget.edittext.SeparatedEditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.resendButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the listener state is applied even if no activity is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough because the 0x3 mask in executeBindings accepts it.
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
        // Only id 16 is accepted; it matches the id passed to notifyPropertyChanged in
        // setActivity.
        if (16 == variableId) {
            setActivity((com.norrenix.video.live.bbt_video.login.ui.AuthCodeLoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.norrenix.video.live.bbt_video.login.ui.AuthCodeLoginActivity Activity) {
        // Field first, then bit, then rebind, so the requested pass reads the new activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields are registered, and every call returns false.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a concurrent setActivity marks the binding
            // again for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.login.ui.AuthCodeLoginActivity activity = mActivity;
        com.norrenix.video.live.databinding.ActivityAuthCodeLoginBindingImpl.ResendClickListener activityResendAndroidViewViewOnClickListener = null;

        // With a null activity the local listener stays null, and setting it below removes any
        // earlier click handler.
        if ((dirtyFlags & 0x3L) != 0) {
            if(activity != null) {
                if (mActivityResendAndroidViewViewOnClickListener == null) {
                    mActivityResendAndroidViewViewOnClickListener = new ResendClickListener();
                }
                activityResendAndroidViewViewOnClickListener = mActivityResendAndroidViewViewOnClickListener.setValue(activity);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.resendButton.setOnClickListener(activityResendAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ResendClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.login.ui.AuthCodeLoginActivity value;
        /**
         * Returns null for a null activity, otherwise this same instance.
         */
        public ResendClickListener setValue(com.norrenix.video.live.bbt_video.login.ui.AuthCodeLoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to resend; value is non-null whenever this listener is
            // installed.
            this.value.resend(arg0);
        }
    }
}
