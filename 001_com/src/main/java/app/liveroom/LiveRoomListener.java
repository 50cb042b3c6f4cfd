/*
 * Event sink given to LiveRoomEngine.setListener, through which the engine reports errors, member
 * changes, messages, stream, screen-capture and connection events. Most member events carry a
 * LiveUserInfo.
 */
package app.liveroom;

import app.data.UserInfo2;

import java.util.List;

public interface LiveRoomListener { 
    /**
     * Errors arrive as a code and a message, the same pair that ResultCallback uses.
     */
    void onError(int code, String message);

    void onInviteReceived(String id, String message, LiveUserInfo liveUserInfo);

    void onKickedOut(String message);

    void onMemberMuted(String userId);

    void onMessageReceived(String message, LiveUserInfo liveUserInfo);

    void onScreenCaptureStarted();

    void onDisconnected();

    void onRetry();

    void onRoomDestroyed(String roomId);

    void onRoomInfoChanged(LiveRoomInfo2 liveRoomInfo);

    /**
     * This is the one callback whose list holds UserInfo2 from app.data rather than LiveUserInfo.
     */
    void onRoomListUpdated(List<UserInfo2> list);

    void onScreenCaptureStopped(int reason);

    void onStreamStarted(String streamId);

    void onStreamStopped(String streamId);

    void onUserAudioStarted(LiveUserInfo liveUserInfo);

    void onUserEnter(String roomId, LiveUserInfo liveUserInfo);

    void onUserLeave(LiveUserInfo liveUserInfo);

    void onUserMuteChanged(LiveUserInfo liveUserInfo, int state);

    void onUserRoleChanged(LiveUserInfo liveUserInfo, String message, int role);

    void onUserVideoStarted(LiveUserInfo liveUserInfo);
}
