/*
 * Holds typed references to four views of one inflated layout: a classic footer, a classic header,
 * a refresh layout and a recycler view. Callers reach these as fields instead of looking the views
 * up by id.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

public abstract class FragmentUserArticlesBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final BBT_RefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The concrete subclass calls this with views it took from the slot array that
   * ViewDataBinding.mapBindings fills. Each final field is assigned once here and keeps that view
   * for the life of the binding.
   */
  protected FragmentUserArticlesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsFooter footer, ClassicsHeader header, BBT_RefreshLayout refreshLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.header = header;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }
}
