/*
 * Wires a contact-us dialog's three clickable views to a ContactUsHandler. setContactUsHandler
 * stores the handler, sets dirty bit 0x1 and asks for a rebind. executeBindings then takes a
 * locked snapshot of the flags, reuses or creates one small listener object per view, points each
 * at the current handler and installs them on the close icon, confirm button and submit text. A
 * null handler yields null listeners, which removes click handling from all three views.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenix.video.live.R;
import com.norrenix.video.live.widget.dialog.ContactUsHandler;

public class DialogContactUsBindingImpl extends DialogContactUsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 4 to 6. Slots 1 to 3 are the close icon, submit text and confirm
        // button, found by their binding tags, and slot 0 is the root card.
        sViewsWithIds.put(R.id.title_view, 4);
        sViewsWithIds.put(R.id.contact_title_view, 5);
        sViewsWithIds.put(R.id.feedback_title_view, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCard;
    @NonNull
    private final android.widget.ImageView closeIcon;
    @NonNull
    private final com.norrenix.video.apputils.widget.RoundButton confirmButton;
    // listeners
    private DialogContactUsBindingImpl.TextClickListener textClickListener;
    private DialogContactUsBindingImpl.RoundButtonClickListener roundButtonClickListener;
    private DialogContactUsBindingImpl.ImageClickListener imageClickListener;
    /**
     * Bit 0x1 means the handler changed and bit 0x2 means a full rebind was requested;
     * executeBindings acts when either is set.
     */
    private long mDirtyFlags = -1L;

    public DialogContactUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in all: the root, three tagged clickable views and three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogContactUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the binding tag on each view found by tag, leaving the tag free once the view is
        // held in a field.
        this.rootCard.setTag(null);
        this.closeIcon = (android.widget.ImageView) bindings[1];
        this.closeIcon.setTag(null);
        this.confirmButton = (com.norrenix.video.apputils.widget.RoundButton) bindings[3];
        this.confirmButton.setTag(null);
        this.submitView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than OR-ing into them. For example, a pending 0x1 becomes
            // 0x2, which still passes the 0x3 mask in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 59 is recognised; any other id returns false so the caller knows it was
        // not taken.
        if (59 == variableId) {
            setContactUsHandler((com.norrenix.video.live.widget.dialog.ContactUsHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContactUsHandler(@Nullable com.norrenix.video.live.widget.dialog.ContactUsHandler ContactUsHandler) {
        this.contactUsHandler = ContactUsHandler;
        synchronized(this) {
            // Set under the lock so the bit cannot be lost between executeBindings reading the
            // field and clearing it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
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
            // Copies and clears the flags in one locked step, so a setter running meanwhile sets
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactUsHandler contactUsHandler = this.contactUsHandler;
        RoundButtonClickListener roundButtonListener = null;
        TextClickListener textListener = null;
        ImageClickListener imageListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handler, all three listeners stay null.
            if (contactUsHandler != null) {
                // listeners are created once and reused on later rebinds
                textListener = this.textClickListener;
                if (textListener == null) {
                    textListener = new TextClickListener();
                    this.textClickListener = textListener;
                }
                // setHandler returns the same object for a non-null handler, so the field and the
                // local keep pointing at one instance across rebinds.
                textListener = textListener.setHandler(contactUsHandler);
                roundButtonListener = this.roundButtonClickListener;
                if (roundButtonListener == null) {
                    roundButtonListener = new RoundButtonClickListener();
                    this.roundButtonClickListener = roundButtonListener;
                }
                roundButtonListener = roundButtonListener.setHandler(contactUsHandler);
                imageListener = this.imageClickListener;
                if (imageListener == null) {
                    imageListener = new ImageClickListener();
                    this.imageClickListener = imageListener;
                }
                imageListener = imageListener.setHandler(contactUsHandler);
            }
        }
        // Example: after setContactUsHandler(null) the flags hold 0x1, the mask matches, and each
        // view gets setOnClickListener(null).
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeIcon.setOnClickListener(imageListener);
            this.confirmButton.setOnClickListener(roundButtonListener);
            this.submitView.setOnClickListener(textListener);
        }
    }

    /**
     * Forwards clicks on the submit text to the handler's onSubmitClick. The handler is swapped in
     * place through setHandler rather than by building a new listener.
     */
    public static class TextClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.widget.dialog.ContactUsHandler value;
        public TextClickListener setHandler(com.norrenix.video.live.widget.dialog.ContactUsHandler value) {
            this.value = value;
            // Returns null for a null handler, so the caller can pass the result straight to
            // setOnClickListener and clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onSubmitClick(view);
        }
    }
    /**
     * Same pattern as TextClickListener, forwarding clicks on the confirm button to
     * onConfirmClick.
     */
    public static class RoundButtonClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.widget.dialog.ContactUsHandler value;
        public RoundButtonClickListener setHandler(com.norrenix.video.live.widget.dialog.ContactUsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onConfirmClick(view);
        }
    }
    /**
     * Same pattern, forwarding clicks on the close icon to onCloseClick.
     */
    public static class ImageClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.widget.dialog.ContactUsHandler value;
        public ImageClickListener setHandler(com.norrenix.video.live.widget.dialog.ContactUsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onCloseClick(view);
        }
    }
}
