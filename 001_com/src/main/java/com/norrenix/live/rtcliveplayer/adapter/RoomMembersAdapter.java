/*
 * Binds live-room members into item_room_member rows and runs each row's mute countdown. During
 * Bind, each view holder reads the adapter's editable flag and uses its shared main-thread Handler
 * to post a runnable that clears the mute indicator after userMuteTime seconds. pendingRunnables
 * records those runnables by adapter position, so a later bind can cancel the earlier one. Clicks
 * on the avatar or the mute icon go to the listener with the row position, and clearPending drops
 * every scheduled countdown.
 */
package com.norrenix.live.rtcliveplayer.adapter;

import model.PlayModel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.liveroom.LiveUserInfo;

import com.norrenix.live.rtcliveplayer.R;
import com.norrenix.live.rtcliveplayer.databinding.ItemRoomMemberBinding;
import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.timeutil.OnItemClickListener;

public class RoomMembersAdapter extends BaseRecycleViewAdapter<LiveUserInfo, RecycleViewHolder<LiveUserInfo>> {
  private OnItemClickListener itemClickListener;
  /**
   * Keyed by adapter position. A rebind overwrites the entry, and an entry is not removed when its
   * runnable runs.
   */
  private Map<Integer, Runnable> pendingRunnables = new HashMap<>();
  private Handler handler = new Handler(Looper.getMainLooper());
  private boolean editable;

  public RoomMembersAdapter(Context context, @NonNull List<LiveUserInfo> data) {
    super(context, data);
  }

  private void cancelPending(int position) {
    if (pendingRunnables == null) {
      return;
    }
    Runnable runnable = pendingRunnables.get(position);
    handler.removeCallbacks(runnable);
  }

  public void clearPending() {

    pendingRunnables.clear();
    // A null token makes the Handler drop every pending callback and message, including runnables
    // no longer held in the map.
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * Read in Bind, so a change shows only on rows bound afterwards.
   */
  public void setEditable(boolean v) {
    editable = v;
  }

  /**
   * The listener is copied into each holder when the holder is created, so it must be set before
   * rows are created to reach them.
   */
  public void setOnItemClickListener(OnItemClickListener v) {
    itemClickListener = v;
  }

  @NonNull
  @Override
  public RecycleViewHolder<LiveUserInfo> onCreateViewHolder(@NonNull ViewGroup parent,
                                                            int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_room_member, parent, false);
    return new RoomMembersViewHolder(itemView, itemClickListener);
  }

  public class RoomMembersViewHolder extends RecycleViewHolder<LiveUserInfo> implements View.OnClickListener {

    private OnItemClickListener itemClickListener;

    private ItemRoomMemberBinding binding;

    private Runnable muteRunnable;

    public RoomMembersViewHolder(final View v, OnItemClickListener listener) {
      super(v);
      binding = DataBindingUtil.bind(v);
      binding.avatar.setOnClickListener(this);
      binding.muteIcon.setOnClickListener(this);
      this.itemClickListener = listener;
    }

    @Override
    public void Bind(@NonNull LiveUserInfo userInfo) {
      // A recycled holder may still have a countdown from its previous row. Removing it stops that
      // runnable from clearing the new row's icon.
      if (muteRunnable != null) {
        handler.removeCallbacks(muteRunnable);
        muteRunnable = null;
      }
      binding.setUserInfo(userInfo);
      binding.roleText.setVisibility(userInfo.userRole == PlayModel.ROLE_HOST ? View.VISIBLE : View.GONE);
      // The mute toggle appears only in edit mode and never on the host's row.
      binding.muteIcon.setVisibility(editable && userInfo.userRole != PlayModel.ROLE_HOST ? View.VISIBLE : View.GONE);
      binding.muteIcon.setActivated(userInfo.userMuteTime > 0);
      if (userInfo.userMuteTime > 0) {
        cancelPending(getAdapterPosition());
        // Clears the mute indicator once the mute time (in seconds) has elapsed
        Runnable r = new Runnable() {
          @Override
          public void run() {
            userInfo.userMuteTime = 0;
            binding.muteIcon.setActivated(false);
          }
        };
        pendingRunnables.put(getAdapterPosition(), r);
        muteRunnable = r;
        // The delay is in milliseconds, so a userMuteTime of 30 posts the clear 30000 ms later.
        // The runnable also sets the model's mute time to 0, so a later bind shows the row as
        // unmuted.
        handler.postDelayed(r, userInfo.userMuteTime * 1000);
      } else {
        cancelPending(getAdapterPosition());
      }

      // Pushes the bound userInfo into the views now rather than on the next frame, so a recycled
      // row does not briefly show old data.
      binding.executePendingBindings();
    }

    @Override
    public void onClick(View v) {
      if (itemClickListener != null) {
        itemClickListener.onItemClick(v, getAdapterPosition());
      }
    }
  }
}
