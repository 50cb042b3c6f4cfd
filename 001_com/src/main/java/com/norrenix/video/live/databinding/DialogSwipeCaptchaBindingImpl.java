/*
 * Connects a swipe-captcha dialog's left and right title icons to a CaptchaHandler.
 * setCaptchaHandler stores the handler, sets dirty bit 0x1 and requests a rebind. executeBindings
 * snapshots and clears the flags under a lock, reuses or creates one listener per icon, binds each
 * to the handler and installs them. With a null handler, both icons receive null listeners; the
 * captcha view, seek bar and hint text get no bindings here.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenix.video.live.R;
import com.norrenix.video.live.widget.dialog.CaptchaHandler;

public class DialogSwipeCaptchaBindingImpl extends DialogSwipeCaptchaBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 3 to 6. The left and right icons at slots 1 and 2 are found by
        // their binding tags, and the root is slot 0.
        sViewsWithIds.put(R.id.captcha_view, 3);
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.seek_bar, 5);
        sViewsWithIds.put(R.id.hint_text, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private DialogSwipeCaptchaBindingImpl.LeftClickListener leftClickListener;
    private DialogSwipeCaptchaBindingImpl.RightClickListener rightClickListener;
    /**
     * 0x1 marks a handler change and 0x2 a full rebind; both are tested together with the 0x3
     * mask.
     */
    private long mDirtyFlags = -1L;

    public DialogSwipeCaptchaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogSwipeCaptchaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.norrenix.video.live.widget.captcha.SwipeCaptchaView) bindings[3]
            , (com.norrenix.video.live.widget.captcha.VerificationSeekBar) bindings[5]
            );
        // The two icons and the root were found by binding tags, which are cleared now that the
        // views are held in fields.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits with 0x2, which still satisfies the 0x3 check, so the
            // next pass rebinds both listeners.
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
        // Variable id 26 is the only one taken; setVariable returns false for the rest.
        if (26 == variableId) {
            setCaptchaHandler((com.norrenix.video.live.widget.dialog.CaptchaHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCaptchaHandler(@Nullable com.norrenix.video.live.widget.dialog.CaptchaHandler CaptchaHandler) {
        this.captchaHandler = CaptchaHandler;
        synchronized(this) {
            // Set under the lock shared with executeBindings, so the change is not lost while a
            // pass is clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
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
            // Reads and clears in one locked step; any bit set after this waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CaptchaHandler captchaHandler = this.captchaHandler;
        RightClickListener rightListener = null;
        LeftClickListener leftListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setCaptchaHandler(null) the flags are 0x1. This branch is skipped,
            // both locals stay null, and the icons lose their listeners below.
            if (captchaHandler != null) {
                // listeners are created once and reused on later rebinds
                leftListener = this.leftClickListener;
                if (leftListener == null) {
                    leftListener = new LeftClickListener();
                    this.leftClickListener = leftListener;
                }
                // Returns the same instance for a non-null handler, so the cached field and the
                // installed listener remain one object.
                leftListener = leftListener.setHandler(captchaHandler);
                rightListener = this.rightClickListener;
                if (rightListener == null) {
                    rightListener = new RightClickListener();
                    this.rightClickListener = rightListener;
                }
                rightListener = rightListener.setHandler(captchaHandler);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.leftIcon.setOnClickListener(leftListener);
            this.rightIcon.setOnClickListener(rightListener);
        }
    }

    /**
     * Sends clicks on the left icon to the handler's onLeftIconClick. executeBindings installs it
     * only after setHandler has received a non-null handler.
     */
    public static class LeftClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.widget.dialog.CaptchaHandler value;
        public LeftClickListener setHandler(com.norrenix.video.live.widget.dialog.CaptchaHandler value) {
            this.value = value;
            // A null result lets the caller clear the view's listener by passing the result
            // straight on.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onLeftIconClick(view);
        }
    }
    /**
     * Mirror of LeftClickListener for the right icon, calling onRightIconClick.
     */
    public static class RightClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.widget.dialog.CaptchaHandler value;
        public RightClickListener setHandler(com.norrenix.video.live.widget.dialog.CaptchaHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onRightIconClick(view);
        }
    }
}
