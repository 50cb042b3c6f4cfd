/*
 * Connects the fans screen layout to a MyFansActivity so a tap on the login TextView calls the
 * activity's login method. setActivity stores the activity, sets dirty bit 0x1, notifies property
 * 54 and requests a rebind. executeBindings then takes and clears the flags under lock and, when
 * either of its two bits is set, points a reused LoginClickListener at the activity and installs
 * it on loginButton. The constructor maps seven slots and ends with invalidateAll so the first
 * bind runs.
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

import com.norrenix.video.live.bbt_video.personal.fans.MyFansActivity;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

public class ActivityMyFansBindingImpl extends ActivityMyFansBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 are located by these ids; slot 0 (the refresh layout) and slot 1 (the login
        // button) are the tagged views whose tags the constructor clears.
        sViewsWithIds.put(2131296752, 2);
        sViewsWithIds.put(2131296665, 3);
        sViewsWithIds.put(2131296666, 4);
        sViewsWithIds.put(2131296667, 5);
        sViewsWithIds.put(2131296713, 6);
    }
    // listeners
    private LoginClickListener mActivityLoginAndroidViewViewOnClickListener;

    public ActivityMyFansBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMyFansBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the parent's parameters, so bindings[2] becomes the header and
        // bindings[1] the login button.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (ClassicsFooter) bindings[6]
            , (ClassicsHeader) bindings[2]
            , (TextView) bindings[1]
            , (BBT_RefreshLayout) bindings[0]
            );
        this.loginButton.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits, including the all-ones initial value, with the
                // full-rebind bit 0x2.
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
        // Only id 54 is accepted; any other id returns false with no effect.
        if (54 == variableId) {
            setActivity((MyFansActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable MyFansActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // OR keeps a pending 0x2 bit, so the flags may read 0x3 and still match the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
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
        View.OnClickListener activityLoginAndroidViewViewOnClickListener = null;
        MyFansActivity activity = this.activity;

        // With flags 0x2 from invalidateAll, 0x2 & 0x3 = 2, so the listener step runs even while
        // activity is still null, leaving loginButton with a null listener.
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
        private MyFansActivity value;
        public LoginClickListener setValue(MyFansActivity value) {
            this.value = value;
            // Returning null for a null activity means loginButton never holds this listener while
            // value is null, which onClick needs.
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
