// Stands in for TRTC's TRTCCloud (com.tencent.trtc), the real-time audio and video engine, which
// is not served. The stand-in captures and sends no media. It keeps, in memory and shared by every
// client of the process, who is in which room and whose video is on, and tells the other clients
// in a room when a user's video becomes available or goes away, as TRTC does. Each instance is
// one client (device); sharedInstance() is this process's, and a test plays another device with
// an instance of its own. Events are delivered on the main thread.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TRTCCloud {
    private static final Map<Integer, LinkedHashMap<String, TRTCCloud>> ROOMS = new HashMap<>();
    private static TRTCCloud sharedInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private String userId;
    private int roomId = -1;
    private int role = TRTCCloudDef.TRTCRoleAudience;
    private boolean cameraOn;
    private boolean frontCamera = true;
    private boolean videoMuted;
    private boolean screenSharing;
    private boolean videoAvailable;
    private boolean localAudioMuted;
    private boolean allRemoteAudioMuted;
    private int audioRoute = TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER;
    private int playoutVolume = 100;
    private String recordingPath;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private final Map<String, Boolean> remoteAudioMuted = new HashMap<>();

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TRTCCloud();
        }
        return sharedInstance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /**
     * Only onUserVideoAvailable is ever reported; TRTC also calls onEnterRoom with the result of
     * entering and onRemoteUserEnterRoom for anchors, which this stub never does.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        synchronized (ROOMS) {
            leave();
            userId = params.userId;
            roomId = params.roomId;
            role = params.role;
            LinkedHashMap<String, TRTCCloud> members = ROOMS.get(roomId);
            if (members == null) {
                members = new LinkedHashMap<>();
                ROOMS.put(roomId, members);
            }
            members.put(userId, this);
            final List<String> publishing = new ArrayList<>();
            for (TRTCCloud other : members.values()) {
                if (other != this && other.videoAvailable) {
                    publishing.add(other.userId);
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        for (String id : publishing) {
                            listener.onUserVideoAvailable(id, true);
                        }
                    }
                }
            });
            updateVideo();
        }
    }

    /**
     * No onExitRoom is delivered, unlike TRTC, which reports leaving the room through that
     * callback.
     */
    public void exitRoom() {
        synchronized (ROOMS) {
            leave();
        }
    }

    /**
     * No onSwitchRole callback follows, unlike TRTC, which reports the outcome of the role switch
     * through it.
     */
    public void switchRole(int role) {
        synchronized (ROOMS) {
            this.role = role;
            updateVideo();
        }
    }

    /**
     * The view is ignored; TRTC renders the local camera preview into it.
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        synchronized (ROOMS) {
            this.frontCamera = frontCamera;
            cameraOn = true;
            updateVideo();
        }
    }

    public void stopLocalPreview() {
        synchronized (ROOMS) {
            cameraOn = false;
            updateVideo();
        }
    }

    public void muteLocalVideo(int streamType, boolean mute) {
        synchronized (ROOMS) {
            videoMuted = mute;
            updateVideo();
        }
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        remoteAudioMuted.put(userId, mute);
    }

    public void muteAllRemoteAudio(boolean mute) {
        allRemoteAudioMuted = mute;
    }

    /**
     * The view is only stored and nothing is drawn, unlike TRTC, which renders the user's stream
     * in it.
     */
    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId, int streamType) {
        remoteViews.remove(userId);
    }

    public void stopAllRemoteView() {
        remoteViews.clear();
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public void setAudioPlayoutVolume(int volume) {
        playoutVolume = volume;
    }

    /**
     * Does nothing, unlike TRTC, where it sets the SDK's log output level.
     */
    public void setLogLevel(int level) {
    }

    public void startScreenCapture(int streamType, TRTCCloudDef.TRTCVideoEncParam encParams,
                                   TRTCCloudDef.TRTCScreenShareParams shareParams) {
        synchronized (ROOMS) {
            screenSharing = true;
            updateVideo();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onScreenCaptureStarted();
                }
            }
        });
    }

    public void stopScreenCapture() {
        synchronized (ROOMS) {
            if (!screenSharing) {
                return;
            }
            screenSharing = false;
            updateVideo();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onScreenCaptureStopped(0);
                }
            }
        });
    }

    /**
     * Only the path is kept and no file is written, unlike TRTC, which records the local audio and
     * video into it.
     */
    public void startLocalRecording(TRTCCloudDef.TRTCLocalRecordingParams params) {
        recordingPath = params.filePath;
    }

    public void stopLocalRecording() {
        recordingPath = null;
    }

    private void leave() {
        if (roomId < 0) {
            return;
        }
        LinkedHashMap<String, TRTCCloud> members = ROOMS.get(roomId);
        boolean wasAvailable = videoAvailable;
        videoAvailable = false;
        if (members != null) {
            members.remove(userId);
            if (wasAvailable) {
                notifyOthers(members, false);
            }
            if (members.isEmpty()) {
                ROOMS.remove(roomId);
            }
        }
        roomId = -1;
        remoteViews.clear();
    }

    /**
     * Video is sent while an anchor in a room has its camera on and unmuted, or shares its screen.
     */
    private void updateVideo() {
        boolean available = roomId >= 0 && role == TRTCCloudDef.TRTCRoleAnchor
                && ((cameraOn && !videoMuted) || screenSharing);
        if (available == videoAvailable) {
            return;
        }
        videoAvailable = available;
        LinkedHashMap<String, TRTCCloud> members = ROOMS.get(roomId);
        if (members != null) {
            notifyOthers(members, available);
        }
    }

    private void notifyOthers(Map<String, TRTCCloud> members, final boolean available) {
        final String id = userId;
        for (final TRTCCloud other : members.values()) {
            if (other == this) {
                continue;
            }
            other.post(new Runnable() {
                @Override
                public void run() {
                    if (other.listener != null) {
                        other.listener.onUserVideoAvailable(id, available);
                    }
                }
            });
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
