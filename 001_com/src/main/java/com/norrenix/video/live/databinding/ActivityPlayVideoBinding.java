/*
 * Holds the view references of the play-video screen and declares the activity setter that a
 * subclass implements. The constructor fills every field once, and the fields are final, so they
 * stay tied to one inflated layout. Several fields are second names for the same object, so code
 * may use either name and reach the same view or nested binding.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;
import com.norrenix.video.videoplayer.player.BBT_VideoView;

public abstract class ActivityPlayVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final FrameLayout videoFrame;

  /**
   * This is the nested binding of an included footer layout, not a view. Its own views and
   * variables are reached through it.
   */
  @NonNull
  public final NewsViewFooterLayoutBinding footerBinding;

  @NonNull
  public final View overlayView;

  @NonNull
  public final BBT_VideoView videoView;

  @NonNull
  public final LinearLayout playerContainer;

  @NonNull
  public final FrameLayout noVideoLayout;

  @NonNull
  public final View stateContainer;

  @NonNull
  public final NewsViewFooterLayoutBinding commentBar;

  /**
   * The arguments must come in exactly this order. noVideoLayout is filled from videoContainer,
   * which has no field of its own, while playerContainer, stateContainer and commentBar repeat
   * containerLayout, overlayView and footerBinding.
   */
  protected ActivityPlayVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout videoContainer, LinearLayout containerLayout, FrameLayout videoFrame,
      NewsViewFooterLayoutBinding footerBinding, View overlayView, BBT_VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.videoFrame = videoFrame;
    this.footerBinding = footerBinding;
    this.overlayView = overlayView;
    this.videoView = videoView;
    this.playerContainer = containerLayout;
    this.noVideoLayout = videoContainer;
    this.stateContainer = overlayView;
    this.commentBar = footerBinding;
  }

  /**
   * Unlike the other bases, this one declares no bindable activity field, so what happens to the
   * activity is left entirely to the implementation.
   */
  public abstract void setActivity(@Nullable PlayVideoActivity activity);
}
