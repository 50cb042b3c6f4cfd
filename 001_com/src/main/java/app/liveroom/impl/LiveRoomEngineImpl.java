/*
 * Maps the app's live-room calls onto a chat SDK group and a video SDK room. login stores the
 * credentials; startRoom (anchor) or queryRoomInfo (viewer) then fill roomId and ownerId, which
 * most later calls require and which destroy or a dismissed group clear. Three SDK listeners,
 * registered once in the constructor, turn video availability, member changes and messages for the
 * current room into LiveRoomListener calls. A viewer's link-mic request is held in
 * joinAnchorCallback and settled by the owner's one-to-one answer or by a timer on mainHandler,
 * whichever comes first.
 */
package app.liveroom.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.data.UserInfo2;
import app.liveroom.CreateRoomParam;
import app.liveroom.LiveRoomConfig;
import app.liveroom.LiveRoomEngine;
import app.liveroom.LiveRoomListener;
import app.liveroom.LiveUserInfo;
import app.liveroom.ResultCallback;
import app.liveroom.RoomListCallback;

/**
 * The live room engine: a room is an IM group (members, chat, mutes, link-mic signalling) and a
 * TRTC room (video and sound) with the same id. The anchor creates both and owns the group;
 * viewers join them. Results and events arrive on the main thread; a result code of 0 is success.
 * <p>
 * Several engine calls carry the names of other operations; what each does is said at the call:
 * removeUser sends a chat text, joinRoom mutes and pushStream unmutes, pullStream asks the anchor
 * to link the mic, updateStream answers that request, getRoomInfo ends a viewer's link, getUserInfo
 * stops showing a user's video, getRoomList stops publishing, setRemoteAudio records.
 */
public class LiveRoomEngineImpl extends LiveRoomEngine {
    private static final String TAG = "LiveRoomEngineImpl";
    // One-to-one signalling between a viewer and the anchor, sent as JSON custom messages.
    private static final String KEY_ACTION = "action";
    private static final String ACTION_REQUEST_JOIN_ANCHOR = "requestJoinAnchor";
    private static final String ACTION_RESPONSE_JOIN_ANCHOR = "responseJoinAnchor";
    private static final String ACTION_KICKOUT_JOIN_ANCHOR = "kickoutJoinAnchor";
    // Room custom messages carry a command and a text.
    private static final String KEY_CMD = "cmd";
    private static final String KEY_MESSAGE = "msg";
    /**
     * Also used when a user has no video or a JSON payload can't be built; -1 is shared with
     * CODE_REFUSED, so a caller tells these apart only by the message.
     */
    private static final int CODE_NOT_IN_ROOM = -1;
    private static final int CODE_REFUSED = -1;
    /**
     * Reported by the timer pullStream sets when the anchor never answers.
     */
    private static final int CODE_TIMEOUT = -2;

    /**
     * Created lazily by getInstance.
     */
    private static LiveRoomEngineImpl instance;

    /**
     * Runs the link-mic timeout on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TRTCCloud trtcCloud;
    private final V2TIMManager imManager;
    private LiveRoomListener listener;
    /**
     * Kept from login for enterTrtcRoom, so login must come before startRoom or queryRoomInfo.
     */
    private int sdkAppId;
    private String selfUserId;
    private String selfUserSig;
    /**
     * Group id of the current room, null when the engine is in none. Room operations fail with
     * CODE_NOT_IN_ROOM while it is null, and the listeners drop events for any other group.
     */
    private String roomId;
    /**
     * Owner of the current group. It decides isOwner and the role toUserInfo assigns, and it is
     * the only sender whose link-mic answers and kickouts are accepted.
     */
    private String ownerId;
    /**
     * Users whose video the video SDK has reported as available, so startRemoteView only opens
     * streams that exist; emptied whenever the video room is left.
     */
    private final Set<String> videoUsers = new HashSet<>();
    /**
     * At most one link-mic request is pending: this is its callback, and joinAnchorTimeout is the
     * timer that ends it.
     */
    private ResultCallback joinAnchorCallback;
    private Runnable joinAnchorTimeout;

    public static synchronized LiveRoomEngine getInstance(Context context) {
        // Synchronized so two threads can't each build an engine. The application context is used
        // so no activity is held, and contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new LiveRoomEngineImpl(TRTCCloud.sharedInstance(context.getApplicationContext()),
                    V2TIMManager.getInstance());
        }
        return instance;
    }

    /**
     * An engine on the given clients of the video and the chat service; one per device.
     */
    public LiveRoomEngineImpl(TRTCCloud trtcCloud, V2TIMManager imManager) {
        this.trtcCloud = trtcCloud;
        this.imManager = imManager;
        // The listener fields are declared further down but are initialized before this
        // constructor body runs, so none of them is null here.
        trtcCloud.setListener(trtcListener);
        imManager.addSimpleMsgListener(messageListener);
        imManager.addGroupListener(groupListener);
    }

    @Override
    public void setListener(LiveRoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void login(int sdkAppId, String userId, String userSig, LiveRoomConfig config, final ResultCallback callback) {
        this.sdkAppId = sdkAppId;
        this.selfUserId = userId;
        this.selfUserSig = userSig;
        // Only the chat login happens now; the stored credentials are used later to enter a video
        // room.
        imManager.login(userId, userSig, toCallback(callback));
    }

    @Override
    public void setProfile(String userName, String avatarUrl, ResultCallback callback) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(userName);
        info.setFaceUrl(avatarUrl);
        imManager.setSelfInfo(info, toCallback(callback));
    }

    /**
     * Logs out of the chat service.
     */
    @Override
    public void closeSession(ResultCallback callback) {
        imManager.logout(toCallback(callback));
    }

    /**
     * Creates the room as its anchor: the group first, then the video room.
     */
    @Override
    public void startRoom(final int roomId, CreateRoomParam createRoomParam, final ResultCallback callback) {
        // The group id asked for is the room number as text; roomId keeps the id the SDK hands
        // back.
        imManager.createGroup(V2TIMManager.GROUP_TYPE_AVCHATROOM, String.valueOf(roomId), createRoomParam.roomName,
                new V2TIMValueCallback<String>() {
                    @Override
                    public void onSuccess(String groupId) {
                        LiveRoomEngineImpl.this.roomId = groupId;
                        ownerId = selfUserId;
                        // Success is reported as soon as entry to the video room has been
                        // requested, without waiting for the video SDK to confirm it.
                        enterTrtcRoom(roomId, TRTCCloudDef.TRTCRoleAnchor);
                        result(callback, 0, "");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        result(callback, code, desc);
                    }
                });
    }

    @Override
    public void createRoom(int id, String name, String extra, LiveRoomConfig config, ResultCallback callback) {
        CreateRoomParam param = new CreateRoomParam();
        param.roomName = name;
        param.coverUrl = extra;
        // The name and extra go into a CreateRoomParam for startRoom.
        startRoom(id, param, callback);
    }

    /**
     * Enters a room someone started, as a viewer: joins its group and, knowing its anchor, its
     * video room. A room that was never started, or has ended, fails.
     */
    @Override
    public void queryRoomInfo(final int roomId, final ResultCallback callback) {
        final String groupId = String.valueOf(roomId);
        imManager.joinGroup(groupId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The group must be joined first; its info then names the owner that the viewer
                // needs for link-mic signals.
                imManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId),
                        new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                            @Override
                            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                                // Exactly one id was asked for, so the one result sits at index 0.
                                V2TIMGroupInfoResult info = results.get(0);
                                if (info.getResultCode() != 0) {
                                    result(callback, info.getResultCode(), "room not found");
                                    return;
                                }
                                LiveRoomEngineImpl.this.roomId = groupId;
                                ownerId = info.getGroupInfo().getOwner();
                                // A viewer enters as audience and sends nothing until
                                // startPublish.
                                enterTrtcRoom(roomId, TRTCCloudDef.TRTCRoleAudience);
                                result(callback, 0, "");
                            }

                            @Override
                            public void onError(int code, String desc) {
                                result(callback, code, desc);
                            }
                        });
            }

            @Override
            public void onError(int code, String desc) {
                result(callback, code, desc);
            }
        });
    }

    /**
     * No extra is sent with the signal, so the viewer's onKickedOut receives an empty reason.
     */
    @Override
    public void getRoomInfo(String userId, ResultCallback callback) {
        // Ends the given viewer's link with the anchor.
        sendSignal(userId, ACTION_KICKOUT_JOIN_ANCHOR, null, callback);
    }

    /**
     * A viewer leaves the room.
     */
    @Override
    public void leaveRoom(ResultCallback callback) {
        if (roomId == null) {
            result(callback, CODE_NOT_IN_ROOM, "not in a room");
            return;
        }
        // The video room is left before the group is quit; the callback reports only the quit.
        String groupId = roomId;
        leaveTrtcRoom();
        imManager.quitGroup(groupId, toCallback(callback));
    }

    /**
     * The anchor ends the room: everyone in it is told.
     */
    @Override
    public void stopRoom(ResultCallback callback) {
        if (roomId == null) {
            result(callback, CODE_NOT_IN_ROOM, "not in a room");
            return;
        }
        String groupId = roomId;
        leaveTrtcRoom();
        // Other members' engines receive this as onGroupDismissed and leave their own video room.
        imManager.dismissGroup(groupId, toCallback(callback));
    }

    @Override
    public void destroyRoom(ResultCallback callback) {
        // Same as stopRoom.
        stopRoom(callback);
    }

    /**
     * One page of the room's members, from nextSeq on (0 is the first page); the next page starts
     * at the nextSeq handed back, 0 when there is none.
     */
    @Override
    public void getMemberList(long nextSeq, final RoomListCallback callback) {
        if (roomId == null) {
            callback.onRoomList(CODE_NOT_IN_ROOM, 0, "not in a room", new ArrayList<LiveUserInfo>());
            return;
        }
        imManager.getGroupManager().getGroupMemberList(roomId, V2TIMGroupManager.V2TIM_GROUP_MEMBER_FILTER_ALL, nextSeq,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult memberResult) {
                        List<LiveUserInfo> users = new ArrayList<>();
                        // Mute end times are compared in seconds: a member muted until 90 seconds
                        // from now gets userMuteTime 90, and one whose mute has already ended gets
                        // 0.
                        long now = System.currentTimeMillis() / 1000;
                        for (V2TIMGroupMemberFullInfo member : memberResult.getMemberInfoList()) {
                            LiveUserInfo user = toUserInfo(member);
                            user.userMuteTime = Math.max(member.getMuteUntil() - now, 0);
                            users.add(user);
                        }
                        callback.onRoomList(0, memberResult.getNextSeq(), "", users);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // An error hands back an empty list and nextSeq 0, which also ends the
                        // caller's paging.
                        callback.onRoomList(code, 0, desc, new ArrayList<LiveUserInfo>());
                    }
                });
    }

    @Override
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView txCloudVideoView, ResultCallback callback) {
        // Reported as success right after the call.
        trtcCloud.startLocalPreview(frontCamera, txCloudVideoView);
        result(callback, 0, "");
    }

    @Override
    public void stopPreview() {
        trtcCloud.stopLocalPreview();
    }

    /**
     * Sends this device's camera and sound to the room; a viewer becomes a link-mic guest.
     */
    @Override
    public void startPublish(String streamId, ResultCallback callback) {
        if (roomId == null) {
            result(callback, CODE_NOT_IN_ROOM, "not in a room");
            return;
        }
        // Only the video role changes, and the result is reported at once.
        trtcCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
        result(callback, 0, "");
    }

    @Override
    public void getRoomList(ResultCallback callback) {
        // Stops publishing: a link-mic guest goes back to watching.
        if (!isOwner()) {
            // The anchor keeps its role so its own stream is not stopped.
            trtcCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);
        }
        result(callback, 0, "");
    }

    /**
     * Shows a user's video, which must be on.
     */
    @Override
    public void startRemoteView(String userId, TXCloudVideoView txCloudVideoView, ResultCallback callback) {
        // Fails until onUserVideoAvailable has listed the user.
        if (!videoUsers.contains(userId)) {
            result(callback, CODE_NOT_IN_ROOM, "no video from " + userId);
            return;
        }
        // Always the user's big stream.
        trtcCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, txCloudVideoView);
        result(callback, 0, "");
    }

    @Override
    public void stopRemoteView(String userId, ResultCallback callback) {
        trtcCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        result(callback, 0, "");
    }

    @Override
    public void getUserInfo(String userId, ResultCallback callback) {
        // Stops showing the user's video.
        stopRemoteView(userId, callback);
    }

    @Override
    public void removeUser(String message, ResultCallback callback) {
        // Sends a chat text to the room.
        if (roomId == null) {
            result(callback, CODE_NOT_IN_ROOM, "not in a room");
            return;
        }
        // Receivers get the text through onRecvGroupTextMessage and then onMessageReceived.
        imManager.sendGroupTextMessage(message, roomId, V2TIMManager.V2TIM_PRIORITY_NORMAL, toValueCallback(callback));
    }

    /**
     * Sends a custom message to the room: a command and its text.
     */
    @Override
    public void sendMessage(String cmd, String message, ResultCallback callback) {
        if (roomId == null) {
            result(callback, CODE_NOT_IN_ROOM, "not in a room");
            return;
        }
        // Sent as UTF-8 JSON with cmd and msg; onRecvGroupCustomMessage reads the same keys and
        // calls onInviteReceived.
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_CMD, cmd);
            json.put(KEY_MESSAGE, message);
        } catch (JSONException e) {
            result(callback, CODE_NOT_IN_ROOM, e.getMessage());
            return;
        }
        imManager.sendGroupCustomMessage(json.toString().getBytes(StandardCharsets.UTF_8), roomId,
                V2TIMManager.V2TIM_PRIORITY_NORMAL, toValueCallback(callback));
    }

    @Override
    public void sendCustomCommand(String command, String message, ResultCallback callback) {
        // Same as sendMessage.
        sendMessage(command, message, callback);
    }

    @Override
    public void joinRoom(boolean enabled, String userId, int seconds, ResultCallback callback) {
        // Mutes everyone but the anchor (enabled) or one member for the given seconds.
        setChatMute(enabled, userId, true, seconds, callback);
    }

    @Override
    public void pushStream(boolean enabled, String userId, ResultCallback callback) {
        // Lifts the mute of everyone (enabled) or of one member.
        setChatMute(enabled, userId, false, 0, callback);
    }

    /**
     * A viewer asks the anchor to link the mic. The answer comes back as 0 (accepted), -1
     * (refused, with the anchor's reason) or -2 when no answer comes within timeout seconds.
     */
    @Override
    public void pullStream(String reason, int timeout, final ResultCallback callback) {
        if (roomId == null || ownerId == null) {
            result(callback, CODE_NOT_IN_ROOM, "not in a room");
            return;
        }
        // The old timer is cancelled before the callback is replaced, so it can't fire and report
        // a timeout to the new caller; an earlier pending callback gets no result.
        cancelJoinAnchorTimeout();
        joinAnchorCallback = callback;
        joinAnchorTimeout = new Runnable() {
            @Override
            public void run() {
                // Both fields are cleared before reporting, so an answer that arrives late finds
                // nothing pending.
                ResultCallback pending = joinAnchorCallback;
                joinAnchorCallback = null;
                joinAnchorTimeout = null;
                result(pending, CODE_TIMEOUT, "timeout");
            }
        };
        // Seconds become milliseconds: a timeout of 15 waits 15000 ms, and the long multiply
        // cannot overflow int.
        mainHandler.postDelayed(joinAnchorTimeout, timeout * 1000L);
        JSONObject extra = new JSONObject();
        try {
            extra.put("reason", reason);
            extra.put("timeout", timeout);
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        // Sent without a callback, so a failed send shows up only as the timeout.
        sendSignal(ownerId, ACTION_REQUEST_JOIN_ANCHOR, extra, null);
    }

    @Override
    public void updateStream(String streamId, boolean enabled, String url) {
        // The anchor answers a viewer's link-mic request: the viewer's id, agreed, and the reason.
        JSONObject extra = new JSONObject();
        try {
            // The viewer accepts this only from the room owner; a missing agree key reads as
            // false, which is a refusal.
            extra.put("agree", enabled);
            extra.put("reason", url);
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        sendSignal(streamId, ACTION_RESPONSE_JOIN_ANCHOR, extra, null);
    }

    @Override
    public void pauseStream() {
        // Switches between the front and the back camera.
        trtcCloud.switchCamera();
    }

    /**
     * Turns the camera stream back on.
     */
    @Override
    public void resumeStream() {
        // Undoes setMemberMute(type, true) for the big stream.
        trtcCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false);
    }

    @Override
    public void setMemberMute(int memberId, boolean mute) {
        // Turns this device's video stream of the given type off or back on.
        trtcCloud.muteLocalVideo(memberId, mute);
    }

    @Override
    public void setUserMute(String userId, boolean mute) {
        // This device's microphone when the user is its own, else that user's sound here.
        if (userId != null && userId.equals(selfUserId)) {
            trtcCloud.muteLocalAudio(mute);
        } else {
            // A null userId also lands here.
            trtcCloud.muteRemoteAudio(userId, mute);
        }
    }

    @Override
    public void setMuteAll(boolean mute) {
        // Every other user's sound on this device.
        trtcCloud.muteAllRemoteAudio(mute);
    }

    @Override
    public void setRemoteAudio(String userId, boolean enabled) {
        // Records what this device sends into the given file path, or stops recording.
        if (enabled) {
            TRTCCloudDef.TRTCLocalRecordingParams params = new TRTCCloudDef.TRTCLocalRecordingParams();
            params.filePath = userId;
            trtcCloud.startLocalRecording(params);
        } else {
            trtcCloud.stopLocalRecording();
        }
    }

    @Override
    public void setVideoEncoding(int streamType, TRTCCloudDef.TRTCVideoEncParam encParam,
                                 TRTCCloudDef.TRTCScreenShareParams shareParams) {
        // Starts sharing the screen with these encoding settings.
        trtcCloud.startScreenCapture(streamType, encParam, shareParams);
    }

    @Override
    public void stopScreenCapture() {
        trtcCloud.stopScreenCapture();
    }

    @Override
    public void setAudioRoute(int route) {
        trtcCloud.setAudioRoute(route);
    }

    @Override
    public void setVolume(int volume) {
        trtcCloud.setAudioPlayoutVolume(volume);
    }

    @Override
    public void setLogLevel(int level) {
        trtcCloud.setLogLevel(level);
    }

    /**
     * Stops the camera, every shown video and leaves the video room.
     */
    @Override
    public void stopAll() {
        // The chat group and roomId are left as they are; only video stops.
        trtcCloud.stopLocalPreview();
        trtcCloud.stopAllRemoteView();
        leaveTrtcRoom();
    }

    @Override
    public void destroy() {
        // The pending link-mic callback is dropped without a result.
        cancelJoinAnchorTimeout();
        joinAnchorCallback = null;
        trtcCloud.stopScreenCapture();
        stopAll();
        // Cleared last, so later room calls fail with CODE_NOT_IN_ROOM.
        roomId = null;
        ownerId = null;
    }

    private boolean isOwner() {
        // False before any room is entered, while ownerId is null.
        return selfUserId != null && selfUserId.equals(ownerId);
    }

    private void enterTrtcRoom(int roomId, int role) {
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = sdkAppId;
        params.userId = selfUserId;
        params.userSig = selfUserSig;
        params.roomId = roomId;
        params.role = role;
        // Uses the credentials from login and the live scene, with the role the caller chose.
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    private void leaveTrtcRoom() {
        trtcCloud.exitRoom();
        // Old availability no longer applies once out of the room, so the set is emptied together
        // with leaving it.
        videoUsers.clear();
    }

    private void setChatMute(boolean all, String userId, boolean mute, int seconds, ResultCallback callback) {
        if (roomId == null) {
            result(callback, CODE_NOT_IN_ROOM, "not in a room");
            return;
        }
        // The whole-group flag ignores userId and seconds; only the single-member branch uses
        // them.
        if (all) {
            V2TIMGroupInfo info = new V2TIMGroupInfo();
            info.setGroupID(roomId);
            info.setAllMuted(mute);
            imManager.getGroupManager().setGroupInfo(info, toCallback(callback));
        } else {
            imManager.getGroupManager().muteGroupMember(roomId, userId, seconds, toCallback(callback));
        }
    }

    private void sendSignal(String userId, String action, JSONObject extra, ResultCallback callback) {
        // An extra passed in is changed in place; the added roomId lets the receiver ignore
        // signals meant for another room.
        JSONObject json = extra != null ? extra : new JSONObject();
        try {
            json.put(KEY_ACTION, action);
            json.put("roomId", roomId);
        } catch (JSONException e) {
            result(callback, CODE_NOT_IN_ROOM, e.getMessage());
            return;
        }
        imManager.sendC2CCustomMessage(json.toString().getBytes(StandardCharsets.UTF_8), userId, toValueCallback(callback));
    }

    private void cancelJoinAnchorTimeout() {
        if (joinAnchorTimeout != null) {
            mainHandler.removeCallbacks(joinAnchorTimeout);
            joinAnchorTimeout = null;
        }
    }

    private void result(final ResultCallback callback, final int code, final String message) {
        // A null callback is allowed, which is how signals sent without a caller pass null.
        if (callback != null) {
            callback.onResult(code, message);
        }
    }

    private V2TIMCallback toCallback(final ResultCallback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // SDK success becomes code 0; an error keeps the SDK's code and text.
                result(callback, 0, "");
            }

            @Override
            public void onError(int code, String desc) {
                result(callback, code, desc);
            }
        };
    }

    private V2TIMValueCallback<V2TIMMessage> toValueCallback(final ResultCallback callback) {
        return new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                // The sent message itself is not passed on, only the outcome.
                result(callback, 0, "");
            }

            @Override
            public void onError(int code, String desc) {
                result(callback, code, desc);
            }
        };
    }

    private LiveUserInfo toUserInfo(V2TIMGroupMemberInfo member) {
        LiveUserInfo user = new LiveUserInfo();
        user.userId = member.getUserID();
        user.userName = member.getNickName();
        user.userAvatar = member.getFaceUrl();
        // Only the group owner gets the anchor role; before ownerId is known, everyone reads as
        // audience.
        user.userRole = user.userId != null && user.userId.equals(ownerId)
                ? TRTCCloudDef.TRTCRoleAnchor : TRTCCloudDef.TRTCRoleAudience;
        return user;
    }

    private final TRTCCloudListener trtcListener = new TRTCCloudListener() {
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            if (listener != null) {
                listener.onError(errCode, errMsg);
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            // The set is updated before the listener is told, so onStreamStarted can call
            // startRemoteView straight away.
            if (available) {
                videoUsers.add(userId);
            } else {
                videoUsers.remove(userId);
            }
            if (listener != null) {
                if (available) {
                    listener.onStreamStarted(userId);
                } else {
                    listener.onStreamStopped(userId);
                }
            }
        }

        @Override
        public void onScreenCaptureStarted() {
            if (listener != null) {
                listener.onScreenCaptureStarted();
            }
        }

        @Override
        public void onScreenCaptureStopped(int reason) {
            if (listener != null) {
                listener.onScreenCaptureStopped(reason);
            }
        }
    };

    private final V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            // groupID.equals(null) is false, so no event passes while the engine is out of a room.
            if (!groupID.equals(roomId) || listener == null) {
                return;
            }
            for (V2TIMGroupMemberInfo member : memberList) {
                listener.onUserEnter(groupID, toUserInfo(member));
            }
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            if (groupID.equals(roomId) && listener != null) {
                listener.onUserLeave(toUserInfo(member));
            }
        }

        @Override
        public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
            if (!groupID.equals(roomId)) {
                return;
            }
            // Local state is torn down before the listener is told, so the listener sees an engine
            // already out of the room.
            leaveTrtcRoom();
            roomId = null;
            ownerId = null;
            if (listener != null) {
                listener.onRoomDestroyed(groupID);
            }
        }

        @Override
        public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> changeInfoList) {
            if (!groupID.equals(roomId) || listener == null) {
                return;
            }
            List<UserInfo2> users = new ArrayList<>();
            for (V2TIMGroupMemberChangeInfo change : changeInfoList) {
                UserInfo2 user = new UserInfo2();
                user.userId = change.getUserID();
                // The mute time is narrowed to int seconds for UserInfo2.
                user.muteTime = (int) change.getMuteTime();
                users.add(user);
            }
            listener.onRoomListUpdated(users);
        }
    };

    private final V2TIMSimpleMsgListener messageListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            if (groupID.equals(roomId) && listener != null) {
                listener.onMessageReceived(text, toUserInfo(sender));
            }
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            if (!groupID.equals(roomId) || listener == null) {
                return;
            }
            try {
                JSONObject json = new JSONObject(new String(customData, StandardCharsets.UTF_8));
                // Missing keys read as empty strings.
                listener.onInviteReceived(json.optString(KEY_CMD), json.optString(KEY_MESSAGE), toUserInfo(sender));
            } catch (JSONException e) {
                Log.w(TAG, "Unreadable room message", e);
            }
        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            JSONObject json;
            try {
                json = new JSONObject(new String(customData, StandardCharsets.UTF_8));
            } catch (JSONException e) {
                Log.w(TAG, "Unreadable signal", e);
                return;
            }
            // Checked after parsing: signals for another room, or sent while this engine is in
            // none, are dropped.
            if (roomId == null || !roomId.equals(json.optString("roomId"))) {
                return;
            }
            LiveUserInfo user = new LiveUserInfo();
            user.userId = sender.getUserID();
            user.userName = sender.getNickName();
            user.userAvatar = sender.getFaceUrl();
            // Signals carry no role, so the sender is always built as audience.
            user.userRole = TRTCCloudDef.TRTCRoleAudience;
            switch (json.optString(KEY_ACTION)) {
                case ACTION_REQUEST_JOIN_ANCHOR:
                    // Only the owner is told of requests; other members ignore them.
                    if (isOwner() && listener != null) {
                        listener.onUserRoleChanged(user, json.optString("reason"), json.optInt("timeout"));
                    }
                    break;
                case ACTION_RESPONSE_JOIN_ANCHOR:
                    // Accepted only while a request is pending and only from the owner. The field
                    // is cleared and the timer cancelled before reporting, so the timeout cannot
                    // report a second result.
                    if (joinAnchorCallback != null && ownerId != null && ownerId.equals(user.userId)) {
                        ResultCallback pending = joinAnchorCallback;
                        joinAnchorCallback = null;
                        cancelJoinAnchorTimeout();
                        if (json.optBoolean("agree")) {
                            result(pending, 0, "");
                        } else {
                            result(pending, CODE_REFUSED, json.optString("reason"));
                        }
                    }
                    break;
                case ACTION_KICKOUT_JOIN_ANCHOR:
                    // Only the owner can end a viewer's link.
                    if (listener != null && ownerId != null && ownerId.equals(user.userId)) {
                        listener.onKickedOut(json.optString("reason"));
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
