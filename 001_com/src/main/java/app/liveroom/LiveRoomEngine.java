/*
 * Declares the room, streaming, muting and messaging operations the app calls on one engine, and
 * getInstance returns whatever LiveRoomEngineImpl.getInstance yields for the given Context. Most
 * operations report their outcome through a ResultCallback as a code and a message. getMemberList
 * instead answers through a RoomListCallback, and room and user events reach the LiveRoomListener
 * given to setListener. The protected constructor lets only subclasses create engines.
 */
package app.liveroom;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;

public abstract class LiveRoomEngine { 
    protected LiveRoomEngine() { 
    } 

    /**
     * The method is synchronized on the LiveRoomEngine class, so concurrent callers enter the
     * implementation's getInstance one at a time.
     */
    public static synchronized LiveRoomEngine getInstance(Context context) {
        return app.liveroom.impl.LiveRoomEngineImpl.getInstance(context);
    }

    public abstract void closeSession(ResultCallback callback);

    /**
     * Rooms are keyed by an int here and in queryRoomInfo and startRoom, but by a String in
     * getRoomInfo and joinRoom.
     */
    public abstract void createRoom(int id, String name, String extra, LiveRoomConfig config, ResultCallback callback);

    public abstract void destroyRoom(ResultCallback callback);

    /**
     * The RoomListCallback hands back a nextSeq beside the page of LiveUserInfo, so that value can
     * be fed into the following call.
     */
    public abstract void getMemberList(long nextSeq, RoomListCallback callback);

    public abstract void getRoomInfo(String roomId, ResultCallback callback);

    public abstract void getUserInfo(String userId, ResultCallback callback);

    public abstract void joinRoom(boolean enabled, String roomId, int role, ResultCallback callback);

    public abstract void leaveRoom(ResultCallback callback);

    public abstract void pauseStream();

    public abstract void pullStream(String streamId, int type, ResultCallback callback);

    public abstract void pushStream(boolean enabled, String streamId, ResultCallback callback);

    public abstract void queryRoomInfo(int roomId, ResultCallback callback);

    public abstract void removeUser(String userId, ResultCallback callback);

    public abstract void resumeStream();

    public abstract void sendCustomCommand(String command, String message, ResultCallback callback);

    public abstract void sendMessage(String userId, String message, ResultCallback callback);

    public abstract void setListener(LiveRoomListener listener);

    public abstract void setLogLevel(int level);

    public abstract void setMemberMute(int memberId, boolean mute);

    public abstract void setMuteAll(boolean mute);

    public abstract void setRemoteAudio(String userId, boolean enabled);

    public abstract void setUserMute(String userId, boolean mute);

    /**
     * This takes the video encoding and screen-share parameter types straight from TRTCCloudDef,
     * so callers build those SDK objects themselves.
     */
    public abstract void setVideoEncoding(int streamType, TRTCCloudDef.TRTCVideoEncParam encParam, TRTCCloudDef.TRTCScreenShareParams shareParams);

    public abstract void setVolume(int volume);

    /**
     * The preview draws into the supplied TXCloudVideoView, and startRemoteView does the same for
     * a remote user.
     */
    public abstract void startLocalPreview(boolean frontCamera, TXCloudVideoView txCloudVideoView, ResultCallback callback);

    public abstract void startRemoteView(String userId, TXCloudVideoView txCloudVideoView, ResultCallback callback);

    public abstract void startRoom(int roomId, CreateRoomParam createRoomParam, ResultCallback callback);

    public abstract void stopAll();

    public abstract void stopPreview();

    public abstract void stopRemoteView(String userId, ResultCallback callback);

    public abstract void stopRoom(ResultCallback callback);

    public abstract void updateStream(String streamId, boolean enabled, String url);

    /**
     * Login takes the app id, the user id and the user signature together with the same
     * LiveRoomConfig type that createRoom accepts.
     */
    public abstract void login(int sdkAppId, String userId, String userSig, LiveRoomConfig config, ResultCallback callback);

    public abstract void setProfile(String userName, String avatarUrl, ResultCallback callback);

    public abstract void startPublish(String streamId, ResultCallback callback);

    /**
     * Stops sending this device's video and sound (the counterpart of startPublish).
     */
    public abstract void getRoomList(ResultCallback callback);

    public abstract void stopScreenCapture();

    public abstract void setAudioRoute(int route);

    /**
     * Releases the camera, the streams and the room this engine is in.
     */
    public abstract void destroy();
}
