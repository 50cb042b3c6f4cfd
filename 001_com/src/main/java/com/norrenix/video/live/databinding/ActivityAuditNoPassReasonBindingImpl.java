/*
 * Concrete binding for the no-pass reason screen that connects the progress button in slot 1 to
 * the activity's submit method. mapBindings fills a five-slot array, and the private constructor
 * casts slots 2 to 4 into the parent's list, input and header fields, keeping slots 0 and 1 as
 * private views. setActivity marks dirty bit 0x1 and asks for a rebind. executeBindings takes and
 * clears the flags under the lock and, when 0x1 or 0x2 is set, installs a reused
 * OnClickListenerImpl, or null when no activity is set.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;

public class ActivityAuditNoPassReasonBindingImpl extends ActivityAuditNoPassReasonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Recycler view goes to slot 2, edit view to 3 and header text to 4. Slot 0 is the root, and
    // slot 1, the button, is resolved by mapBindings without an id entry.
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.reason_edit_view, 3);
    sViewsWithIds.put(R.id.header_text, 4);
  }
  // views
  @NonNull
  private final com.norrenix.video.live.bbt_video.personal.report.ui.CustomLinearLayout mboundView0;
  @NonNull
  private final com.norrenix.video.apputils.widget.BBT_ProgressButton mboundView1;
  // listeners
  private OnClickListenerImpl mActivitySubmitAndroidViewViewOnClickListener;

  public ActivityAuditNoPassReasonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: root, button and the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityAuditNoPassReasonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes header, input, list, so the slots go in as 4, 3, 2. Another order would put
    // the wrong views in the fields or fail a cast.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (com.norrenix.video.live.bbt_video.personal.report.ui.CustomLinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The button is the only view executeBindings touches; its tag is cleared like the root's.
    this.mboundView1 = (com.norrenix.video.apputils.widget.BBT_ProgressButton) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 falls inside the 0x3 mask, so a full invalidation reinstalls the submit listener
        // even if the activity is unchanged.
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
    // Id 14 is the only variable here; any other id returns false.
    if (14 == variableId) {
      setActivity((com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditNoPassReasonActivity) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditNoPassReasonActivity Activity) {
    this.activity = Activity;
    synchronized(this) {
        // Setting the bit before requestRebind makes the coming pass treat the activity as
        // changed.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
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
        // Snapshot and clear under the lock, so a setActivity arriving mid-pass marks the next
        // pass dirty instead of being wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        OnClickListenerImpl activitySubmitAndroidViewViewOnClickListener = null;
        com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditNoPassReasonActivity activity = this.activity;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null activity leaves the listener null, which removes the button's click
                // handler.
                if (activity != null) {
                    // read activity::submit(android.view.View)
                    activitySubmitAndroidViewViewOnClickListener = (((mActivitySubmitAndroidViewViewOnClickListener == null) ? (mActivitySubmitAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivitySubmitAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This also runs on the first pass, because the constructor's invalidateAll sets bit
            // 0x2.
            this.mboundView1.setOnClickListener(activitySubmitAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditNoPassReasonActivity value;
        public OnClickListenerImpl setValue(com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditNoPassReasonActivity value) {
            this.value = value;
            // Null in gives null out; otherwise this same reused instance is returned.
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            // Here setValue only receives a non-null activity, so the call always has a target
            // within this binding.
            this.value.submit(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
      flag mapping end*/
}
