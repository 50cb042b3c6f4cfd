/*
 * Connects the permission dialog's two round buttons to a PermissionDialogHandler: the button in
 * slot 1 calls onSecondActionClick and the one in slot 2 calls onFirstActionClick. The constructor
 * maps four layout slots, passes the tip text to the base class, keeps the card and buttons in
 * private fields and requests a first rebind. setHandler stores the handler and sets a dirty bit.
 * executeBindings clears the bits under the lock before assigning or clearing both listeners, and
 * reuses the listener objects across passes.
 */
package com.norrenix.video.live.databinding;

import dialog.PermissionDialogHandler;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.widget.RoundButton;

public class DialogPermissionBindingImpl extends DialogPermissionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131297087, 3);
    }
    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final RoundButton mboundView1;
    @NonNull
    private final RoundButton mboundView2;
    // listeners
    private FirstActionClickListener mHandlerOnFirstActionClickListener;
    private SecondActionClickListener mHandlerOnSecondActionClickListener;

    public DialogPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: three tagged views plus the tip text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RoundButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first pass runs with no handler and attaches null listeners to both buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value; 0x2 is enough to pass the 0x3 check.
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
        // 56 is the variable id for handler; any other id returns false.
        if (56 == variableId) {
            setHandler((PermissionDialogHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable PermissionDialogHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // ORing keeps a pending invalidateAll bit alive.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the change before the rebind is requested.
        notifyPropertyChanged(56);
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
            // Snapshot and clear happen together under the lock, so a setHandler during the pass
            // requests its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PermissionDialogHandler handler = this.handler;
        View.OnClickListener handlerOnFirstActionClickListener = null;
        View.OnClickListener handlerOnSecondActionClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null handler both locals stay null and both buttons lose their listeners.
                if (handler != null) {
                    // read handler::onFirstActionClick
                    handlerOnFirstActionClickListener = (((mHandlerOnFirstActionClickListener == null) ? (mHandlerOnFirstActionClickListener = new FirstActionClickListener()) : mHandlerOnFirstActionClickListener).bindHandler(handler));
                    // read handler::onSecondActionClick
                    handlerOnSecondActionClickListener = (((mHandlerOnSecondActionClickListener == null) ? (mHandlerOnSecondActionClickListener = new SecondActionClickListener()) : mHandlerOnSecondActionClickListener).bindHandler(handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both buttons are updated in the same pass from the same local handler, so after a
            // pass they never point at different handlers.
            this.mboundView1.setOnClickListener(handlerOnSecondActionClickListener);
            this.mboundView2.setOnClickListener(handlerOnFirstActionClickListener);
        }
    }
    // Listener Stub Implementations
    public static class FirstActionClickListener implements View.OnClickListener{
        /**
         * Set by bindHandler before the listener is attached, and read on each click.
         */
        private PermissionDialogHandler value;
        @Override
        public void onClick(View arg0) {
            this.value.onFirstActionClick(arg0); 
        }
        /**
         * A null handler gives null back, so the call's result can go straight to
         * setOnClickListener.
         */
        public FirstActionClickListener bindHandler(PermissionDialogHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class SecondActionClickListener implements View.OnClickListener{
        /**
         * Holds the handler whose onSecondActionClick runs on each click.
         */
        private PermissionDialogHandler value;
        @Override
        public void onClick(View arg0) {
            this.value.onSecondActionClick(arg0); 
        }
        public SecondActionClickListener bindHandler(PermissionDialogHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
