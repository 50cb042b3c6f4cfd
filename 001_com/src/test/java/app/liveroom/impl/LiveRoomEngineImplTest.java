package app.liveroom.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.trtc.TRTCCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.data.UserInfo2;
import app.liveroom.CreateRoomParam;
import app.liveroom.LiveRoomInfo2;
import app.liveroom.LiveRoomListener;
import app.liveroom.LiveUserInfo;
import app.liveroom.ResultCallback;
import app.liveroom.RoomListCallback;

/**
 * Two devices in one room through the room service stand-ins: the anchor's engine and a viewer's.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomEngineImplTest {
    private static int nextRoom = 900000;

    private final List<String> results = new ArrayList<>();
    private final Recorder anchorEvents = new Recorder();
    private final Recorder viewerEvents = new Recorder();
    private LiveRoomEngineImpl anchor;
    private LiveRoomEngineImpl viewer;
    private int roomId;
    private String anchorId;
    private String viewerId;

    static class Recorder implements LiveRoomListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onError(int code, String message) {
            events.add("error " + code);
        }

        @Override
        public void onInviteReceived(String cmd, String message, LiveUserInfo user) {
            events.add("custom " + cmd + " " + message);
        }

        @Override
        public void onKickedOut(String message) {
            events.add("kicked");
        }

        @Override
        public void onMemberMuted(String userId) {
        }

        @Override
        public void onMessageReceived(String message, LiveUserInfo user) {
            events.add("text " + message + " from " + user.userName);
        }

        @Override
        public void onScreenCaptureStarted() {
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onRetry() {
        }

        @Override
        public void onRoomDestroyed(String roomId) {
            events.add("destroyed");
        }

        @Override
        public void onRoomInfoChanged(LiveRoomInfo2 info) {
        }

        @Override
        public void onRoomListUpdated(List<UserInfo2> users) {
            events.add("mute " + users.get(0).muteTime);
        }

        @Override
        public void onScreenCaptureStopped(int reason) {
        }

        @Override
        public void onStreamStarted(String userId) {
            events.add("video " + userId);
        }

        @Override
        public void onStreamStopped(String userId) {
            events.add("no video " + userId);
        }

        @Override
        public void onUserAudioStarted(LiveUserInfo user) {
        }

        @Override
        public void onUserEnter(String roomId, LiveUserInfo user) {
            events.add("enter " + user.userName);
        }

        @Override
        public void onUserLeave(LiveUserInfo user) {
            events.add("leave " + user.userName);
        }

        @Override
        public void onUserMuteChanged(LiveUserInfo user, int seconds) {
        }

        @Override
        public void onUserRoleChanged(LiveUserInfo user, String reason, int timeout) {
            events.add("link request " + reason);
        }

        @Override
        public void onUserVideoStarted(LiveUserInfo user) {
        }
    }

    private ResultCallback result(final String name) {
        return new ResultCallback() {
            @Override
            public void onResult(int code, String message) {
                results.add(name + " " + code);
            }
        };
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Before
    public void setUp() {
        roomId = nextRoom++;
        anchorId = "a" + roomId;
        viewerId = "v" + roomId;
        anchor = new LiveRoomEngineImpl(new TRTCCloud(), new V2TIMManager());
        viewer = new LiveRoomEngineImpl(new TRTCCloud(), new V2TIMManager());
        anchor.setListener(anchorEvents);
        viewer.setListener(viewerEvents);
        anchor.login(1, anchorId, "sig", null, null);
        anchor.setProfile("主播", "", null);
        viewer.login(1, viewerId, "sig", null, null);
        viewer.setProfile("观众", "", null);
        idle();
    }

    private void startAndJoin() {
        CreateRoomParam param = new CreateRoomParam();
        param.roomName = "room";
        anchor.startRoom(roomId, param, result("create"));
        anchor.startLocalPreview(true, null, null);
        anchor.startPublish(anchorId + "_stream", null);
        idle();
        viewer.queryRoomInfo(roomId, result("enter"));
        idle();
    }

    @Test
    public void roomNobodyStartedCannotBeEntered() {
        viewer.queryRoomInfo(roomId, result("enter"));
        idle();
        assertEquals("enter 10010", results.get(0));
    }

    @Test
    public void viewerEntersSeesTheAnchorAndChats() {
        startAndJoin();
        viewer.removeUser("你好", result("send"));
        idle();

        assertTrue(results.contains("enter 0"));
        assertTrue(viewerEvents.events.contains("video " + anchorId));
        assertTrue(anchorEvents.events.contains("enter 观众"));
        assertTrue(anchorEvents.events.contains("text 你好 from 观众"));
    }

    @Test
    public void aMutedViewerCannotSpeak() {
        startAndJoin();
        anchor.joinRoom(false, viewerId, 600, result("mute"));
        idle();
        viewer.removeUser("还能说话吗", result("send"));
        idle();
        anchor.pushStream(false, viewerId, result("unmute"));
        anchor.joinRoom(true, "", 0, result("mute all"));
        idle();
        viewer.removeUser("现在呢", result("send again"));
        idle();

        assertTrue(viewerEvents.events.contains("mute 600"));
        assertTrue(results.contains("send 10017"));
        assertTrue(results.contains("send again 10017"));
    }

    @Test
    public void membersComeInPages() {
        startAndJoin();
        for (int i = 0; i < 25; i++) {
            V2TIMManager other = new V2TIMManager();
            other.login("m" + roomId + "_" + i, "sig", null);
            other.joinGroup(String.valueOf(roomId), "", null);
        }
        idle();
        final long[] next = new long[1];
        final int[] count = new int[1];
        viewer.getMemberList(0, new RoomListCallback() {
            @Override
            public void onRoomList(int code, long nextSeq, String message, List<LiveUserInfo> users) {
                next[0] = nextSeq;
                count[0] = users.size();
            }
        });
        idle();
        assertEquals(20, count[0]);
        viewer.getMemberList(next[0], new RoomListCallback() {
            @Override
            public void onRoomList(int code, long nextSeq, String message, List<LiveUserInfo> users) {
                next[0] = nextSeq;
                count[0] = users.size();
            }
        });
        idle();
        assertEquals(7, count[0]);
        assertEquals(0, next[0]);
    }

    @Test
    public void linkMicIsAcceptedOrTimesOut() {
        startAndJoin();
        viewer.pullStream("请求连麦", 15, result("link"));
        idle();
        anchor.updateStream(viewerId, true, "");
        idle();
        viewer.startLocalPreview(true, null, null);
        viewer.startPublish(viewerId + "_stream", null);
        idle();
        viewer.pullStream("再次请求", 1, result("link again"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertTrue(anchorEvents.events.contains("link request 请求连麦"));
        assertTrue(results.contains("link 0"));
        assertTrue(anchorEvents.events.contains("video " + viewerId));
        assertTrue(results.contains("link again -2"));
    }

    @Test
    public void theAnchorEndingTheRoomTellsTheViewer() {
        startAndJoin();
        anchor.stopRoom(result("end"));
        idle();
        assertTrue(results.contains("end 0"));
        assertTrue(viewerEvents.events.contains("destroyed"));
    }
}
