/*
 * Routes two clicks on the registration screen to the activity: the auth-code view calls
 * getAuthCode and the next button calls next. It uses the same dirty-flag cycle as the other
 * bindings. setActivity writes the field and sets bit 0x1, invalidateAll sets bit 0x2, and
 * executeBindings takes the flags and, when either bit is present, re-points the two cached
 * listeners and installs them. Inputs and the progress bar are only referenced here, not bound.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenix.video.live.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The edit texts and the progress bar carry no expressions. mapBindings places them by id
        // in slots 3 to 8.
        sViewsWithIds.put(R.id.account_input, 3);
        sViewsWithIds.put(R.id.password_input, 4);
        sViewsWithIds.put(R.id.verify_code_input, 5);
        sViewsWithIds.put(R.id.confirm_password_input, 6);
        sViewsWithIds.put(R.id.nickname_input, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    private com.norrenix.video.live.databinding.ActivityRegisterBindingImpl.AuthCodeClickListener mActivityGetAuthCodeOnClickAndroidViewViewOnClickListener;
    private com.norrenix.video.live.databinding.ActivityRegisterBindingImpl.NextClickListener mActivityNextOnClickAndroidViewViewOnClickListener;

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8. Slot 0 is the root, slots 1 and 2 are the clickable views and slots
        // 3 to 8 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because only the activity variable is bound and no observable is
        // watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            );
        // The tags used to find these clickable views are cleared once the views are held in
        // fields.
        this.authCodeView.setTag(null);
        // The root LinearLayout in slot 0 is held only here, since the base has no field for it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        // Ensures the first pass runs and installs or clears both listeners before any activity is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 & 0x3 is non-zero, so this alone is enough for executeBindings to redo both
                // listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit means the listeners may not match the current activity yet.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 61 is accepted. Any other id returns false.
        if (61 == variableId) {
            setActivity((com.norrenix.video.live.bbt_video.login.ui.RegisterActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.norrenix.video.live.bbt_video.login.ui.RegisterActivity Activity) {
        // The field is stored before bit 0x1 is set, so a pass that sees the bit reads this
        // activity.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps a concurrent setActivity from
            // being lost; it sets a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.databinding.ActivityRegisterBindingImpl.AuthCodeClickListener activityGetAuthCodeOnClickAndroidViewViewOnClickListener = null;
        com.norrenix.video.live.databinding.ActivityRegisterBindingImpl.NextClickListener activityNextOnClickAndroidViewViewOnClickListener = null;
        com.norrenix.video.live.bbt_video.login.ui.RegisterActivity activity = this.activity;

        // Mask 0x3 means that either a new activity or an invalidate rebuilds both listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // Both listeners are created once and then re-pointed. A null activity leaves both
                // locals null, which detaches the two click handlers below.
                if (activity != null) {
                    // read (activity)::next
                    activityNextOnClickAndroidViewViewOnClickListener = (((mActivityNextOnClickAndroidViewViewOnClickListener == null) ? (mActivityNextOnClickAndroidViewViewOnClickListener = new com.norrenix.video.live.databinding.ActivityRegisterBindingImpl.NextClickListener()) : mActivityNextOnClickAndroidViewViewOnClickListener).setValue(activity));
                    // read (activity)::getAuthCode
                    activityGetAuthCodeOnClickAndroidViewViewOnClickListener = (((mActivityGetAuthCodeOnClickAndroidViewViewOnClickListener == null) ? (mActivityGetAuthCodeOnClickAndroidViewViewOnClickListener = new com.norrenix.video.live.databinding.ActivityRegisterBindingImpl.AuthCodeClickListener()) : mActivityGetAuthCodeOnClickAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Only these two views react to clicks through this binding. The inputs get no
            // listeners here.
            this.authCodeView.setOnClickListener(activityGetAuthCodeOnClickAndroidViewViewOnClickListener);
            this.nextButton.setOnClickListener(activityNextOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class AuthCodeClickListener implements android.view.View.OnClickListener{
        /**
         * The activity that receives auth-code clicks, replaced on each pass that has the activity
         * or invalidate bit set.
         */
        private com.norrenix.video.live.bbt_video.login.ui.RegisterActivity value;
        /**
         * Returns null for a null activity, so the auth-code view is left without a listener.
         */
        public AuthCodeClickListener setValue(com.norrenix.video.live.bbt_video.login.ui.RegisterActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the activity's getAuthCode.
            this.value.getAuthCode(arg0);
        }
    }
    /**
     * Sends next-button clicks to the activity. It is cached in its field and reused on every
     * pass.
     */
    public static class NextClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.login.ui.RegisterActivity value;
        public NextClickListener setValue(com.norrenix.video.live.bbt_video.login.ui.RegisterActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the activity's next.
            this.value.next(arg0);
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
