/*
 * Binds the about-us layout to an AboutUsActivity so that four text items forward their clicks to
 * the activity. The constructor maps nine view slots from the inflated tree, clears their tags and
 * calls invalidateAll to schedule a first pass. setActivity stores the activity, ORs in bit 0x1
 * and requests a rebind. executeBindings later takes and clears the bits under the object's lock.
 * When bit 0x1 or the initial bit 0x2 is set, it points all four items at one reused
 * AboutUsClickListener, or at null when no activity is set.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.about.AboutUsActivity;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 5 to 8 are found by id; slot 0 is the root and slots 1 to 4 are the clickable
        // texts, matching the indexes the private constructor casts.
        viewsWithIds.put(R.id.abimg, 5);
        viewsWithIds.put(R.id.headTv, 6);
        viewsWithIds.put(R.id.headTv1, 7);
        viewsWithIds.put(R.id.headTv2, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    private AboutUsClickListener clickListener;

    public ActivityAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the size of the bindings array, one entry per slot 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }
    private ActivityAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Tags on the root and the four items are cleared after mapping; setRootTag then ties the
        // root view to this binding.
        this.rootLayout.setTag(null);
        this.firstItemText.setTag(null);
        this.secondItemText.setTag(null);
        this.thirdItemText.setTag(null);
        this.fourthItemText.setTag(null);
        setRootTag(root);
        // Starts a pass before any activity is given, so the items first get a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the initial bit 0x2 alone, which is enough
                // because executeBindings tests the combined mask 0x3.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout takes; any other id returns false so the caller
        // knows it was not stored.
        if (1 == variableId) {
            setActivity((AboutUsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable AboutUsActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear the flags,
            // so a change made during a pass is kept for the next one.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Works from a local copy so setters running during the pass only mark the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.personal.about.AboutUsActivity activity = this.activity;
        AboutUsClickListener fitViewMore = null;

        // Mask 0x3 covers the activity bit and the initial bit; after only invalidateAll the value
        // 0x2 still passes.
        if ((dirtyFlags & 0x3L) != 0) {



                if (activity != null) {
                    // read activity::onClick
                    if (clickListener == null) {
                        // One listener instance is kept and re-pointed on later passes instead of
                        // being replaced.
                        clickListener = new AboutUsClickListener();
                    }
                    // For a non-null activity this returns the listener itself; otherwise
                    // fitViewMore stays null and the items below are left with no click handler.
                    fitViewMore = clickListener.setActivity(activity);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.firstItemText.setOnClickListener(fitViewMore);
            this.secondItemText.setOnClickListener(fitViewMore);
            this.thirdItemText.setOnClickListener(fitViewMore);
            this.fourthItemText.setOnClickListener(fitViewMore);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
    public static class AboutUsClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.personal.about.AboutUsActivity activity;

        /**
         * Returns this only for a non-null arg, so the result can go straight to
         * setOnClickListener.
         */
        public AboutUsClickListener setActivity(com.norrenix.video.live.bbt_video.personal.about.AboutUsActivity arg) {
            this.activity = arg;
            if (this.activity == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The binding installs this listener only after setActivity returned it for a non-null
            // activity, so activity is set here.
            this.activity.onClick(arg0);
        }
    }
}
