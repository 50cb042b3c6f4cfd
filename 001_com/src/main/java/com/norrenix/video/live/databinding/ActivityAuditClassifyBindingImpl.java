/*
 * Concrete binding for the category screen that routes clicks on both option rows to the
 * activity's onClick. setActivity stores the activity, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and, if bit 0x1 or 0x2 is set,
 * puts one shared OnClickListenerImpl, or null, on both rows. The listener object is created once
 * and reused, with setValue swapping the activity it forwards to.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;

public class ActivityAuditClassifyBindingImpl extends ActivityAuditClassifyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the privilege text is id-mapped, at slot 3. mapBindings resolves slots 1 and 2, the
    // option rows, from the layout itself, and the constructor clears their tags afterwards.
    sViewsWithIds.put(R.id.privilege, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // listeners
  private OnClickListenerImpl mActivityOnClickAndroidViewViewOnClickListener;

  public ActivityAuditClassifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: root at 0, option rows at 1 and 2, privilege text at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityAuditClassifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.firstOption.setTag(null);
    this.secondOption.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // executeBindings tests mask 0x3, so this bit alone forces the listeners to be rewired
        // even when the activity is unchanged.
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
    // Id 11 is the only variable this binding accepts; other ids return false.
    if (11 == variableId) {
      setActivity((com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivity) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivity Activity) {
    this.activity = Activity;
    synchronized(this) {
        // The bit is set before requestRebind so the scheduled pass sees the activity as changed.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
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
        // Copying and zeroing inside the lock means a setActivity call made during this pass sets
        // a fresh bit for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        OnClickListenerImpl activityOnClickAndroidViewViewOnClickListener = null;
        com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivity activity = this.activity;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null activity the listener stays null, so both rows lose their click
                // handler rather than keep pointing at an earlier activity.
                if (activity != null) {
                    // read activity::onClick(android.view.View)
                    activityOnClickAndroidViewViewOnClickListener = (((mActivityOnClickAndroidViewViewOnClickListener == null) ? (mActivityOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityOnClickAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener instance goes on both rows, so the activity must tell them apart
            // by the View it receives.
            this.firstOption.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.secondOption.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivity value;
        public OnClickListenerImpl setValue(com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivity value) {
            this.value = value;
            // A null value yields a null listener. Otherwise the same instance comes back, so
            // repeated passes allocate nothing new.
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            // In this binding setValue is only reached with a non-null activity, so an installed
            // listener always has a target here.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
      flag mapping end*/
}
