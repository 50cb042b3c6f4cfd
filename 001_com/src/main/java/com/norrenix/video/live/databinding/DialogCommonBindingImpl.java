/*
 * Connects the common confirm dialog to a ConfirmDialog handler: the title text gets the handler's
 * onPrimaryClick and the message text its onSecondaryClick. The constructor maps five layout
 * slots, gives them to the base class and requests a full rebind. setHandler stores the handler
 * and sets a dirty bit. executeBindings reads and clears the bits under the lock and assigns both
 * listeners, or clears them when no handler is set. The two listener objects are reused across
 * passes.
 */
package com.norrenix.video.live.databinding;

import dialog.ConfirmDialog;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogCommonBindingImpl extends DialogCommonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131297522, 3);
        sViewsWithIds.put(2131297521, 4);
    }
    // listeners
    private PrimaryClickListener mHandlerOnPrimaryClickListener;
    private SecondaryClickListener mHandlerOnSecondaryClickListener;

    public DialogCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots in all, matching the highest index used, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed. confirmText is slot 4 and cancelText is slot 3, passed in the
        // base constructor's order.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // The first pass runs with a null handler, so both listeners start out cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces the all-ones start value; executeBindings treats it like any other
                // bit under the 0x3 mask.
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
        // 27 is the variable id for handler; anything else returns false and changes nothing.
        if (27 == variableId) {
            setHandler((ConfirmDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ConfirmDialog Handler) {
        this.handler = Handler;
        synchronized(this) {
            // ORing keeps a pending invalidateAll bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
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
            // The bits are taken and reset atomically, so a setHandler racing this pass is picked
            // up by its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfirmDialog handler = this.handler;
        View.OnClickListener handlerOnPrimaryClickListener = null;
        View.OnClickListener handlerOnSecondaryClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null handler both locals stay null and both views lose their listeners.
                if (handler != null) {
                    // read handler::onPrimaryClick
                    handlerOnPrimaryClickListener = (((mHandlerOnPrimaryClickListener == null) ? (mHandlerOnPrimaryClickListener = new PrimaryClickListener()) : mHandlerOnPrimaryClickListener).bindHandler(handler));
                    // read handler::onSecondaryClick
                    handlerOnSecondaryClickListener = (((mHandlerOnSecondaryClickListener == null) ? (mHandlerOnSecondaryClickListener = new SecondaryClickListener()) : mHandlerOnSecondaryClickListener).bindHandler(handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A title click goes to onPrimaryClick and a message click goes to onSecondaryClick.
            this.titleText.setOnClickListener(handlerOnPrimaryClickListener);
            this.messageText.setOnClickListener(handlerOnSecondaryClickListener);
        }
    }
    // Listener Stub Implementations
    public static class PrimaryClickListener implements View.OnClickListener{
        /**
         * Set by bindHandler before the listener is attached; onClick forwards the clicked view to
         * the handler.
         */
        private ConfirmDialog value;
        @Override
        public void onClick(View arg0) {
            this.value.onPrimaryClick(arg0); 
        }
        /**
         * Returns null when the handler is null, so the result can feed setOnClickListener
         * directly.
         */
        public PrimaryClickListener bindHandler(ConfirmDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class SecondaryClickListener implements View.OnClickListener{
        /**
         * Holds the handler whose onSecondaryClick runs on each click.
         */
        private ConfirmDialog value;
        @Override
        public void onClick(View arg0) {
            this.value.onSecondaryClick(arg0); 
        }
        public SecondaryClickListener bindHandler(ConfirmDialog value) {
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
