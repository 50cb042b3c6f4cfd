/*
 * Connects the authentication screen layout to a MyAuthenticationActivity so that taps on three
 * views call the activity's front, back and submit methods. setMyAuthenticationActivity stores the
 * activity, sets a dirty bit and asks for a rebind. executeBindings later takes and clears the
 * dirty bits under the object lock, points three reusable listener objects at the activity and
 * installs them on the two RelativeLayouts and the RoundButton. mDirtyFlags is the shared state:
 * bit 0x1 marks a new activity and bit 0x2 marks a full rebind.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.apputils.widget.RoundButton;
import com.norrenix.video.live.bbt_video.personal.authentication.ui.MyAuthenticationActivity;

public class ActivityMyAuthenticationBindingImpl extends ActivityMyAuthenticationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id listed here is looked up by mapBindings and stored in the bindings slot given as
        // its value, so slots 4 to 7 are found by id while slots 0 to 3 are the bound views read
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296841, 4);
        sViewsWithIds.put(2131296840, 5);
        sViewsWithIds.put(2131297515, 6);
        sViewsWithIds.put(2131297506, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final RoundButton mboundView3;
    // listeners
    private FrontClickListener mMyAuthenticationActivityFrontAndroidViewViewOnClickListener;
    private BackClickListener mMyAuthenticationActivityBackAndroidViewViewOnClickListener;
    private SubmitClickListener mMyAuthenticationActivitySubmitAndroidViewViewOnClickListener;

    public ActivityMyAuthenticationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 sizes the bindings array to hold slots 0 through 7, the highest index used
        // by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMyAuthenticationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange can always
        // return false; slots 5, 4, 7 and 6 are passed in the order the parent constructor
        // expects.
        super(bindingComponent, root, 0
            , (GlideImageView) bindings[5]
            , (GlideImageView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once mapBindings has located each bound view, its layout tag is no longer needed and is
        // cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RoundButton) bindings[3];
        this.mboundView3.setTag(null);
        // Links the root view back to this binding before invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Called from the constructor, this replaces the all-ones initial value with the
                // single bit 0x2, which lies inside the 0x3 mask so all three listeners get
                // refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning a rebind was requested but executeBindings has
            // not yet cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 53 is accepted; any other id changes nothing and returns false.
        if (53 == variableId) {
            setMyAuthenticationActivity((MyAuthenticationActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyAuthenticationActivity(@Nullable MyAuthenticationActivity MyAuthenticationActivity) {
        // Null is accepted; the next executeBindings then hands the three views null listeners,
        // detaching their clicks.
        this.mMyAuthenticationActivity = MyAuthenticationActivity;
        synchronized(this) {
            // OR keeps a pending 0x2 bit, so the flags can read 0x3 and still match the mask in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 53 are told first; requestRebind then schedules executeBindings
        // instead of binding at once.
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change arriving during this
        // pass sets fresh bits and gets its own rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyAuthenticationActivity myAuthenticationActivity = mMyAuthenticationActivity;
        View.OnClickListener myAuthenticationActivityFrontAndroidViewViewOnClickListener = null;
        View.OnClickListener myAuthenticationActivityBackAndroidViewViewOnClickListener = null;
        View.OnClickListener myAuthenticationActivitySubmitAndroidViewViewOnClickListener = null;
        // Mask 0x3 covers both bits; after setMyAuthenticationActivity alone the flags are 0x1,
        // and 0x1 & 0x3 = 1, so the listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each listener object is created on first use and kept in its field, so later passes
            // only retarget it through setValue; with a null activity all three locals stay null.
            if (myAuthenticationActivity != null) {
                // read MyAuthenticationActivity::front
                myAuthenticationActivityFrontAndroidViewViewOnClickListener = (((mMyAuthenticationActivityFrontAndroidViewViewOnClickListener == null) ? (mMyAuthenticationActivityFrontAndroidViewViewOnClickListener = new FrontClickListener()) : mMyAuthenticationActivityFrontAndroidViewViewOnClickListener).setValue(myAuthenticationActivity));
                // read MyAuthenticationActivity::back
                myAuthenticationActivityBackAndroidViewViewOnClickListener = (((mMyAuthenticationActivityBackAndroidViewViewOnClickListener == null) ? (mMyAuthenticationActivityBackAndroidViewViewOnClickListener = new BackClickListener()) : mMyAuthenticationActivityBackAndroidViewViewOnClickListener).setValue(myAuthenticationActivity));
                // read MyAuthenticationActivity::submit
                myAuthenticationActivitySubmitAndroidViewViewOnClickListener = (((mMyAuthenticationActivitySubmitAndroidViewViewOnClickListener == null) ? (mMyAuthenticationActivitySubmitAndroidViewViewOnClickListener = new SubmitClickListener()) : mMyAuthenticationActivitySubmitAndroidViewViewOnClickListener).setValue(myAuthenticationActivity));
            }
        }
        // Both checks use the same 0x3 mask, so every pass that prepares listeners also installs
        // them, including null ones.
        if ((dirtyFlags & 0x3L) != 0) {
            // set listener
            this.mboundView1.setOnClickListener(myAuthenticationActivityFrontAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(myAuthenticationActivityBackAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(myAuthenticationActivitySubmitAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class FrontClickListener implements View.OnClickListener{
        private MyAuthenticationActivity value;
        /**
         * Retargets this reused listener at the given activity and returns itself, or returns null
         * for a null activity so the view ends up with no listener.
         */
        public FrontClickListener setValue(MyAuthenticationActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Depends on value being non-null, which holds because setValue only hands this object
            // out for a non-null activity.
            this.value.front(arg0); 
        }
    }
    /**
     * Same shape as FrontClickListener, but a tap is forwarded to the activity's back method.
     */
    public static class BackClickListener implements View.OnClickListener{
        private MyAuthenticationActivity value;
        public BackClickListener setValue(MyAuthenticationActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.back(arg0); 
        }
    }
    /**
     * Same shape as FrontClickListener, but a tap is forwarded to the activity's submit method.
     */
    public static class SubmitClickListener implements View.OnClickListener{
        private MyAuthenticationActivity value;
        public SubmitClickListener setValue(MyAuthenticationActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.submit(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myAuthenticationActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
