/*
 * Routes the cancel and confirm clicks to two separate methods of the window. setWindow stores the
 * window, raises bit 0x1 and schedules a pass. executeBindings clears the bits under the lock,
 * builds one reusable listener per button from the current window and installs both. The variable
 * id comes from the imported BR class rather than a literal, and setVariable and
 * notifyPropertyChanged both use that same id.
 */
package com.norrenix.video.live.databinding;

import binding.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the log-off confirmation window: the buttons forward their clicks to the window. The
 * window is set through setVariable with BR.window.
 */
public class WindowLogoffBindingImpl extends WindowLogoffBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private WindowOnCancelClickListenerImpl mWindowOnCancelClickListenerImpl;
    private WindowOnConfirmClickListenerImpl mWindowOnConfirmClickListenerImpl;

    public WindowLogoffBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the cancel button and 2 the confirm button, all found
        // through binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WindowLogoffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to find the buttons and the root.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which installs null listeners until a window is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind flag and belongs to no variable. With bit 0x1 it
                // forms the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever bit 0x1 or 0x2 is still set, that is, until the next pass runs.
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
        // Any id other than BR.window returns false and leaves the window unchanged. A non-null
        // value of another type throws ClassCastException.
        if (BR.window == variableId) {
            setWindow((com.norrenix.video.live.widget.popupwindow.LogoffWindow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWindow(@Nullable com.norrenix.video.live.widget.popupwindow.LogoffWindow Window) {
        // Replaces the window outright. Listeners built earlier keep the old window until the
        // scheduled pass calls setValue again.
        this.mWindow = Window;
        synchronized(this) {
            // OR-ing keeps a pending full rebind while marking the window as changed.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same BR.window id that setVariable checks, so a binding observer sees the
        // change under that id.
        notifyPropertyChanged(BR.window);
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
            dirtyFlags = mDirtyFlags;
            // Copies and zeroes the bits in one locked step, so a setWindow during this pass
            // raises a fresh bit and another pass follows.
            mDirtyFlags = 0;
        }
        // Read once so both listeners come from the same window.
        com.norrenix.video.live.widget.popupwindow.LogoffWindow window = mWindow;
        WindowOnCancelClickListenerImpl windowOnCancelClickListener = null;
        WindowOnConfirmClickListenerImpl windowOnConfirmClickListener = null;

        // Runs for a window change or a full rebind, and with neither bit set both buttons keep
        // their current listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each listener object is created on first use and reused afterwards. Example:
                // after setWindow(a) and then setWindow(b), both passes return the same two
                // objects, now holding b.
                if (window != null) {
                    // read window::onCancelClick
                    windowOnCancelClickListener = (((mWindowOnCancelClickListenerImpl == null) ? (mWindowOnCancelClickListenerImpl = new WindowOnCancelClickListenerImpl()) : mWindowOnCancelClickListenerImpl).setValue(window));
                    // read window::onConfirmClick
                    windowOnConfirmClickListener = (((mWindowOnConfirmClickListenerImpl == null) ? (mWindowOnConfirmClickListenerImpl = new WindowOnConfirmClickListenerImpl()) : mWindowOnConfirmClickListenerImpl).setValue(window));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.cancelButton.setOnClickListener(windowOnCancelClickListener);
            // A null window leaves both listeners null here, which clears both buttons' click
            // handlers.
            this.confirmButton.setOnClickListener(windowOnConfirmClickListener);
        }
    }
    // Listener Stub Implementations
    public static class WindowOnCancelClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.widget.popupwindow.LogoffWindow value;
        /**
         * Stores the window and returns this, or null for a null window, so no handler is
         * installed that would fail on click.
         */
        public WindowOnCancelClickListenerImpl setValue(com.norrenix.video.live.widget.popupwindow.LogoffWindow value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Sends the clicked cancel button to the window's onCancelClick.
            this.value.onCancelClick(arg0); 
        }
    }
    public static class WindowOnConfirmClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.widget.popupwindow.LogoffWindow value;
        /**
         * Same contract as the cancel listener: null in gives null out.
         */
        public WindowOnConfirmClickListenerImpl setValue(com.norrenix.video.live.widget.popupwindow.LogoffWindow value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Sends the clicked confirm button to the window's onConfirmClick.
            this.value.onConfirmClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): window
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
