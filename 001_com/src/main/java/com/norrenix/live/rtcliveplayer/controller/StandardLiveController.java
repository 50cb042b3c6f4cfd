/*
 * Concrete live-room overlay that inflates a top bar (title, elapsed time, exit), a bottom bar of
 * camera, audio, recording, screen-share, chat, member and link-mic buttons, and a chat message
 * list. A button click toggles the view's activated state, which holds the current on/off state,
 * and reports it to the LiveController set on the base class. setRoleType seeds those states and
 * hides controls according to role. startTimer runs a background Timer that counts seconds and
 * posts the formatted duration to the UI thread, and cancelHide stops it along with any pending
 * hide. Chat messages are appended on the UI thread and trimmed once the list passes 1000.
 */
package com.norrenix.live.rtcliveplayer.controller;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenix.live.rtcliveplayer.R;

import model.PlayModel;

import app.format.DurationFormat;

import app.timeutil.StatusBarUtils;
import util.ThreadUtils;

import chat.ChatMessage;
import chat.ChatMessageAdapter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class StandardLiveController extends BBT_LiveControllerBase implements View.OnClickListener {
  /**
   * Counts whole seconds since startTimer first ran. It is incremented on the timer thread and
   * read on the UI thread. It is not reset when the timer is cancelled, so a later startTimer
   * continues from the old count.
   */
  protected long elapsedSeconds = 0;
  private TextView videoTv;
  private TextView audioTv;
  private TextView voiceTv;
  private TextView timeTv;
  private TextView recordTv;
  private TextView titleTv;
  private TextView switchCameraTv;
  private TextView memberTv;
  private ImageView exitIv;
  private ImageView shareScreenIv;
  private ImageView chatIv;
  private ImageView linkMicIv;
  private RelativeLayout topLayout;
  private LinearLayout bottomLayout;
  private Timer timer;
  private ChatMessageAdapter messageAdapter;
  private ArrayList<ChatMessage> messages;
  private ListView messageList;

  public StandardLiveController(@NonNull Context context) {
    // Each constructor chains to the three-argument one, whose super call runs init.
    this(context, null);
  }

  public StandardLiveController(@NonNull Context context,
                                @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StandardLiveController(@NonNull Context context,
                                @Nullable AttributeSet attrs,
                                int defStyleAttr) {
    super(context, attrs, defStyleAttr);

  }

  @Override
  protected void init(Context context) {
    // Calling super first creates hideRunnable before the views are inflated.
    super.init(context);

    inflate(context, R.layout.layout_live_controller_base, this);

    videoTv = findViewById(R.id.live_video_tv);
    audioTv = findViewById(R.id.live_audio_tv);
    voiceTv = findViewById(R.id.live_voice_tv);
    recordTv = findViewById(R.id.live_record_tv);
    titleTv = findViewById(R.id.live_title_tv);
    timeTv = findViewById(R.id.live_time_tv);
    switchCameraTv = findViewById(R.id.live_switch_camera_tv);
    memberTv = findViewById(R.id.live_member_tv);
    exitIv = findViewById(R.id.live_exit_iv);
    shareScreenIv = findViewById(R.id.share_screen_iv);
    chatIv = findViewById(R.id.chat_iv);
    topLayout = findViewById(R.id.live_room_top_layout);
    bottomLayout = findViewById(R.id.live_room_bottom_layout);
    messageList = findViewById(R.id.lv_im_msg);
    linkMicIv = findViewById(R.id.live_link_mic_iv);

    messages = new ArrayList<>();
    messageAdapter = new ChatMessageAdapter(context, messageList, messages);

    messageList.setAdapter(messageAdapter);

    bindClicks();

    // The top padding adds the status bar height to 6 dp so the title bar sits below the status
    // bar. For example, at density 3 with a 72 px bar this gives 72 + 18 = 90 px.
    topLayout.setPadding(dpToPx(getContext(), 10),
            StatusBarUtils.getStatusBarHeight(getContext().getApplicationContext()) + dpToPx(getContext(), 6),
            dpToPx(getContext(), 10),
            dpToPx(getContext(), 6));
  }

  @Override
  public void addMessage(final ChatMessage message) {
    // Posting to the UI thread lets callers on any thread add messages, while the list and adapter
    // are touched only on that thread.
    ThreadUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Trim the oldest messages once the list grows too long
        if (messages.size() > 1000) {
          while (messages.size() > 900) {
            messages.remove(0);
          }
        }
        messages.add(message);
        messageAdapter.notifyDataSetChanged();
      }
    });

  }

  @Override
  public boolean isInteractive() {
    return super.isInteractive();
  }

  @Override
  void animateHide(int delay) {
    // The top bar slides up by its own height in 300 ms and the bottom bar slides down by the full
    // screen height in 1000 ms, moving both off screen. The views stay laid out and are only
    // translated.
    topLayout.animate()
            .translationY(-topLayout.getHeight())
            .setDuration(300)
            .start();
    bottomLayout.animate()
            .translationY(getScreenHeight())
            .setDuration(1000)
            .start();
  }

  @Override
  public void cancelHide() {
    super.cancelHide();
    // Nulling the timer lets startTimer create a fresh one, because a cancelled Timer cannot be
    // scheduled again.
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  @Override
  public void startTimer() {
    super.startTimer();
    // Repeated calls while the timer runs are ignored. The daemon Timer ticks first after 1000 ms
    // and then every 1000 ms.
    if (timer == null) {
      timer = new Timer(true);
      timer.schedule(new TimerTask() {
        @Override
        public void run() {
          elapsedSeconds++;
          // The tick runs on the Timer thread, so the text update is posted to the UI thread.
          ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              timeTv.setText(DurationFormat.formatDuration(elapsedSeconds));
            }
          });
        }
      }, 1000, 1000);
    }
  }

  @Override
  public boolean getRecordIsActivated() {
    return recordTv.isActivated();
  }

  public int getScreenHeight() {
    Resources resources = getContext().getApplicationContext().getResources();
    // Returns 0 when resources or display metrics are unavailable.
    if (resources == null) {
      return 0;
    }
    DisplayMetrics dm = resources.getDisplayMetrics();
    if (dm == null) {
      return 0;
    }
    return dm.heightPixels;
  }

  public int dpToPx(Context context, float dip) {
    float scale = getDisplayMetrics(context).density;
    // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
    // 0.5 = 28 px.
    return (int) (dip * scale + 0.5f);
  }

  public DisplayMetrics getDisplayMetrics(Context context) {
    // Reads metrics from the window service's default display rather than from the context's
    // resources.
    Display display = ((WindowManager) context
            .getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);
    return metrics;
  }

  protected void bindClicks() {
    videoTv.setOnClickListener(this);
    audioTv.setOnClickListener(this);
    voiceTv.setOnClickListener(this);
    recordTv.setOnClickListener(this);
    switchCameraTv.setOnClickListener(this);
    memberTv.setOnClickListener(this);
    exitIv.setOnClickListener(this);
    shareScreenIv.setOnClickListener(this);
    chatIv.setOnClickListener(this);
    linkMicIv.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int vid = v.getId();
    Log.i("onClick", "onClick" + vid);
    // In the video, audio and voice branches the controller gets the state from before the flip.
    // The view then flips and its label follows the new state.
    if (vid == R.id.live_video_tv) {
      liveController.onMemberMute(0, v.isActivated());
      v.setActivated(!v.isActivated());
      if (v.isActivated()) {
        videoTv.setText(getResources().getString(R.string.str_turn_off_camera));
      } else {
        videoTv.setText(getResources().getString(R.string.str_turn_on_camera));
      }
    } else if (vid == R.id.live_record_tv) {
      // Recording is told the new state (the inverse of the current one) rather than the old one.
      liveController.onRecord(!v.isActivated());
      v.setActivated(!v.isActivated());
      if (v.isActivated()) {
        recordTv.setText(getResources().getString(R.string.str_stop_recording));
      } else {
        recordTv.setText(getResources().getString(R.string.str_continue_recording));
      }
    } else if (vid == R.id.live_audio_tv) {
      liveController.onMuteAnchor(v.isActivated());
      v.setActivated(!v.isActivated());
      if (v.isActivated()) {
        audioTv.setText(getResources().getString(R.string.str_mute_audio));
      } else {
        audioTv.setText(getResources().getString(R.string.str_relieve_mute_audio));
      }
    } else if (vid == R.id.live_voice_tv) {
      liveController.onMuteAll(v.isActivated());
      v.setActivated(!v.isActivated());
      if (v.isActivated()) {
        voiceTv.setText(getResources().getString(R.string.str_mute_audio));
      } else {
        voiceTv.setText(getResources().getString(R.string.str_relieve_mute_audio));
      }
    } else if (vid == R.id.live_switch_camera_tv) {
      liveController.onPauseStream();
    } else if (vid == R.id.live_member_tv) {
      liveController.onShowMemberList();
    } else if (vid == R.id.share_screen_iv) {
      // Screen share and link mic do not flip their own state here. setScreenCapture and
      // setLinkMic set it when the caller reports the result.
      liveController.onScreenCapture(!v.isActivated());
    } else if (vid == R.id.chat_iv) {
      liveController.onShowMessageInput();
    } else if (vid == R.id.live_exit_iv) {
      liveController.onClose();
    } else if (vid == R.id.live_link_mic_iv) {
      liveController.onLinkMic(v.isActivated());
    }
  }

  @Override
  public void setLinkMic(boolean linkMic) {
    // The switch-camera button is shown only while linked. Otherwise it is kept INVISIBLE rather
    // than GONE, so it still takes up its space in the layout.
    if (linkMic) {
      linkMicIv.setActivated(true);
      switchCameraTv.setVisibility(VISIBLE);
    } else {
      linkMicIv.setActivated(false);
      switchCameraTv.setVisibility(INVISIBLE);
    }
  }

  @Override
  public void setLiveInfo(PlayModel liveInfoFrag) {
    // The title shows the name followed by the id in parentheses, e.g. "Room(1024)".
    titleTv.setText(liveInfoFrag.roomName + "(" + liveInfoFrag.roomId + ")");
  }

  @Override
  public void setRoleType(int roleType) {
    // Resets every toggle to its starting state before role visibility is applied: audio, video
    // and voice on; recording, screen share and link mic off.
    audioTv.setActivated(true);
    videoTv.setActivated(true);
    recordTv.setActivated(false);
    shareScreenIv.setActivated(false);
    voiceTv.setActivated(true);
    linkMicIv.setActivated(false);

    // Audience members lose the camera, audio, share and record controls, and the host loses the
    // voice and link-mic controls.
    switchCameraTv.setVisibility(roleType == PlayModel.ROLE_AUDIENCE ? INVISIBLE : VISIBLE);
    videoTv.setVisibility(roleType == PlayModel.ROLE_AUDIENCE ? GONE : VISIBLE);
    audioTv.setVisibility(roleType == PlayModel.ROLE_AUDIENCE ? GONE : VISIBLE);
    voiceTv.setVisibility(roleType == PlayModel.ROLE_HOST ? GONE : VISIBLE);
    shareScreenIv.setVisibility(roleType == PlayModel.ROLE_AUDIENCE ? GONE : VISIBLE);
    recordTv.setVisibility(roleType == PlayModel.ROLE_AUDIENCE ? GONE : VISIBLE);
    linkMicIv.setVisibility(roleType == PlayModel.ROLE_HOST ? GONE : VISIBLE);
  }

  @Override
  public void setRoomMemberSize(int size) {
    // The count is passed as the format argument of str_online.
    memberTv.setText(getResources().getString(R.string.str_online, size));
  }

  @Override
  public void setScreenCapture(boolean screenCapture) {

    if (screenCapture) {
      shareScreenIv.setActivated(true);
    } else {
      shareScreenIv.setActivated(false);
    }

  }

}
