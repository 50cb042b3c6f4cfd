/*
 * Abstract overlay base for live-room controls, holding the LiveController that subclasses forward
 * user actions to. Hiding goes through HideRunnable, which calls hideController(200) and so
 * reaches the subclass's animateHide. cancelHide removes that runnable from the view's message
 * queue. The abstract setters let callers push recording, role, screen-capture, link-mic,
 * member-count, room and chat state into whichever subclass is shown.
 */
package com.norrenix.live.rtcliveplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import model.PlayModel;

import control.LiveController;

import chat.ChatMessage;

import java.lang.ref.WeakReference;

abstract public class BBT_LiveControllerBase extends RelativeLayout {
  protected LiveController liveController;

  protected HideRunnable hideRunnable;

  public BBT_LiveControllerBase(@NonNull Context context,
                                @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public BBT_LiveControllerBase(@NonNull Context context,
                                @Nullable AttributeSet attrs,
                                int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // init runs only from this constructor. A subclass must chain to it for hideRunnable to be
    // created and for its own init override to run.
    init(context);
  }

  public void hideController(int delay) {
    animateHide(delay);
  }

  protected void init(Context context) {
    hideRunnable = new HideRunnable(this);

    GestureDetector mDetector = new GestureDetector(getContext(), new GestureListener());
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {

    return super.dispatchTouchEvent(ev);
  }

  abstract void animateHide(int t);

  public void cancelHide() {
    // hideRunnable stays null until init has run.
    if (hideRunnable != null) {
      removeCallbacks(hideRunnable);
    }
  }

  public void startTimer() {
  }

  abstract public boolean getRecordIsActivated();

  abstract public void setRoleType(int isSelf);

  abstract public void setScreenCapture(boolean screenCapture);

  abstract public void setLinkMic(boolean linkMic);

  abstract public void setRoomMemberSize(int size);

  abstract public void setLiveInfo(PlayModel info);

  abstract public void addMessage(ChatMessage message);

  /**
   * The default is non-interactive, and subclasses may override it.
   */
  public boolean isInteractive() {
    return false;
  }

  public void setLiveController(LiveController liveController) {
    this.liveController = liveController;
  }

  /**
   * Returns false for double taps and true for confirmed single taps. The other callbacks keep the
   * base defaults.
   */
  private class GestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDown(MotionEvent e) {
      return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      return super.onSingleTapUp(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
      return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
      return true;
    }
  }

  protected class HideRunnable implements Runnable {
    /**
     * The weak reference lets a queued hide run without keeping a detached controller alive. run
     * does nothing once the controller has been collected.
     */
    WeakReference<BBT_LiveControllerBase> controllerRef;

    HideRunnable(BBT_LiveControllerBase controller) {
      controllerRef = new WeakReference<>(controller);
    }

    @Override
    public void run() {
      if (controllerRef == null || controllerRef.get() == null) {
        return;
      }
      controllerRef.get().hideController(200);
    }
  }
}
