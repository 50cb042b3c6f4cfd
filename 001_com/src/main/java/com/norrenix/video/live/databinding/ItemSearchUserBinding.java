/*
 * Abstract base for a user search row. The protected constructor keeps six views in public final
 * fields, and subclasses implement setUser to fill the bindable mUser and refresh the row.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.apputils.widget.BBT_ProgressButton;
import com.norrenix.video.apputils.widget.CircleImageView;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;

public abstract class ItemSearchUserBinding extends ViewDataBinding {
  @NonNull
  public final BBT_ProgressButton mProgressButton;

  @NonNull
  public final TextView mNameView;

  @NonNull
  public final TextView mDescView;

  @NonNull
  public final GlideImageView mAvatarView;

  @NonNull
  public final TextView mFollowView;

  @NonNull
  public final RelativeLayout mRootLayout;

  /**
   * Stays null until setUser is called, and subclasses bind the row from this field.
   */
  @Bindable
  protected UserInfo mUser;

  /**
   * Takes eight view arguments in a fixed order that must match the order in which a subclass
   * pulls views from its bindings array.
   */
  protected ItemSearchUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BBT_ProgressButton ProgressButton, FrameLayout FollowLayout, TextView NameView,
      TextView DescView, GlideImageView AvatarView, TextView FollowView, RelativeLayout RootLayout,
      CircleImageView circleImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mProgressButton = ProgressButton;
    this.mNameView = NameView;
    this.mDescView = DescView;
    this.mAvatarView = AvatarView;
    this.mFollowView = FollowView;
    this.mRootLayout = RootLayout;
  }

  public abstract void setUser(@Nullable UserInfo User);
}
