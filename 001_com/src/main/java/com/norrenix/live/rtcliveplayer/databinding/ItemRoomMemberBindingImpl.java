/*
 * Binds a LiveUserInfo to the member row: the avatar and name views get values from the user,
 * while the role text and mute icon are only located, not bound. State lives in mDirtyFlags, where
 * bit 0x1 marks a new user and 0x2 a full invalidation. Setters and invalidateAll set bits and
 * request a rebind. executeBindings later reads and clears the bits under the instance lock, then
 * pushes the values to the views.
 */
package com.norrenix.live.rtcliveplayer.databinding;

import binding.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.liveroom.LiveUserInfo;

import com.norrenix.live.rtcliveplayer.R;

public class ItemRoomMemberBindingImpl extends ItemRoomMemberBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views with no binding expressions are found by id and given slots 3 to 5; slots 0 to 2 hold
    // the tagged root, avatar and name views.
    sViewsWithIds.put(R.id.live_member_avatar_ll, 3);
    sViewsWithIds.put(R.id.member_role_tv, 4);
    sViewsWithIds.put(R.id.mute_group_member_iv, 5);
  }

  public ItemRoomMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree into an array of 6 slots, one for each view listed for
    // this layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemRoomMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order decides which view each field gets; for example, slot 0 is the root row layout
    // and becomes memberLayout.
    super(bindingComponent, root, 0
        , (com.norrenix.video.apputils.glide.GlideImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        );
    // Clears the tags that mapping used to locate the bound views.
    this.avatar.setTag(null);
    this.memberLayout.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing drops any pending user bit. But 0x2 on its own still passes
        // the 0x3 mask, so every bound view is refreshed.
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
    if (BR.userInfo == variableId) {
      setUserInfo((LiveUserInfo) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setUserInfo(@Nullable LiveUserInfo UserInfo) {
    this.mUserInfo = UserInfo;
    // The field is written before the bit is set, so the next executeBindings sees the new user.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.userInfo);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and reset under the lock, so a setter racing with binding schedules a
    // fresh pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String userInfoUserName = null;
    LiveUserInfo userInfo = mUserInfo;
    java.lang.String userInfoUserAvatar = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null user both values stay null and are still pushed below, which clears
                // the avatar and name.
                if (userInfo != null) {
                    // read userInfo.userName
                    userInfoUserName = userInfo.userName;
                    // read userInfo.userAvatar
                    userInfoUserAvatar = userInfo.userAvatar;
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        LiveUserInfo.bindUserAvatar(this.avatar, userInfoUserAvatar);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userInfoUserName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
