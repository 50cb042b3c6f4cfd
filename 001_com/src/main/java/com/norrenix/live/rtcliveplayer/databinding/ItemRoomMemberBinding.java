/*
 * Declares the binding for one room-member list row. It holds typed references to the row's
 * avatar, container layout, name text, role text and mute icon, plus a bindable user-info
 * variable. The generated subclass below fills these fields from its view array and implements
 * setUserInfo to schedule a rebind.
 */
package com.norrenix.live.rtcliveplayer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.liveroom.LiveUserInfo;

import com.norrenix.video.apputils.glide.GlideImageView;

public abstract class ItemRoomMemberBinding extends ViewDataBinding {
  @NonNull
  public final GlideImageView avatar;

  @NonNull
  public final RelativeLayout memberLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final ImageView muteIcon;

  @Bindable
  protected LiveUserInfo mUserInfo;

  /**
   * Only five of the six views passed in are kept as fields. The parameter order must stay in step
   * with the casts in the subclass's super call.
   */
  protected ItemRoomMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlideImageView avatar, RelativeLayout liveMemberAvatarLl, RelativeLayout memberLayout,
      TextView nickNameTv, TextView memberRoleTv, ImageView muteGroupMemberIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.memberLayout = memberLayout;
    this.nameText = nickNameTv;
    this.roleText = memberRoleTv;
    this.muteIcon = muteGroupMemberIv;
  }

  public abstract void setUserInfo(@Nullable LiveUserInfo userInfo);
}
