/*
 * Finds the channel screen's close button and list in the inflated root and binds the button's
 * clicks to ChannelActivity.close. setActivity sets bit 0 and requests a rebind. executeBindings
 * then reads and clears the flags under the lock, builds or reuses one listener and installs it on
 * the close button. The RecyclerView is only located here and gets no binding work.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.community.channel.ui.ChannelActivity;

public class ActivityChannelBindingImpl extends ActivityChannelBinding {

    /**
     * Calls activity.close on click; setActivity returns null for a null activity, so no listener
     * is installed then.
     */
    public static class CloseClickListener implements View.OnClickListener {
        private ChannelActivity activity;

        public CloseClickListener setActivity(ChannelActivity activity) {
            this.activity = activity;
            if(activity == null) {
                return null;
            }

            return this;
        }

        @Override  // android.view.View$OnClickListener
        public void onClick(View view) {
            this.activity.close(view);
        }
    }

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the RecyclerView, in slot 2, is found by id. Slots 0 (root) and 1 (close button) are
     * found by tag, and the constructor clears those tags.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private CloseClickListener closeListener;
    // bit 0: activity changed, bit 1: full rebind
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    static {
        viewIdMap.put(2131297233, 2);
    }

    public ActivityChannelBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Three slots, indices 0 to 2.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includes, viewIdMap));
    }

    @Override  // com.norrenix.video.live.databinding.ActivityChannelBinding
    public void setActivity(@Nullable ChannelActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CloseClickListener closeClickListener;
        ChannelActivity activity = this.mActivity;
        if((dirtyFlags & 3L) == 0L || activity == null) {
            closeClickListener = null;
        }
        else {
            CloseClickListener closeListener = this.closeListener;
            if(closeListener == null) {
                closeListener = new CloseClickListener();
                this.closeListener = closeListener;
            }

            closeClickListener = closeListener.setActivity(activity);
        }

        // Skipped when no bit in mask 3 is set, leaving the current listener in place.
        if((dirtyFlags & 3L) != 0L) {
            this.closeButton.setOnClickListener(closeClickListener);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if(22 == variableId) {
            this.setActivity(((ChannelActivity)variable));
        }
        else {
            return false;
        }

        return true;
    }

    /**
     * Ends with invalidateAll, so the first pass runs and sets the close listener to null until an
     * activity is supplied.
     */
    private ActivityChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((ImageView)bindings[1]), ((RecyclerView)bindings[2]));
        this.closeButton.setTag(null);
        FrameLayout rootLayout = (FrameLayout)bindings[0];
        this.rootLayout = rootLayout;
        rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
