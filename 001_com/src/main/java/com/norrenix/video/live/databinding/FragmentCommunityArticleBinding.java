/*
 * Exposes the community article list views and a bindable CommunityArticleFragment; the generated
 * subclass passes the views in through the protected constructor. Several constructor parameters
 * are stored under other names: bbtHeader fills both header and bbtHeader, loginLayout becomes
 * rootLayout, and name becomes publishView. The fragment field is assigned only through the
 * abstract setter, which the subclass uses to attach the publish click handler.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.community.article.ui.CommunityArticleFragment;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

/**
 * 社区专栏
 */
public abstract class FragmentCommunityArticleBinding extends ViewDataBinding {
  /**
   * Holds the same object as bbtHeader.
   */
  @NonNull
  public final ClassicsHeader header;

  /**
   * The login prompt shown in the follow channel while logged out.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final ClassicsHeader bbtHeader;

  /**
   * Receives the constructor's name parameter. The subclass attaches its click handler to this
   * view.
   */
  @NonNull
  public final TextView publishView;

  @NonNull
  public final BBT_RefreshLayout refreshLayout;

  /**
   * Read by the subclass's binding pass. While it is null, the publish view has no click listener.
   */
  @Bindable
  protected CommunityArticleFragment communityArticleFragment;

  protected FragmentCommunityArticleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout, LinearLayout loginLayout,
      RecyclerView recyclerView, ClassicsFooter footer, ClassicsHeader bbtHeader, TextView name,
      BBT_RefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = bbtHeader;
    this.rootLayout = loginLayout;
    this.recyclerView = recyclerView;
    this.footer = footer;
    this.bbtHeader = bbtHeader;
    this.publishView = name;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Implemented by the subclass, which stores the fragment, marks it dirty and requests a rebind.
   */
  public abstract void setCommunityArticleFragment(
      @Nullable CommunityArticleFragment communityArticleFragment);
}
