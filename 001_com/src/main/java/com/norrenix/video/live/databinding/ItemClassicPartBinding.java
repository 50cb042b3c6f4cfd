/*
 * Declares the views and the data of a list row that pairs a cover image and a video view with
 * title, author, time and count text views, plus a bindable VInfo. A concrete subclass passes the
 * six views from its slot array to the constructor and implements setInfo to show the info.
 * Callers reach the views directly through the public final fields.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.videoplayer.player.BBT_VideoView;

public abstract class ItemClassicPartBinding extends ViewDataBinding {
  /**
   * Protected so the subclass that implements setInfo can store the info and read it when it
   * rebinds.
   */
  @Bindable
  protected VInfo mInfo;

  @NonNull
  public final GlideImageView coverImage;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final BBT_VideoView videoView;

  @NonNull
  public final TextView countView;

  /**
   * Each view is stored once. The fields are final, so they point at these views for the life of
   * the binding.
   */
  protected ItemClassicPartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlideImageView coverImage, TextView titleView, TextView authorView, TextView timeView,
      BBT_VideoView videoView, TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleView = titleView;
    this.authorView = authorView;
    this.timeView = timeView;
    this.videoView = videoView;
    this.countView = countView;
  }

  /**
   * Abstract, so the concrete binding decides how the info's values reach the views. Null is
   * accepted.
   */
  public abstract void setInfo(@Nullable VInfo info);
}
