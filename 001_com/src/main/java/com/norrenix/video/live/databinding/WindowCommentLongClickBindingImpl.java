/*
 * Routes clicks on the copy, reply and delete texts to the window's single onClick method.
 * setWindow stores the window, raises bit 0x1 and schedules a pass. executeBindings clears the
 * bits under the lock, wraps the window in one reusable listener and sets that same listener on
 * all three texts. A null window leaves the listener null, so all three texts stop responding.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the comment long-press menu: each action forwards its click to the window.
 */
public class WindowCommentLongClickBindingImpl extends WindowCommentLongClickBinding {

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
    private WindowOnClickListenerImpl mWindowOnClickListenerImpl;

    public WindowCommentLongClickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root and 1 to 3 are the copy, reply and delete texts, all found
        // through binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WindowCommentLongClickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings read to fill the slots.
        this.copyText.setTag(null);
        this.replyText.setTag(null);
        this.deleteText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first pass, which runs even while the window
        // is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 has no variable. Together with bit 0x1 it makes up the 0x3 mask that
                // executeBindings tests.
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
        // 47 is the same id setWindow passes to notifyPropertyChanged. Any other id returns false
        // and leaves the window unchanged.
        if (47 == variableId) {
            setWindow((com.norrenix.video.live.widget.popupwindow.CommentLongClickWindow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWindow(@Nullable com.norrenix.video.live.widget.popupwindow.CommentLongClickWindow Window) {
        this.mWindow = Window;
        synchronized(this) {
            // Bit 0x1 marks the window as changed, and OR-ing keeps a pending full rebind.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners now. The texts get their new listener only when the
        // scheduled pass runs.
        notifyPropertyChanged(47);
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
            // Copies and clears the bits together under the lock, so a setWindow call during the
            // pass schedules a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Read once, so all three texts get a listener built from the same window.
        com.norrenix.video.live.widget.popupwindow.CommentLongClickWindow window = mWindow;
        WindowOnClickListenerImpl windowOnClickListener = null;

        // Either bit starts the rebuild, and with both clear no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

                // One listener object serves all three texts and is reused across passes, with
                // setValue pointing it at the new window.
                if (window != null) {
                    // read window::onClick
                    windowOnClickListener = (((mWindowOnClickListenerImpl == null) ? (mWindowOnClickListenerImpl = new WindowOnClickListenerImpl()) : mWindowOnClickListenerImpl).setValue(window));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.copyText.setOnClickListener(windowOnClickListener);
            // Same listener as copyText. The window's onClick receives the clicked view, and that
            // is its only way to tell the three texts apart.
            this.replyText.setOnClickListener(windowOnClickListener);
            this.deleteText.setOnClickListener(windowOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class WindowOnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.widget.popupwindow.CommentLongClickWindow value;
        /**
         * Null in gives null out, so no handler is installed that would dereference null on click.
         */
        public WindowOnClickListenerImpl setValue(com.norrenix.video.live.widget.popupwindow.CommentLongClickWindow value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the window unchanged.
            this.value.onClick(arg0); 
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
