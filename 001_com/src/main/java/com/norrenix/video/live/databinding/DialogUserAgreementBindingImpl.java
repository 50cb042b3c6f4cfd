/*
 * Wires the user agreement layout's agree button, refuse button and agree text to a BaseDialog
 * through data binding. The public constructor collects the layout's views into an eight-slot
 * array through mapBindings, hands them to the base constructor, and calls invalidateAll to
 * schedule a first pass. setUserAgreement, or setVariable, stores the dialog and sets a dirty bit.
 * executeBindings later reads and clears the bits and installs two reusable listener objects that
 * forward clicks to the dialog's onAgreeClick and onRefuseClick. mDirtyFlags is the state shared
 * between the setters and the binding pass, and each method here reads or writes it inside
 * synchronized(this).
 */
package com.norrenix.video.live.databinding;

import dialog.BaseDialog;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogUserAgreementBindingImpl extends DialogUserAgreementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to slots 4 to 7 of the bindings array. Slot 0 holds the root, and
        // slots 1 to 3 hold the three views whose tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297540, 4);
        sViewsWithIds.put(2131297542, 5);
        sViewsWithIds.put(2131297541, 6);
        sViewsWithIds.put(2131297539, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private RefuseClickListener refuseListener;
    private AgreeClickListener agreeListener;

    public DialogUserAgreementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogUserAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0 because this layout observes no observable fields. Slot
        // 7 becomes contentTextView and slot 4 becomes contentLayout.
        super(bindingComponent, root, 0
            , (com.norrenix.video.apputils.widget.RoundButton) bindings[1]
            , (com.norrenix.video.apputils.widget.RoundButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags that mapBindings used to locate these views, so the views no
        // longer carry those markers.
        this.agreeButton.setTag(null);
        this.refuseButton.setTag(null);
        this.agreeTextView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the 0x2 flag, so the first executeBindings pass runs even before any dialog is set.
        // That pass installs null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flag instead of OR-ing it in, which drops a pending 0x1 bit. Both
                // bits fall in the 0x3 mask that triggers the same full pass, so no work is lost.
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
        // 75 is the only variable id this binding accepts. Any other id leaves the binding
        // unchanged and returns false, so the caller can tell the value was not applied.
        if (75 == variableId) {
            setUserAgreement((BaseDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserAgreement(@Nullable BaseDialog UserAgreement) {
        this.userAgreement = UserAgreement;
        synchronized(this) {
            // The bit is set under the lock before the rebind is requested. A concurrent
            // executeBindings pass therefore either sees the new bit or runs after it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners on this binding, using the same id 75 that
        // setVariable matches.
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setter that runs during this pass
            // sets a fresh bit, which the next pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseDialog userAgreement = this.userAgreement;
        RefuseClickListener refuseClick = null;
        AgreeClickListener agreeClick = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no dialog, both listeners stay null, so the setOnClickListener calls below
                // remove any earlier handlers.
                if (userAgreement != null) {
                    // Creates one listener object per button kind on the first pass and reuses it
                    // afterwards, only retargeting it at the current dialog.
                    refuseClick = ((this.refuseListener == null) ? (this.refuseListener = new RefuseClickListener()) : this.refuseListener).setValue(userAgreement);
                    agreeClick = ((this.agreeListener == null) ? (this.agreeListener = new AgreeClickListener()) : this.agreeListener).setValue(userAgreement);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.agreeButton.setOnClickListener(agreeClick);
            this.refuseButton.setOnClickListener(refuseClick);
            // agreeTextView shares the agree listener, so a tap on the text runs the same
            // onAgreeClick as the agree button.
            this.agreeTextView.setOnClickListener(agreeClick);
        }
    }
    // Listener Stub Implementations
    public static class AgreeClickListener implements android.view.View.OnClickListener{
        private BaseDialog value;
        /**
         * Returns this for a non-null value and null otherwise, so executeBindings can pass the
         * result straight to setOnClickListener.
         */
        public AgreeClickListener setValue(BaseDialog value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is set whenever this listener is attached, because executeBindings calls
            // setValue only with a non-null dialog.
            this.value.onAgreeClick(view); 
        }
    }
    public static class RefuseClickListener implements android.view.View.OnClickListener{
        private BaseDialog value;
        public RefuseClickListener setValue(BaseDialog value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onRefuseClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userAgreement
        flag 1 (0x2L): null
    flag mapping end*/
}
