/*
 * Abstract binding for the audit category screen. It holds the two option rows as final fields and
 * a bindable activity reference, which the subclass installs as the click target of both rows.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivity;

public abstract class ActivityAuditClassifyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstOption;

  @NonNull
  public final LinearLayout secondOption;

  @Bindable
  protected AuditClassifyActivity activity;

  protected ActivityAuditClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstOption, LinearLayout secondOption, TextView privilege) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstOption = firstOption;
    this.secondOption = secondOption;
  }

  /**
   * In the generated subclass this stores the activity, marks it dirty and requests a rebind that
   * rewires both rows.
   */
  public abstract void setActivity(@Nullable AuditClassifyActivity activity);
}
