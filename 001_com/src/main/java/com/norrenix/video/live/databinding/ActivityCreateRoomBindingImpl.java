/*
 * Binds the create-room screen. It finds the views in the inflated root, routes photo-area clicks
 * to addPhoto and start-button clicks to startLive on CreateRoomActivity, and attaches a ViewStub
 * proxy to this binding. setActivity sets bit 0 and requests a rebind. executeBindings reads and
 * clears the flags under the lock, swaps the two cached listeners when bit 0 or bit 1 is set, and
 * then runs the stub's binding if the stub has been inflated.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.apputils.widget.CircleImageView;
import com.norrenix.video.apputils.widget.RoundButton;
import com.norrenix.video.live.bbt_video.live.ui.CreateRoomActivity;

public class ActivityCreateRoomBindingImpl extends ActivityCreateRoomBinding {

    /**
     * Calls activity.startLive on click; a null activity yields a null listener.
     */
    public static class StartLiveClickListener implements View.OnClickListener {
        private CreateRoomActivity activity;

        public StartLiveClickListener setActivity(CreateRoomActivity activity) {
            this.activity = activity;
            if(activity == null) {
                return null;
            }

            return this;
        }

        @Override  // android.view.View$OnClickListener
        public void onClick(View view) {
            this.activity.startLive(view);
        }
    }

    /**
     * Calls activity.addPhoto on click and returns null from setActivity for a null activity.
     */
    public static class AddPhotoClickListener implements View.OnClickListener {
        private CreateRoomActivity activity;

        public AddPhotoClickListener setActivity(CreateRoomActivity activity) {
            this.activity = activity;
            if(activity == null) {
                return null;
            }

            return this;
        }

        @Override  // android.view.View$OnClickListener
        public void onClick(View view) {
            this.activity.addPhoto(view);
        }
    }

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 3 to 11 are found by id. Slots 0 (root), 1 (photoLayout) and 2 (startButton) are found
     * by tag, which the constructor clears.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Created on the first pass that has an activity and reused afterwards.
     */
    private AddPhotoClickListener addPhotoListener;
    private StartLiveClickListener startLiveListener;
    // bit 0: activity changed, bit 1: full rebind
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        viewIdMap.put(2131296636, 3);
        viewIdMap.put(2131297318, 4);
        viewIdMap.put(2131297319, 5);
        viewIdMap.put(2131296521, 6);
        viewIdMap.put(2131297533, 7);
        viewIdMap.put(2131296576, 8);
        viewIdMap.put(2131297480, 9);
        viewIdMap.put(2131297536, 10);
        viewIdMap.put(2131296594, 11);
    }

    public ActivityCreateRoomBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Twelve slots, indices 0 to 11, matching the map and the constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, includes, viewIdMap));
    }

    @Override  // com.norrenix.video.live.databinding.ActivityCreateRoomBinding
    public void setActivity(@Nullable CreateRoomActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CreateRoomActivity activity = this.mActivity;
        AddPhotoClickListener addPhotoClickListener;
        StartLiveClickListener startLiveListener;
        if((dirtyFlags & 3L) == 0L || activity == null) {
            addPhotoClickListener = null;
            startLiveListener = null;
        }
        else {
            AddPhotoClickListener addPhotoListener = this.addPhotoListener;
            if(addPhotoListener == null) {
                addPhotoListener = new AddPhotoClickListener();
                this.addPhotoListener = addPhotoListener;
            }

            addPhotoClickListener = addPhotoListener.setActivity(activity);
            StartLiveClickListener startLiveListener1 = this.startLiveListener;
            if(startLiveListener1 == null) {
                startLiveListener1 = new StartLiveClickListener();
                this.startLiveListener = startLiveListener1;
            }

            startLiveListener = startLiveListener1.setActivity(activity);
        }

        // With no bit from mask 3 set, the current listeners stay as they are.
        if((dirtyFlags & 3L) != 0L) {
            this.photoLayout.setOnClickListener(addPhotoClickListener);
            this.startButton.setOnClickListener(startLiveListener);
        }

        // Before the stub is inflated getBinding is null and the step is skipped; afterwards the
        // inflated binding's pending work runs on every pass of this binding.
        if(this.stubProxy.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stubProxy.getBinding());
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
        if(31 == variableId) {
            this.setActivity(((CreateRoomActivity)variable));
        }
        else {
            return false;
        }

        return true;
    }

    /**
     * Slot 10 holds the ViewStub, which is wrapped in a ViewStubProxy; slots 8, 7 and 3 supply
     * photoImage, contentFrame and inputEdit.
     */
    private ActivityCreateRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((ImageView)bindings[6]), ((RelativeLayout)bindings[1]), ((GlideImageView)bindings[8]), ((AppCompatImageView)bindings[11]), ((AppCompatEditText)bindings[3]), ((RoundButton)bindings[2]), ((RelativeLayout)bindings[4]), ((TextView)bindings[5]), ((CircleImageView)bindings[9]), ((FrameLayout)bindings[7]), new ViewStubProxy(((ViewStub)bindings[10])));
        this.photoLayout.setTag(null);
        LinearLayout rootLayout = (LinearLayout)bindings[0];
        this.rootLayout = rootLayout;
        rootLayout.setTag(null);
        this.startButton.setTag(null);
        // Makes this binding the container of the stub, so a binding inflated from it is attached
        // here and is reached by the getBinding check in executeBindings.
        this.stubProxy.setContainingBinding(this);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
