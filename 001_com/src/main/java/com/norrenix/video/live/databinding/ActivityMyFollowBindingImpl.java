/*
 * Connects the follow screen layout to a MyFollowActivity so a tap on the login TextView calls the
 * activity's login method. setActivity stores the activity, sets dirty bit 0x1, notifies property
 * 55 and requests a rebind. executeBindings copies and clears the flags under lock, then points a
 * reused LoginClickListener at the activity and installs it on loginButton. The constructor maps
 * nine slots, clears the tags of the root container and login button, and ends with invalidateAll.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.personal.follow.MyFollowActivity;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

public class ActivityMyFollowBindingImpl extends ActivityMyFollowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 8 are found by these ids; slot 0 (the root container) and slot 1 (the login
        // button) are the tagged views.
        sViewsWithIds.put(2131297021, 2);
        sViewsWithIds.put(2131297186, 3);
        sViewsWithIds.put(2131296752, 4);
        sViewsWithIds.put(2131296704, 5);
        sViewsWithIds.put(2131296706, 6);
        sViewsWithIds.put(2131297020, 7);
        sViewsWithIds.put(2131296713, 8);
    }
    // listeners
    private LoginClickListener mActivityLoginAndroidViewViewOnClickListener;

    public ActivityMyFollowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMyFollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, is passed as container2 and so becomes the public container;
        // bindings[5] fills the FrameLayout parameter, which the parent discards.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[6]
            , (ClassicsFooter) bindings[8]
            , (ClassicsHeader) bindings[4]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[2]
            , (BBT_RefreshLayout) bindings[3]
            );
        this.container.setTag(null);
        this.loginButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with the full-rebind bit 0x2, so the next
                // executeBindings refreshes the login listener.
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
        // Only id 55 is accepted; any other id returns false and leaves state unchanged.
        if (55 == variableId) {
            setActivity((MyFollowActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable MyFollowActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // OR preserves a pending 0x2, so the flags can be 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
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
            mDirtyFlags = 0;
        }
        MyFollowActivity activity = this.activity;
        View.OnClickListener activityLoginAndroidViewViewOnClickListener = null;

        // Any set bit inside 0x3 triggers the listener step; with a null activity the local stays
        // null and loginButton loses its listener.
        if ((dirtyFlags & 0x3L) != 0) {

            if (activity != null) {
                // read activity::login
                activityLoginAndroidViewViewOnClickListener = (((mActivityLoginAndroidViewViewOnClickListener == null) ? (mActivityLoginAndroidViewViewOnClickListener = new LoginClickListener()) : mActivityLoginAndroidViewViewOnClickListener).setValue(activity));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // set listener
            this.loginButton.setOnClickListener(activityLoginAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class LoginClickListener implements View.OnClickListener{
        private MyFollowActivity value;
        public LoginClickListener setValue(MyFollowActivity value) {
            this.value = value;
            // Returns null for a null activity, so the listener is only installed when value is
            // non-null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.login(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
