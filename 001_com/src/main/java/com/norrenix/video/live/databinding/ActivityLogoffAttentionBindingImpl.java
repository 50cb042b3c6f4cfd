/*
 * Wires the logoff button of the logoff attention layout to a LogoffAttentionActivity.
 * setLogoffActivity stores the activity, sets dirty bit 0x1 and requests a rebind. executeBindings
 * takes and clears the bits under the lock. If 0x1 or 0x2 was set, it attaches one reusable
 * listener that forwards clicks to the activity's logoff method, or null when no activity is set.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.personal.account.ui.LogoffAttentionActivity;

public class ActivityLogoffAttentionBindingImpl extends ActivityLogoffAttentionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // listeners
    private LogoffClickListener logoffClickListener;
    /**
     * Bit 0x1 marks a new activity and 0x2 a full invalidation; starting at -1 leaves the binding
     * pending from construction.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    static {

        sIncludes = null;

        // Slots 2 to 7 are found by view id. Slot 0 (the root) and slot 1 (the logoff button) come
        // from binding tags, giving the 8 entries requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296352, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(androidx.media.R.id.title, 4);
        sViewsWithIds.put(2131297469, 5);
        sViewsWithIds.put(2131296450, 6);
        sViewsWithIds.put(com.huawei.location.core.R.id.content, 7);
    }

    public ActivityLogoffAttentionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLogoffAttentionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.norrenix.video.apputils.widget.BBT_ProgressButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Only the tagged logoff button and root have their marker tags cleared, since the other
        // six views were found by id.
        this.logoffButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ensures a first pass, which sets a null listener on the button when no activity has been
        // provided.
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
        // Only variable id 45 is handled; any other id returns false.
        if (45 == variableId) {
            setLogoffActivity((com.norrenix.video.live.bbt_video.personal.account.ui.LogoffAttentionActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogoffActivity(@Nullable com.norrenix.video.live.bbt_video.personal.account.ui.LogoffAttentionActivity LogoffActivity) {
        // A null activity is accepted; the next pass then removes the button's listener.
        this.logoffActivity = LogoffActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock keeps a concurrent setLogoffActivity from
        // being lost between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LogoffClickListener logoffListener = null;
        // localize variables for thread safety
        com.norrenix.video.live.bbt_video.personal.account.ui.LogoffAttentionActivity logoffActivity = this.logoffActivity;

        // the listener is created once and rebound to the current activity
        if ((dirtyFlags & 0x3L) != 0 && logoffActivity != null) {
            // Example: after setLogoffActivity(a), the pass sees 0x1 & 0x3 = 0x1, creates the
            // listener if it is absent and points it at a. setValue returns the listener because a
            // is non-null.
            if (logoffClickListener == null) {
                logoffClickListener = new LogoffClickListener();
            }
            logoffListener = logoffClickListener.setValue(logoffActivity);
        }
        // Runs even with a null activity, so the button gets a null listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.logoffButton.setOnClickListener(logoffListener);
        }
    }
    // Listener Stub Implementations
    public static class LogoffClickListener implements android.view.View.OnClickListener{
        private LogoffAttentionActivity value;
        /**
         * Returns null for a null activity, which lets the caller detach the button directly.
         */
        public LogoffClickListener setValue(LogoffAttentionActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null here when the listener was attached by executeBindings, since that
            // happens only after a non-null setValue.
            this.value.logoff(view); 
        }
    }
}
