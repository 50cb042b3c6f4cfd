/*
 * Abstract binding for a profile login layout: it exposes the avatar, header, name and three item
 * views as fields. It also holds a user info and a fragment as bindable variables. Both variables
 * are changed only through abstract setters that subclasses implement.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.fragment.ui.MineFragment;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;

public abstract class MineLoginLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout firstItemLayout;

  @NonNull
  public final LinearLayout secondItemLayout;

  @NonNull
  public final LinearLayout thirdItemLayout;

  /**
   * Bindable user variable; it stays null until a setter assigns it.
   */
  @Bindable
  protected UserInfo mUserInfo;

  /**
   * Bindable fragment variable; it likewise stays null until assigned.
   */
  @Bindable
  protected MineFragment mMineFragment;

  /**
   * Stores six of the views it receives after the base constructor records the root and the field
   * count.
   */
  protected MineLoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, RelativeLayout headerLayout, RelativeLayout infoLayout,
      TextView nameText, LinearLayout firstItemLayout, LinearLayout secondItemLayout,
      LinearLayout thirdItemLayout, TextView messageImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.headerLayout = headerLayout;
    this.nameText = nameText;
    this.firstItemLayout = firstItemLayout;
    this.secondItemLayout = secondItemLayout;
    this.thirdItemLayout = thirdItemLayout;
  }

  public abstract void setMineFragment(@Nullable MineFragment mineFragment);

  public abstract void setUserInfo(@Nullable UserInfo userInfo);
}
