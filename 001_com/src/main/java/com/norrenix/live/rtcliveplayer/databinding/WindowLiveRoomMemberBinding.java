/*
 * Declares the binding for the room-member popup. The popup is a drawer layout holding a
 * member-count header, a mute-all row, a refreshable list with classic header and footer, and a
 * dismiss text. It also holds a bindable LiveRoomMemberWindow whose handlers get wired to the
 * clickable texts. The generated subclass maps the inflated views into these fields and implements
 * setWindow.
 */
package com.norrenix.live.rtcliveplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.live.rtcliveplayer.widget.popupwindow.LiveRoomMemberWindow;
import com.norrenix.video.apputils.widget.bottompopupwiew.PopupDrawerLayout;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

public abstract class WindowLiveRoomMemberBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout allMemberLayout;

  @NonNull
  public final PopupDrawerLayout drawerLayout;

  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final LinearLayout muteAllLayout;

  @NonNull
  public final TextView muteAllText;

  @NonNull
  public final BBT_RefreshLayout refreshLayout;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final RelativeLayout roomMemberLayout;

  @NonNull
  public final TextView roomMemberNumText;

  @NonNull
  public final RecyclerView memberList;

  @Bindable
  protected LiveRoomMemberWindow mWindow;

  /**
   * Thirteen views arrive, in the order the subclass casts them. The header, divider and count row
   * layout are received but given no fields, so any parameter change must be mirrored in that
   * super call.
   */
  protected WindowLiveRoomMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout allMemberRl, PopupDrawerLayout drawerLayout, ClassicsFooter footer,
      ClassicsHeader header, LinearLayout muteAllLl, TextView muteAllMemberLl, BBT_RefreshLayout refreshLayout,
      TextView dismissTv, View roomMemberDivider, RelativeLayout roomMemberLl,
      LinearLayout roomMemberNumLl, TextView roomMemberNumTv, RecyclerView roomMemberRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allMemberLayout = allMemberRl;
    this.drawerLayout = drawerLayout;
    this.footer = footer;
    this.muteAllLayout = muteAllLl;
    this.muteAllText = muteAllMemberLl;
    this.refreshLayout = refreshLayout;
    this.closeText = dismissTv;
    this.roomMemberLayout = roomMemberLl;
    this.roomMemberNumText = roomMemberNumTv;
    this.memberList = roomMemberRv;
  }

  public abstract void setWindow(@Nullable LiveRoomMemberWindow window);
}
