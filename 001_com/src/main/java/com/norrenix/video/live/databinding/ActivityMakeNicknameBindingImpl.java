/*
 * Connects the nickname screen's submit button to a MakeNicknameActivity. Setting the activity
 * sets bit 0x1 and requests a rebind. executeBindings takes and clears the bits under the lock,
 * points one reusable listener at the current activity and attaches it, so a click calls the
 * activity's start method. The root and the submit button are held here because the super call
 * receives only slots 2 to 4.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.login.ui.MakeNicknameActivity;

public class ActivityMakeNicknameBindingImpl extends ActivityMakeNicknameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // listeners
    private StartClickListener startClickListener;
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.norrenix.video.apputils.widget.RoundButton submitButton;

    static {

        sIncludes = null;

        // Slots 2 to 4 come from view ids, and slots 0 (root) and 1 (submit button) come from
        // binding tags, so mapBindings is asked for 5 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297321, 2);
        sViewsWithIds.put(2131297039, 3);
        sViewsWithIds.put(2131296481, 4);
    }

    public ActivityMakeNicknameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMakeNicknameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (com.norrenix.video.apputils.widget.RoundButton) bindings[1];
        // Clears the marker tags that located slots 0 and 1.
        this.submitButton.setTag(null);
        setRootTag(root);
        // With no activity set, this first pass leaves the submit button without a listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 49 is handled; any other id returns false.
        if (49 == variableId) {
            setMakeNicknameActivity((com.norrenix.video.live.bbt_video.login.ui.MakeNicknameActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMakeNicknameActivity(@Nullable com.norrenix.video.live.bbt_video.login.ui.MakeNicknameActivity MakeNicknameActivity) {
        // A null activity is accepted, and the next pass then removes the button's listener.
        this.makeNicknameActivity = MakeNicknameActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits under one lock keeps a concurrent setter's bit from being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StartClickListener startListener = null;
        // localize variables for thread safety
        com.norrenix.video.live.bbt_video.login.ui.MakeNicknameActivity makeNicknameActivity = this.makeNicknameActivity;

        // the listener is created once and rebound to the current activity
        if ((dirtyFlags & 0x3L) != 0 && makeNicknameActivity != null) {
            // Example: invalidateAll leaves 0x2 and setMakeNicknameActivity ORs in 0x1, giving
            // 0x3. Since 0x3 & 0x3 is non-zero, the listener is created once and bound to that
            // activity.
            if (startClickListener == null) {
                startClickListener = new StartClickListener();
            }
            startListener = startClickListener.setValue(makeNicknameActivity);
        }
        // Kept apart from the check above, so a null activity still clears the button's listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setOnClickListener(startListener);
        }
    }
    // Listener Stub Implementations
    public static class StartClickListener implements android.view.View.OnClickListener{
        private MakeNicknameActivity value;
        /**
         * Returns null for a null activity, so executeBindings can pass the result straight to
         * setOnClickListener.
         */
        public StartClickListener setValue(MakeNicknameActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reached only after executeBindings attached this listener through a non-null
            // setValue, so value is set when a click arrives.
            this.value.start(view); 
        }
    }
}
