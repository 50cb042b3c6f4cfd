/*
 * Routes clicks on the font dialog's four option rows and its preview text to one
 * FontSettingHandler callback, onFontOptionClick, which receives the clicked view. The constructor
 * maps ten layout slots and requests a first rebind. setHandler stores the handler and marks it
 * dirty. executeBindings takes and clears the dirty bits under a lock, then sets the same listener
 * on all five views, or clears it when the handler is null.
 */
package com.norrenix.video.live.databinding;

import dialog.FontSettingHandler;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogFontSettingBindingImpl extends DialogFontSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296484, 6);
        sViewsWithIds.put(2131296485, 7);
        sViewsWithIds.put(2131296483, 8);
        sViewsWithIds.put(2131296482, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    private FontOptionClickListener mHandlerOnFontOptionClickListener;

    public DialogFontSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: six tagged views plus the four icons mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogFontSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order, not in index order. For example, slot
        // 9 becomes smallFontIcon and slot 1 becomes largeFontOption.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.previewText.setTag(null);
        this.smallFontOption.setTag(null);
        this.mediumFontOption.setTag(null);
        this.largeFontOption.setTag(null);
        this.extraLargeFontOption.setTag(null);
        setRootTag(root);
        // Ensures a first pass even if setHandler is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces the all-ones start state and still passes the 0x3 mask.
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
        // 38 is the variable id for handler; other ids return false.
        if (38 == variableId) {
            setHandler((FontSettingHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable FontSettingHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // ORing preserves a pending invalidateAll bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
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
            // Locked snapshot and reset; a concurrent setHandler sets fresh bits and requests
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FontSettingHandler handler = this.handler;
        View.OnClickListener handlerOnFontOptionClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no handler the local stays null, and all five views lose their listener.
                if (handler != null) {
                    // read handler::onFontOptionClick
                    handlerOnFontOptionClickListener = (((mHandlerOnFontOptionClickListener == null) ? (mHandlerOnFontOptionClickListener = new FontOptionClickListener()) : mHandlerOnFontOptionClickListener).bindHandler(handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One shared listener instance goes on all five views, so the View passed to
            // onFontOptionClick is the only thing that differs between their clicks.
            this.extraLargeFontOption.setOnClickListener(handlerOnFontOptionClickListener);
            this.largeFontOption.setOnClickListener(handlerOnFontOptionClickListener);
            this.mediumFontOption.setOnClickListener(handlerOnFontOptionClickListener);
            this.previewText.setOnClickListener(handlerOnFontOptionClickListener);
            this.smallFontOption.setOnClickListener(handlerOnFontOptionClickListener);
        }
    }
    // Listener Stub Implementations
    public static class FontOptionClickListener implements View.OnClickListener{
        /**
         * Set by bindHandler and read on each click.
         */
        private FontSettingHandler value;
        @Override
        public void onClick(View arg0) {
            this.value.onFontOptionClick(arg0); 
        }
        /**
         * A null handler gives null back, so the result can go straight to setOnClickListener; the
         * instance is reused on later passes.
         */
        public FontOptionClickListener bindHandler(FontSettingHandler value) {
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
