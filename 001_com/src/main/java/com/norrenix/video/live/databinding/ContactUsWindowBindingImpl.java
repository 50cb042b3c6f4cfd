/*
 * Wires the contact-us popup's image, round button and submit text to a ContactUsPopupWindow.
 * Construction looks up eight layout slots, passes the typed views to the base class, clears their
 * tags and requests a full rebind. setPopupWindow stores the window and marks it dirty.
 * executeBindings takes and clears the dirty bits under a lock, then sets or clears the three
 * click listeners. Each listener object is created when first needed, kept, and repointed at the
 * current window on every pass.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.widget.RoundButton;
import com.norrenix.video.apputils.widget.bottompopupwiew.PopupDrawerLayout;
import com.norrenix.video.live.widget.popupwindow.ContactUsPopupWindow;

public class ContactUsWindowBindingImpl extends ContactUsWindowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296560, 4);
        sViewsWithIds.put(2131297101, 5);
        sViewsWithIds.put(2131296658, 6);
        sViewsWithIds.put(2131296659, 7);
    }
    // views
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final RoundButton mboundView3;
    // listeners
    private SubmitClickListener mPopupWindowOnSubmitClickAndroidViewViewOnClickListener;
    private ImageClickListener mPopupWindowOnCancelClickAndroidViewViewOnClickListener;
    private ConfirmClickListener mPopupWindowOnSubmitClickAndroidViewViewOnClickListener1;

    public ContactUsWindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots in all: four tagged views plus the four mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContactUsWindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed. The base class receives slot 4 as rootContainer,
        // while slot 0, the root view, becomes drawerLayout.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (PopupDrawerLayout) bindings[0]
            , (AppCompatEditText) bindings[6]
            , (AppCompatEditText) bindings[7]
            , (TextView) bindings[5]
            , (AppCompatTextView) bindings[2]
            );
        this.drawerLayout.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (RoundButton) bindings[3];
        this.mboundView3.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        // Starts dirty so the first pass runs even if no window is ever set; that pass leaves all
        // three listeners null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with just the invalidateAll bit; 0x2 still
                // passes the 0x3 test in executeBindings.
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
        // 30 is the variable id for popupWindow; other ids return false and change nothing.
        if (30 == variableId) {
            setPopupWindow((ContactUsPopupWindow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopupWindow(@Nullable ContactUsPopupWindow PopupWindow) {
        this.popupWindow = PopupWindow;
        synchronized(this) {
            // ORing lets a pending invalidateAll bit survive until executeBindings consumes both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the layout observes no fields, so only setter calls lead to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so a setPopupWindow during the pass sets
        // new bits and asks for another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy makes all three listeners bind to the same window.
        ContactUsPopupWindow popupWindow = this.popupWindow;
        View.OnClickListener popupWindowOnSubmitClickAndroidViewViewOnClickListener = null;
        View.OnClickListener popupWindowOnCancelClickAndroidViewViewOnClickListener = null;
        View.OnClickListener popupWindowOnSubmitClickAndroidViewViewOnClickListener1 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null window leaves the locals null, and the block below then clears every
                // listener.
                if (popupWindow != null) {
                    // read popupWindow::showAddressPicker
                    popupWindowOnSubmitClickAndroidViewViewOnClickListener = (((mPopupWindowOnSubmitClickAndroidViewViewOnClickListener == null) ? (mPopupWindowOnSubmitClickAndroidViewViewOnClickListener = new SubmitClickListener()) : mPopupWindowOnSubmitClickAndroidViewViewOnClickListener).bindPopupWindow(popupWindow));
                    // read popupWindow::onCancelClick
                    popupWindowOnCancelClickAndroidViewViewOnClickListener = (((mPopupWindowOnCancelClickAndroidViewViewOnClickListener == null) ? (mPopupWindowOnCancelClickAndroidViewViewOnClickListener = new ImageClickListener()) : mPopupWindowOnCancelClickAndroidViewViewOnClickListener).bindPopupWindow(popupWindow));
                    // read popupWindow::onSubmitClick
                    popupWindowOnSubmitClickAndroidViewViewOnClickListener1 = (((mPopupWindowOnSubmitClickAndroidViewViewOnClickListener1 == null) ? (mPopupWindowOnSubmitClickAndroidViewViewOnClickListener1 = new ConfirmClickListener()) : mPopupWindowOnSubmitClickAndroidViewViewOnClickListener1).bindPopupWindow(popupWindow));
                }
        }
        // The image calls onCancelClick, the round button calls onSubmitClick and submitText calls
        // showAddressPicker.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(popupWindowOnCancelClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(popupWindowOnSubmitClickAndroidViewViewOnClickListener1);
            this.submitText.setOnClickListener(popupWindowOnSubmitClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ConfirmClickListener implements View.OnClickListener{
        /**
         * Holds the window whose onSubmitClick runs; bindPopupWindow sets it before the listener
         * is attached.
         */
        private ContactUsPopupWindow value;
        @Override
        public void onClick(View arg0) {
            this.value.onSubmitClick(arg0); 
        }
        /**
         * Returns null for a null window so the result can go straight to setOnClickListener.
         */
        public ConfirmClickListener bindPopupWindow(ContactUsPopupWindow value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class ImageClickListener implements View.OnClickListener{
        /**
         * Holds the window whose onCancelClick runs on each click.
         */
        private ContactUsPopupWindow value;
        @Override
        public void onClick(View arg0) {
            this.value.onCancelClick(arg0); 
        }
        public ImageClickListener bindPopupWindow(ContactUsPopupWindow value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class SubmitClickListener implements View.OnClickListener{
        /**
         * Holds the window whose showAddressPicker runs on each click.
         */
        private ContactUsPopupWindow value;
        @Override
        public void onClick(View arg0) {
            this.value.showAddressPicker(arg0); 
        }
        public SubmitClickListener bindPopupWindow(ContactUsPopupWindow value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): popupWindow
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
