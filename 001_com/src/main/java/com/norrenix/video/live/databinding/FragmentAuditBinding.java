/*
 * Exposes the audit list layout's recycler view, refresh layout, refresh header and footer as
 * final fields, which the generated subclass fills through the protected constructor. The header
 * parameter is stored as refreshHeader.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.personal.audit.BaseAuditFragment;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

/**
 * 审核列表
 */
public abstract class FragmentAuditBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClassicsFooter footer;

  /**
   * The layout that wraps the list. The subclass takes it from slot 1 of its bindings array.
   */
  @NonNull
  public final BBT_RefreshLayout refreshLayout;

  @NonNull
  public final ClassicsHeader refreshHeader;

  protected FragmentAuditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ClassicsFooter footer, ClassicsHeader header,
      BBT_RefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.footer = footer;
    this.refreshLayout = refreshLayout;
    this.refreshHeader = header;
  }

  /**
   * The subclass accepts this through setVariable, but its implementation stores nothing and
   * schedules no rebind.
   */
  public abstract void setAuditFragment(@Nullable BaseAuditFragment auditFragment);

  /**
   * The older audit screens' fragment hands itself in here; as with auditFragment, the layout binds
   * nothing from it.
   */
  public void setActivity(
      @Nullable com.norrenix.video.live.bbt_video.personal.audit.ui.BaseAuditFragment activity) {
  }
}
