/*
 * Binds the settings screen layout to SettingActivity. mapBindings collects the inflated views
 * into a 14-slot array and the constructor casts them into the base fields. On each rebind, the
 * clicks of seven views go to SettingActivity.onClick through one reused listener. setActivity
 * stores the activity and raises bit 0x1, invalidateAll sets bit 0x2, and each then requests a
 * rebind. executeBindings takes and clears the flags under the lock, then reattaches the listeners
 * when either bit is set. Until a non-null activity is set, those seven views get a null listener.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenix.video.live.bbt_video.personal.setting.SettingActivity;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    /**
     * No included layouts are handed to mapBindings for this screen.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids that mapBindings looks up; values are the slots 8 to 13 of the
        // bindings array where those views land, the same slots the constructor casts to the three
        // switch buttons, the two text views and the plain View.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296620, 8);
        sViewsWithIds.put(2131296468, 9);
        sViewsWithIds.put(2131296712, 10);
        sViewsWithIds.put(2131296583, 11);
        sViewsWithIds.put(2131296467, 12);
        sViewsWithIds.put(2131296462, 13);
    }

    /**
     * The root scroll view, taken from slot 0; only its tag is touched here.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Created on the first rebind that has an activity and reused afterwards; later rebinds only
     * swap the activity it forwards to.
     */
    private SettingClickListener mAClick;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: slot 0 holds the root, slots 8 to 13 come from sViewsWithIds and
        // slots 1 to 7 hold the remaining views the base constructor receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.norrenix.video.live.widget.switchbutton.SwitchButton) bindings[13]
                , (com.norrenix.video.live.widget.switchbutton.SwitchButton) bindings[12]
                , (com.norrenix.video.live.widget.switchbutton.SwitchButton) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[7]
        );
        // The tags were only the markers mapBindings used to find these views, so they are cleared
        // once the views sit in their fields; these are the same seven views executeBindings later
        // gives a listener.
        this.sixthItemText.setTag(null);
        this.firstItemText.setTag(null);
        this.secondItemText.setTag(null);
        this.fifthItemText.setTag(null);
        this.fourthItemLayout.setTag(null);
        this.thirdItemLayout.setTag(null);
        this.seventhItemText.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // invalidateAll runs last, after every field is assigned, so the first executeBindings
        // sees bit 0x2 and wires the listeners, which stay null until an activity is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setActivity(@Nullable SettingActivity activity) {
        // The activity is stored before bit 0x1 is raised; notifyPropertyChanged reports id 72,
        // the same id setVariable routes to this setter, and views change only at the next
        // executeBindings.
        this.mA = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset the flags under the lock so that a setter running during this pass
            // raises fresh bits for another pass instead of having them wiped afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.personal.setting.SettingActivity activity = mA;
        SettingClickListener AClick = null;

        // Mask 0x3 is bit 0x1 (activity changed) or bit 0x2 (invalidateAll). Example: right after
        // the constructor only 0x2 is set, activity is still null, so AClick stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                // The listener's setActivity returns itself for a non-null activity, so AClick
                // becomes the shared listener now pointing at this activity.
                if (activity != null) {
                    // read activity::onClick
                    AClick = (((mAClick == null) ? (mAClick = new SettingClickListener()) : mAClick).setActivity(activity));
                }
        }
        // Same mask again: listeners are replaced only when the activity or everything changed,
        // and a null AClick removes any listener set before.
        if ((dirtyFlags & 0x3L) != 0) {

            this.sixthItemText.setOnClickListener(AClick);
            this.firstItemText.setOnClickListener(AClick);
            this.secondItemText.setOnClickListener(AClick);
            this.fifthItemText.setOnClickListener(AClick);
            this.fourthItemLayout.setOnClickListener(AClick);
            this.thirdItemLayout.setOnClickListener(AClick);
            this.seventhItemText.setOnClickListener(AClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
    public static class SettingClickListener implements android.view.View.OnClickListener{
        /**
         * The activity clicks are forwarded to; replaced on every rebind that has a non-null
         * activity.
         */
        private com.norrenix.video.live.bbt_video.personal.setting.SettingActivity value;
        /**
         * Returns null for a null activity so the caller attaches no listener, but the field is
         * still overwritten with null.
         */
        public SettingClickListener setActivity(com.norrenix.video.live.bbt_video.personal.setting.SettingActivity value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view along, so a single SettingActivity.onClick serves all seven
            // views.
            this.value.onClick(arg0);
        }
    }
    /**
     * True while any bit remains, including the all-ones start value and the 0x2 from
     * invalidateAll, until executeBindings clears the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 72 is the only id handled; any other id returns false and changes nothing, while a value
        // of the wrong type throws ClassCastException at the cast.
        if (72 == variableId) {
            setActivity((com.norrenix.video.live.bbt_video.personal.setting.SettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone is enough, since executeBindings treats it
                // like an activity change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
