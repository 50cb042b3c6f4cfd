/*
 * Finds this screen's views in the inflated root, then wires the auth-code view and the next
 * button to ChangePhoneNumberActivity. setActivity and setVariable store the activity, set a dirty
 * bit and request a rebind. The framework later calls executeBindings, which reads and clears the
 * flags under the lock and installs or removes both listeners when bit 0 or bit 1 was set. Each
 * listener object is created once and kept, and later passes only swap its activity reference.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.account.ui.ChangePhoneNumberActivity;

public class ActivityChangePhoneNumberBindingImpl extends ActivityChangePhoneNumberBinding {

    /**
     * Forwards clicks to activity.next. setActivity returns null for a null activity, so the
     * binding installs no listener instead of one whose onClick would have no activity to call.
     */
    public static class NextClickListener implements View.OnClickListener {
        private ChangePhoneNumberActivity activity;

        public NextClickListener setActivity(ChangePhoneNumberActivity activity) {
            this.activity = activity;
            if(activity == null) {
                return null;
            }

            return this;
        }

        @Override  // android.view.View$OnClickListener
        public void onClick(View view) {
            this.activity.next(view);
        }
    }

    /**
     * Forwards clicks to activity.getAuthCode and follows the same rule that a null activity
     * yields a null listener.
     */
    public static class AuthCodeClickListener implements View.OnClickListener {
        private ChangePhoneNumberActivity activity;

        public AuthCodeClickListener setActivity(ChangePhoneNumberActivity activity) {
            this.activity = activity;
            if(activity == null) {
                return null;
            }

            return this;
        }

        @Override  // android.view.View$OnClickListener
        public void onClick(View view) {
            this.activity.getAuthCode(view);
        }
    }

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slot indices in the array filled by mapBindings. Slots 0 to 2 (root,
     * authCodeView, nextButton) are not listed here; the constructor clears their tags after
     * mapping.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Cached across binding passes so that a new activity reuses the same listener objects.
     */
    private AuthCodeClickListener authCodeListener;
    private NextClickListener nextListener;
    // bit 0: activity changed, bit 1: full rebind
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        viewIdMap.put(2131296811, 3);
        viewIdMap.put(2131296578, 4);
        viewIdMap.put(2131297034, 5);
        viewIdMap.put(2131296723, 6);
        viewIdMap.put(2131296810, 7);
        viewIdMap.put(2131296361, 8);
        viewIdMap.put(2131297036, 9);
    }

    /**
     * Asks for 10 slots, one more than the highest index 9 used in viewIdMap and in the private
     * constructor.
     */
    public ActivityChangePhoneNumberBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, includes, viewIdMap));
    }

    @Override  // com.norrenix.video.live.databinding.ActivityChangePhoneNumberBinding
    public void setActivity(@Nullable ChangePhoneNumberActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ChangePhoneNumberActivity activity = this.mActivity;
        AuthCodeClickListener authCodeClickListener;
        NextClickListener nextClickListener;
        if((dirtyFlags & 3L) == 0L || activity == null) {
            authCodeClickListener = null;
            nextClickListener = null;
        }
        else {
            AuthCodeClickListener authCodeListener = this.authCodeListener;
            if(authCodeListener == null) {
                authCodeListener = new AuthCodeClickListener();
                this.authCodeListener = authCodeListener;
            }

            authCodeClickListener = authCodeListener.setActivity(activity);
            NextClickListener nextListener = this.nextListener;
            if(nextListener == null) {
                nextListener = new NextClickListener();
                this.nextListener = nextListener;
            }

            nextClickListener = nextListener.setActivity(activity);
        }

        // When neither bit is set, the views keep whatever listeners they already have.
        if((dirtyFlags & 3L) != 0L) {
            this.authCodeView.setOnClickListener(authCodeClickListener);
            this.nextButton.setOnClickListener(nextClickListener);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if(21 == variableId) {
            this.setActivity(((ChangePhoneNumberActivity)variable));
        }
        else {
            return false;
        }

        return true;
    }

    /**
     * The superclass argument order differs from the slot numbers: infoText comes from slot 8 and
     * nextButton from slot 2. Ending with invalidateAll makes the first pass set both listeners,
     * which stay null until an activity arrives.
     */
    private ActivityChangePhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((TextView)bindings[8]), ((TextView)bindings[1]), ((AppCompatEditText)bindings[4]), ((LinearLayout)bindings[6]), ((AppCompatEditText)bindings[7]), ((LinearLayout)bindings[3]), ((AppCompatEditText)bindings[5]), ((AppCompatButton)bindings[2]), ((ProgressBar)bindings[9]));
        // Clears the tags that mapBindings used to locate these views.
        this.authCodeView.setTag(null);
        LinearLayout rootLayout = (LinearLayout)bindings[0];
        this.rootLayout = rootLayout;
        rootLayout.setTag(null);
        this.nextButton.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
