/*
 * Binds the phone-number binding layout to its activity. setActivity stores the activity, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then gives the auth-code button and the
 * bind button listeners that forward clicks to getAuthCode and bind on that activity. Both
 * listener instances are created once and reused, and a null activity removes click handling from
 * both buttons.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityBindPhoneNumberBindingImpl extends ActivityBindPhoneNumberBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 are located by id; slots 0 to 2 (root, auth-code button and bind button)
        // are located by mapBindings without this table.
        sViewsWithIds.put(2131297189, 3);
        sViewsWithIds.put(2131296810, 4);
        sViewsWithIds.put(2131297036, 5);
    }
    // listeners
    private com.norrenix.video.live.databinding.ActivityBindPhoneNumberBindingImpl.AuthCodeClickListener mActivityGetAuthCodeAndroidViewViewOnClickListener;
    private com.norrenix.video.live.databinding.ActivityBindPhoneNumberBindingImpl.BindClickListener mActivityBindAndroidViewViewOnClickListener;
    // bit 0x1: activity, bit 0x2: invalidateAll
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBindPhoneNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array, slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBindPhoneNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The phone input comes from slot 4 and the code input from slot 3, passed in base
        // constructor order rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            );
        // Tags are cleared only on the views from slots 0 to 2, the ones not found by id.
        this.authCodeButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bindButton.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the buttons' listener state is applied even before an
        // activity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 matches the 0x3 mask used in executeBindings, so it triggers the
                // listener section.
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
        // Only id 20 is accepted, the same id setActivity reports through notifyPropertyChanged.
        if (20 == variableId) {
            setActivity((com.norrenix.video.live.bbt_video.login.ui.BindPhoneNumberActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.norrenix.video.live.bbt_video.login.ui.BindPhoneNumberActivity Activity) {
        // Field first, then bit, then rebind, so the requested pass reads the new activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, and every call returns false.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setter racing with this pass marks the binding
            // again rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.databinding.ActivityBindPhoneNumberBindingImpl.AuthCodeClickListener activityGetAuthCodeAndroidViewViewOnClickListener = null;
        com.norrenix.video.live.databinding.ActivityBindPhoneNumberBindingImpl.BindClickListener activityBindAndroidViewViewOnClickListener = null;
        com.norrenix.video.live.bbt_video.login.ui.BindPhoneNumberActivity activity = mActivity;

        // Both listeners are prepared together; if the activity is null both locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if(activity != null) {
                if (mActivityGetAuthCodeAndroidViewViewOnClickListener == null) {
                    mActivityGetAuthCodeAndroidViewViewOnClickListener = new AuthCodeClickListener();
                }
                activityGetAuthCodeAndroidViewViewOnClickListener = mActivityGetAuthCodeAndroidViewViewOnClickListener.setValue(activity);
                if (mActivityBindAndroidViewViewOnClickListener == null) {
                    mActivityBindAndroidViewViewOnClickListener = new BindClickListener();
                }
                activityBindAndroidViewViewOnClickListener = mActivityBindAndroidViewViewOnClickListener.setValue(activity);
            }
        }
        // Installing null here removes the previous handlers from both buttons.
        if ((dirtyFlags & 0x3L) != 0) {
            this.authCodeButton.setOnClickListener(activityGetAuthCodeAndroidViewViewOnClickListener);
            this.bindButton.setOnClickListener(activityBindAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class AuthCodeClickListener implements android.view.View.OnClickListener{
        /**
         * The activity that clicks go to; it is replaced on each rebind with a non-null activity.
         */
        private com.norrenix.video.live.bbt_video.login.ui.BindPhoneNumberActivity value;
        /**
         * Returns null for a null activity, otherwise this same instance.
         */
        public AuthCodeClickListener setValue(com.norrenix.video.live.bbt_video.login.ui.BindPhoneNumberActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to getAuthCode.
            this.value.getAuthCode(arg0);
        }
    }
    public static class BindClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.login.ui.BindPhoneNumberActivity value;
        /**
         * Same contract as AuthCodeClickListener.setValue.
         */
        public BindClickListener setValue(com.norrenix.video.live.bbt_video.login.ui.BindPhoneNumberActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to bind on the stored activity.
            this.value.bind(arg0);
        }
    }
}
