/*
 * Drives the app's live room end to end under Robolectric, once as the anchor and once as a
 * viewer. Each test creates backend users and rooms, signs in through the real UI, opens
 * LiveActivity from the intent the app started, and then checks views, toasts, dialogs and the
 * room's status row. The far side of the room is played by Phone objects, which use their own
 * room-engine and IM clients and record what they receive. Rooms, phones and the activity
 * controller are kept in fields so that the @After step can close the screen, shut down every
 * phone and mark every room not live.
 */
package com.norrenix.video.live.bbt_video.live.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.drag;
import static com.norrenix.video.live.AppTestSupport.find;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitForStart;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.google.gson.JsonObject;
import com.norrenix.live.rtcliveplayer.info.MuteInfo;
import com.norrenix.live.rtcliveplayer.service.ShareScreenService;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.widget.banner.Banner;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.trtc.TRTCCloud;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.liveroom.CreateRoomParam;
import app.liveroom.LiveUserInfo;
import app.liveroom.ResultCallback;
import app.liveroom.impl.LiveRoomEngineImpl;
import app.timeutil.GsonUtils;
import backend.Backend;

/**
 * The live room as its anchor (from Mine, 开直播, or the Home banner of one's own room) and as a viewer
 * (from the Home banner). The other side of the room is another user's phone, which the test plays with
 * its own clients of the room services.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    /**
     * Counts phones made with only a name, so the first gets uid phone1, the next phone2, and so
     * on.
     */
    private static int phoneCount;

    /**
     * Every Phone adds itself here from its constructor, so leaveTheRooms can shut each one down.
     */
    private final List<Phone> phones = new ArrayList<>();
    /**
     * The rows that roomOf inserted; the waits on liveStatus read these same objects.
     */
    private final List<JsonObject> rooms = new ArrayList<>();
    /**
     * Set by open(); leaveTheRooms and the recreate test rely on it pointing at the screen under
     * test.
     */
    private ActivityController<LiveActivity> controller;

    /**
     * Another user's phone in the room: its own clients of the room services, signed in as that user.
     * It hears the room's texts ("name：text"), its notices ("cmd text") and signals sent to it ("from action").
     */
    private final class Phone {
        /**
         * A phone made with a name only gets phone plus the next count; anchors reuse the host
         * user's uid so the app sees its room's owner.
         */
        final String uid;
        final V2TIMManager im = new V2TIMManager();
        final LiveRoomEngineImpl engine = new LiveRoomEngineImpl(new TRTCCloud(), im);
        /**
         * Each received message as one line, formatted by the listener below, in the order it
         * arrived.
         */
        final List<String> heard = new ArrayList<>();
        /**
         * Each engine answer as "what code", for example "enter 0" or "muted 10017", in the order
         * of the callbacks.
         */
        final List<String> results = new ArrayList<>();

        Phone(String uid, String name) {
            this.uid = uid;
            // Signs in before the profile is set and before the listener is added; a phone is only
            // used after this constructor returns.
            engine.login(1400568484, uid, "sig", null, null);
            engine.setProfile(name, "", null);
            im.addSimpleMsgListener(new V2TIMSimpleMsgListener() {
                @Override
                public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                    // The separator is the full-width colon, the same one the app's chat rows use,
                    // so lines compare directly with chat(live).
                    heard.add(sender.getNickName() + "：" + text);
                }

                @Override
                public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                    JSONObject notice = json(customData);
                    // Room notices carry JSON with cmd and msg; a mute notice becomes "18 "
                    // followed by the MuteInfo JSON.
                    heard.add(notice.optString("cmd") + " " + notice.optString("msg"));
                }

                @Override
                public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                    // One-to-one signals become "senderId action", for example "<uid>
                    // requestJoinAnchor" when a viewer asks to link the mic.
                    heard.add(sender.getUserID() + " " + json(customData).optString("action"));
                }
            });
            phones.add(this);
        }

        Phone(String name) {
            this("phone" + (++phoneCount), name);
        }

        JSONObject json(byte[] data) {
            try {
                return new JSONObject(new String(data, StandardCharsets.UTF_8));
            } catch (JSONException e) {
                // Malformed JSON fails the test at once instead of recording a partial line.
                throw new AssertionError(e);
            }
        }

        /**
         * Each call creates a fresh callback, so one engine call records exactly one entry under
         * its own label.
         */
        ResultCallback result(final String what) {
            return new ResultCallback() {
                @Override
                public void onResult(int code, String message) {
                    results.add(what + " " + code);
                }
            };
        }

        /** Starts the live of this room with the camera on. */
        void startLive(String roomId) {
            CreateRoomParam param = new CreateRoomParam();
            param.roomName = "room " + roomId;
            // The backend keeps room ids as strings; the engine takes an int, so a non-numeric id
            // would throw here.
            engine.startRoom(Integer.parseInt(roomId), param, result("start"));
            engine.startLocalPreview(true, null, null);
            engine.startPublish(uid + "_stream", null);
            // Idles before returning, so the caller's next steps come after the start, preview and
            // publish calls above.
            idleFor(Duration.ZERO);
        }

        /** The anchor's app mutes one member or everyone and tells the room, as the member list does. */
        void mute(boolean all, String userId, int seconds) {
            // The "mute" label records the engine's answer; the room notice is sent separately
            // below, so viewers learn of the mute through the notice.
            engine.joinRoom(all, userId, seconds, result("mute"));
            MuteInfo info = new MuteInfo();
            info.setAll(all);
            info.setMute(true);
            // Only a one-member mute carries user info; for everyone the notice has just all=true
            // and mute=true.
            if (!all) {
                LiveUserInfo user = new LiveUserInfo();
                user.userId = userId;
                user.userMuteTime = seconds;
                info.setUserInfo(user);
            }
            // Sent as command "18", which the viewer tests expect to produce a toast such as
            // 您已被禁言10分钟 for 600 seconds.
            engine.sendMessage("18", GsonUtils.toJson(info), result("notice"));
            idleFor(Duration.ZERO);
        }
    }

    @Before
    public void utilcodeKnowsThisApp() {
        // utilcode keeps the Application it first saw, process-wide; each test's app is a new one
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void leaveTheRooms() {
        // Tests that fail before a room opens leave the controller null.
        if (controller != null) {
            // The screen is taken down first, then the phones; the viewer's room is therefore
            // closed before its anchor's phone stops the room.
            controller.pause().stop().destroy();
        }
        for (Phone phone : phones) {
            // Stop, leave, destroy and log out run for every phone, whichever role it played, so
            // no client stays signed in for the next test.
            phone.engine.stopRoom(null);
            phone.engine.leaveRoom(null);
            phone.engine.destroy();
            phone.im.logout(null);
        }
        for (JsonObject room : rooms) {
            // Marks every room of this test not live, so none can reach a later test's Home banner
            // as live.
            room.addProperty("liveStatus", "0");
        }
        idleFor(Duration.ZERO);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void grantMedia() {
        // Granted before launch, so any check of camera, microphone or storage permission that the
        // app makes finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A room of the user's own in the backend; a live one is the newest, first in the Home banner. */
    private JsonObject roomOf(JsonObject user, String liveStatus) {
        JsonObject room = new JsonObject();
        // The room id comes from the store's newId, and startLive and queryRoomInfo parse it as an
        // int.
        room.addProperty("roomId", Backend.store().newId());
        room.addProperty("uid", user.get("uid").getAsString());
        room.addProperty("roomName", "病例讨论" + room.get("roomId").getAsString());
        room.addProperty("roomCover", "http://media.example/files/cover1.png");
        room.addProperty("liveStatus", liveStatus);
        // The current time makes the room the newest, so tapBanner's first banner page is this
        // room when it is live.
        room.addProperty("liveTime", System.currentTimeMillis());
        Backend.store().insert("rooms", room);
        rooms.add(room);
        return room;
    }

    private static String str(JsonObject row, String field) {
        return row.get(field).getAsString();
    }

    /** Signs the user in, then waits for the app's sign-in to the room services, which follows it in the background. */
    private static MainActivity signIn(final JsonObject user) {
        grantMedia();
        // Signs in with the phone number from newUser and the password 123456.
        MainActivity main = login(launchToMain(), str(user, "tel"), "123456");
        waitUntil("the sign-in to the room services", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Done once the IM SDK's logged-in user is this user's uid; until then room calls
                // would run as nobody.
                return str(user, "uid").equals(V2TIMManager.getInstance().getLoginUser());
            }
        });
        return main;
    }

    /** The live room the app opens, once it opens it. */
    private LiveActivity open() {
        // The intent is the one the app itself started, so extras chosen by the app reach the
        // activity under test.
        controller = Robolectric.buildActivity(LiveActivity.class, waitForStart(LiveActivity.class)).setup();
        return controller.get();
    }

    /** Mine tab, 开直播: the user has a room, agrees to go to it, and it opens with the user as its anchor. */
    private LiveActivity goLive(MainActivity main, final JsonObject room) {
        // The fourth tab is Mine, where the create_live entry lives.
        click(main.binding.fourthTab);
        click(main.findViewById(R.id.create_live));
        // The room exists with status 0, and the question about going to it must show before the
        // test can answer it.
        waitUntil("the question about the room", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return shown("检测到您已经开了直播，是否前往相应直播间?") != null;
            }
        });
        click(withText(shown("检测到您已经开了直播，是否前往相应直播间?").getWindow().getDecorView(), "确定"));
        LiveActivity live = open();
        // The room starts at status 0, so seeing 1 proves the opened screen marked it live.
        waitUntil("the room to be live", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return "1".equals(str(room, "liveStatus"));
            }
        });
        return live;
    }

    /** Home tab: the user taps the first live room of the banner (the newest). */
    private LiveActivity tapBanner(MainActivity main) {
        click(main.binding.firstTab);
        ViewPager pages = main.findViewById(R.id.home_view_pager);
        // Item 0 of Home's pager is the fragment whose list has the banner in row 0.
        final RecyclerView list = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView()
                .findViewById(R.id.recycler_view);
        // One-element array, because the anonymous supplier below cannot assign a local variable.
        final ViewPager[] banner = new ViewPager[1];
        waitUntil("the banner", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                banner[0] = bannerIn(list.getLayoutManager().findViewByPosition(0));
                // Waits for pages too, since the row can show before the banner has loaded any
                // rooms.
                return banner[0] != null && banner[0].getChildCount() > 0;
            }
        });
        // Jumps to page 0 without animation before tapping its view.
        banner[0].setCurrentItem(0, false);
        click(banner[0].getChildAt(0));
        return open();
    }

    /** The pages of the Banner in this list row, or null. */
    private static ViewPager bannerIn(View row) {
        Banner banner = find(row, Banner.class);
        // The test expects the Banner's first child to be its ViewPager.
        return banner == null ? null : (ViewPager) banner.getChildAt(0);
    }

    /** The dialog now showing this text, or null. */
    private static Dialog shown(String text) {
        // Only the newest dialog is checked; an older dialog still showing the same text is not
        // found.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null
                ? dialog : null;
    }

    /** The lines the room's chat shows, as its list draws them. */
    private static List<String> chat(LiveActivity live) {
        ListView list = live.findViewById(R.id.lv_im_msg);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row from the adapter with no view to reuse, so the text matches the
            // current data even for rows not drawn on screen.
            lines.add(text(list.getAdapter().getView(i, null, list)));
        }
        return lines;
    }

    private static void waitForChat(final LiveActivity live, final String line) {
        waitUntil("the chat line " + line, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return chat(live).contains(line);
            }
        });
    }

    /** The user taps the chat button, types and taps send; returns the input dialog. */
    private static Dialog say(LiveActivity live, String message) {
        click(live.findViewById(R.id.chat_iv));
        Dialog input = ShadowDialog.getLatestDialog();
        type(input.findViewById(R.id.et_input_message), message);
        click(input.findViewById(R.id.confrim_btn));
        // Returned so that callers can check whether the dialog stays open after a refused text.
        return input;
    }

    private static String members(LiveActivity live) {
        return text(live.findViewById(R.id.live_member_tv));
    }

    @Test
    public void anchorGoesLiveSeesAViewerChatsAndEndsTheLive() {
        JsonObject user = newUser();
        final JsonObject room = roomOf(user, "0");
        final LiveActivity live = goLive(signIn(user), room);

        // The title reads the room name followed by its id in brackets, for example 病例讨论12(12).
        assertEquals(str(room, "roomName") + "(" + str(room, "roomId") + ")", text(live.findViewById(R.id.live_title_tv)));
        // Only the anchor is in the room so far, so the count is 1.
        assertEquals("在线 1", members(live));
        final String start = text(live.findViewById(R.id.live_time_tv));
        waitUntil("the clock to run", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !start.equals(text(live.findViewById(R.id.live_time_tv)));
            }
        });

        Phone viewer = new Phone("王同学");
        // queryRoomInfo is how the phone joins; afterwards the test expects the count to rise from
        // 1 to 2 and an entry toast naming the viewer.
        viewer.engine.queryRoomInfo(Integer.parseInt(str(room, "roomId")), viewer.result("enter"));
        idleFor(Duration.ZERO);
        assertEquals("在线 2", members(live));
        assertEquals("王同学进入了房间", toastText());
        // The phone sends its chat text through removeUser, as in every other test here.
        viewer.engine.removeUser("主播好", viewer.result("say"));
        say(live, "欢迎");
        waitForChat(live, "我：欢迎");
        // The anchor sees its own line as 我 and the viewer's line under the viewer's name, in the
        // order they were sent.
        assertEquals("[王同学：主播好, 我：欢迎]", chat(live).toString());
        // The viewer hears the anchor's line under the anchor's nickname from newUser, not as 我.
        assertEquals("[" + str(user, "nickName") + "：欢迎]", viewer.heard.toString());

        // Back asks before closing; only 确定 in that dialog ends the live.
        live.onBackPressed();
        click(withText(shown("确定要关闭直播吗？").getWindow().getDecorView(), "确定"));
        assertTrue(live.isFinishing());
        waitUntil("the live to end", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return "0".equals(str(room, "liveStatus"));
            }
        });
    }

    @Test
    public void anchorMutesOneViewerAndEveryoneFromTheMemberList() {
        JsonObject user = newUser();
        JsonObject room = roomOf(user, "0");
        LiveActivity live = goLive(signIn(user), room);
        Phone viewer = new Phone("王同学");
        viewer.engine.queryRoomInfo(Integer.parseInt(str(room, "roomId")), viewer.result("enter"));
        idleFor(Duration.ZERO);

        click(live.findViewById(R.id.live_member_tv));
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("直播间成员（2）", text(window.findViewById(R.id.room_member_num_tv)));
        // The anchor's own row hides its mute button, so the anchor cannot mute itself.
        assertEquals(View.GONE, muteButton(window, str(user, "nickName")).getVisibility());
        click(muteButton(window, "王同学"));
        assertEquals("禁言成功", toastText());
        assertTrue(muteButton(window, "王同学").isActivated());
        // Sent while this viewer is muted, so the test expects the result muted 10017 and no chat
        // line.
        viewer.engine.removeUser("还能说话吗", viewer.result("muted"));
        click(withText(window, "全员禁言"));
        assertEquals("你开启了全员禁言", toastText());
        // With everyone muted, the tap lifts only this member's own mute, yet the next text is
        // still refused, as all muted 10017 shows.
        click(muteButton(window, "王同学"));
        assertEquals("解除禁言成功", toastText());
        viewer.engine.removeUser("现在呢", viewer.result("all muted"));
        click(withText(window, "解除禁言"));
        // After 解除禁言 lifts the mute on everyone, this text gets through with code 0 and shows in
        // the chat.
        viewer.engine.removeUser("可以了", viewer.result("unmuted"));
        idleFor(Duration.ZERO);

        assertEquals("[王同学 被你禁言10分钟, 你开启了全员禁言, 王同学 被你解除禁言, 你关闭了全员禁言, 王同学：可以了]",
                chat(live).toString());
        assertEquals("[enter 0, muted 10017, all muted 10017, unmuted 0]", viewer.results.toString());
        // The viewer hears four lines, one for each mute change the anchor made in the member
        // list.
        assertEquals(4, viewer.heard.size());
        // substring(3) drops the "18 " prefix, leaving the MuteInfo JSON of the first, one-member
        // mute.
        MuteInfo muted = GsonUtils.fromJson(viewer.heard.get(0).substring(3), MuteInfo.class);
        assertTrue(viewer.heard.get(0).startsWith("18 ") && muted.isMute() && !muted.isAll());
        assertEquals(viewer.uid, muted.getUserInfo().userId);
        // The button mutes for 600 seconds, which the chat shows as 10分钟.
        assertEquals(600, muted.getUserInfo().userMuteTime);
    }

    /** The mute button of the member list's row that shows this name, once the list has settled. */
    private static View muteButton(View window, String name) {
        // Waits a second of clock time first, so mute state changes and toasts have reached the
        // rows before one is looked up.
        idleFor(Duration.ofSeconds(1));
        View view = withText(window.findViewById(R.id.room_member_rv), name);
        // Climbs from the name's text view to the list row, so the button is looked up within that
        // row only.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view.findViewById(R.id.mute_group_member_iv);
    }

    @Test
    public void anchorAcceptsAViewersLinkMicRequestAndSeesTheViewer() {
        JsonObject user = newUser();
        JsonObject room = roomOf(user, "0");
        LiveActivity live = goLive(signIn(user), room);
        Phone viewer = new Phone("王同学");
        viewer.engine.queryRoomInfo(Integer.parseInt(str(room, "roomId")), viewer.result("enter"));
        idleFor(Duration.ZERO);

        // pullStream with 申请连麦 is how this test's phone asks to link the mic; the app answers with
        // a dialog naming the viewer.
        viewer.engine.pullStream("申请连麦", 15, viewer.result("link"));
        idleFor(Duration.ZERO);
        Dialog ask = shown("王同学 申请与您连麦");
        assertNotNull(ask);
        click(withText(ask.getWindow().getDecorView(), "接受"));
        // Accepting answers the phone's request with code 0 at once, before the viewer publishes.
        assertEquals("[enter 0, link 0]", viewer.results.toString());
        viewer.engine.startLocalPreview(true, null, null);
        viewer.engine.startPublish(viewer.uid + "_stream", null);
        idleFor(Duration.ZERO);

        // After the viewer publishes, the first link-mic slot shows with a × control, which the
        // test takes as the viewer's video being there.
        View slot = live.findViewById(R.id.video_view_link_mic_1);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(View.VISIBLE, withText(slot, "×").getVisibility());
    }

    @Test
    public void linkMicQuestionComesBackReadableWhenTheScreenIsRecreated() {
        JsonObject user = newUser();
        final JsonObject room = roomOf(user, "0");
        goLive(signIn(user), room);
        Phone viewer = new Phone("王同学");
        viewer.engine.queryRoomInfo(Integer.parseInt(str(room, "roomId")), viewer.result("enter"));
        idleFor(Duration.ZERO);
        viewer.engine.pullStream("申请连麦", 15, viewer.result("link"));
        idleFor(Duration.ZERO);

        // the screen is turned while the question is showing; the room is set up again, so the answer only closes it
        room.addProperty("liveStatus", "0");
        // liveStatus was set to 0 first, so the wait below proves the recreated screen set the
        // room live again.
        controller.recreate();
        waitUntil("the room to be live again", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return "1".equals(str(room, "liveStatus"));
            }
        });
        Dialog ask = shown("王同学 申请与您连麦");
        assertNotNull(ask);
        click(withText(ask.getWindow().getDecorView(), "接受"));
        // The test expects the dialog closed after 接受; it checks nothing else about the link.
        assertFalse(ask.isShowing());
    }

    @Test
    public void anchorRecordsTheLiveIntoTheAppsFiles() {
        JsonObject user = newUser();
        LiveActivity live = goLive(signIn(user), roomOf(user, "0"));
        // The app's external files directory, where the test expects the recording to appear.
        File files = live.getExternalFilesDir(null);

        click(live.findViewById(R.id.live_record_tv));
        assertEquals("开始录制", toastText());
        assertEquals("停止录制", text(live.findViewById(R.id.live_record_tv)));
        click(live.findViewById(R.id.live_record_tv));
        assertEquals("录制完成，视频保存已保存至相册", toastText());
        File[] videos = files.listFiles();
        // Exactly one file, named with digits only and .mp4, for example 1700000000000.mp4.
        assertEquals(1, videos.length);
        assertTrue(videos[0].getName().matches("\\d+\\.mp4"));
    }

    @Test
    public void chatRefusesEmptyTextAndTextOver160Bytes() {
        JsonObject user = newUser();
        LiveActivity live = goLive(signIn(user), roomOf(user, "0"));
        // 53 times 好, which is 3 bytes in UTF-8, makes 159 bytes; one more 3-byte 啊 makes 162,
        // over the 160-byte limit.
        StringBuilder longest = new StringBuilder();
        for (int i = 0; i < 53; i++) {
            longest.append('好');
        }

        // Only spaces count as empty, so the text is refused without a chat line.
        say(live, "   ");
        assertEquals("内容不能为空", toastText());
        Dialog input = say(live, longest + "啊");
        assertEquals("内容过长，请精简后发送", toastText());
        // A refused text keeps the dialog open and its send button enabled, so the user can
        // shorten it and send again.
        assertTrue(input.isShowing());
        assertTrue(input.findViewById(R.id.confrim_btn).isEnabled());
        assertEquals(0, chat(live).size());
        // 159 bytes is within the limit, so this one is sent and shows in the chat.
        say(live, longest.toString());
        waitForChat(live, "我：" + longest);
    }

    @Test
    public void viewerEntersFromTheHomeBannerChatsAndAsksToLinkTheMic() {
        JsonObject host = newUser();
        // The room is already live in the backend, so it is in the banner, but only startLive
        // makes a room the viewer can join.
        JsonObject room = roomOf(host, "1");
        Phone anchor = new Phone(str(host, "uid"), "李医生");
        anchor.startLive(str(room, "roomId"));
        JsonObject user = newUser();
        LiveActivity live = tapBanner(signIn(user));
        idleFor(Duration.ZERO);

        assertEquals("进入直播间成功", toastText());
        // A viewer gets the link-mic button but not screen sharing.
        assertEquals(View.VISIBLE, live.findViewById(R.id.live_link_mic_iv).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.share_screen_iv).getVisibility());
        assertEquals("在线 2", members(live));
        anchor.engine.removeUser("欢迎各位", anchor.result("say"));
        say(live, "医生好");
        waitForChat(live, "我：医生好");
        assertEquals("[李医生：欢迎各位, 我：医生好]", chat(live).toString());
        assertEquals("[" + str(user, "nickName") + "：医生好]", anchor.heard.toString());

        click(live.findViewById(R.id.live_link_mic_iv));
        assertNotNull(shown("等待主播接受连麦…"));
        idleFor(Duration.ZERO);
        assertTrue(anchor.heard.contains(str(user, "uid") + " requestJoinAnchor"));
        // updateStream with the viewer's uid and true is the anchor's answer; the test expects the
        // viewer's button to turn activated.
        anchor.engine.updateStream(str(user, "uid"), true, "");
        idleFor(Duration.ZERO);
        assertTrue(live.findViewById(R.id.live_link_mic_iv).isActivated());
    }

    @Test
    public void mutesReachTheViewerWhoseTextIsThenRefused() {
        JsonObject host = newUser();
        JsonObject room = roomOf(host, "1");
        Phone anchor = new Phone(str(host, "uid"), "李医生");
        anchor.startLive(str(room, "roomId"));
        JsonObject user = newUser();
        LiveActivity live = tapBanner(signIn(user));
        idleFor(Duration.ZERO);

        // 600 seconds is expected to reach the viewer as the toast 您已被禁言10分钟.
        anchor.mute(false, str(user, "uid"), 600);
        assertEquals("您已被禁言10分钟", toastText());
        Dialog input = say(live, "为什么禁言");
        idleFor(Duration.ZERO);
        // The refusal toast ends with the code in brackets, and the input dialog stays open.
        assertTrue(toastText().endsWith("[10017]"));
        assertTrue(input.isShowing());
        anchor.mute(true, "", 0);

        assertEquals("[你被禁言10分钟, 主播开启了全员禁言]", chat(live).toString());
        // The refused text never reached the anchor's phone.
        assertTrue(anchor.heard.isEmpty());
    }

    @Test
    public void askingToLinkTheMicAgainWithin3SecondsIsRefused() {
        JsonObject host = newUser();
        JsonObject room = roomOf(host, "1");
        Phone anchor = new Phone(str(host, "uid"), "李医生");
        anchor.startLive(str(room, "roomId"));
        LiveActivity live = tapBanner(signIn(newUser()));
        idleFor(Duration.ZERO);

        click(live.findViewById(R.id.live_link_mic_iv));
        // Dismissing the waiting dialog does not cancel the request, and no clock time passes
        // before the second tap.
        ShadowDialog.getLatestDialog().dismiss();
        click(live.findViewById(R.id.live_link_mic_iv));
        assertEquals("操作太频繁，请稍后再试", toastText());
        idleFor(Duration.ZERO);
        // Only the first request reached the anchor, as a single signal line.
        assertEquals(1, anchor.heard.size());
    }

    @Test
    public void aRoomNobodyStartedCannotBeEntered() {
        JsonObject host = newUser();
        roomOf(host, "1");
        LiveActivity live = tapBanner(signIn(newUser()));
        idleFor(Duration.ZERO);

        // The backend shows the room live, but no phone started it, so entering fails with 10010
        // and the screen finishes.
        assertTrue(toastText().startsWith("进入直播间失败（10010）"));
        assertTrue(live.isFinishing());
    }

    @Test
    public void viewersPageThroughTheMemberList() {
        JsonObject host = newUser();
        JsonObject room = roomOf(host, "1");
        Phone anchor = new Phone(str(host, "uid"), "李医生");
        anchor.startLive(str(room, "roomId"));
        // 24 viewers plus the anchor make 25 members before the user enters as the 26th.
        for (int i = 0; i < 24; i++) {
            new Phone("观众" + i).engine.queryRoomInfo(Integer.parseInt(str(room, "roomId")), null);
        }
        final LiveActivity live = tapBanner(signIn(newUser()));
        idleFor(Duration.ZERO);
        // The first page holds 20 members, so the count reads 在线 20, not 26.
        assertEquals("在线 20", members(live));

        click(live.findViewById(R.id.live_member_tv));
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("直播间成员（20）", text(window.findViewById(R.id.room_member_num_tv)));
        final RecyclerView list = window.findViewById(R.id.room_member_rv);
        // Scrolls to the last row of the first page so that the pull below loads more.
        list.scrollToPosition(19);
        idleFor(Duration.ofSeconds(1));
        // Dragging by -600 pulls up at the end of the list, which the test expects to load the
        // other 6 members.
        drag(window.findViewById(R.id.refresh_layout), -600);
        waitUntil("the second page", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // 20 plus 6 gives 26 rows, the whole room, and the count follows.
                return list.getAdapter().getItemCount() == 26;
            }
        });
        assertEquals("在线 26", members(live));
    }

    @Test
    public void ownRoomInTheBannerOpensAsItsAnchor() {
        JsonObject user = newUser();
        final JsonObject room = roomOf(user, "1");
        LiveActivity live = tapBanner(signIn(user));
        // The room starts live, so this wait holds once the status reads 1, and the screen opens
        // as its anchor.
        waitUntil("the room to be live again", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return "1".equals(str(room, "liveStatus"));
            }
        });

        assertEquals("在线 1", members(live));
        // The anchor gets screen sharing and no link-mic button, the reverse of a viewer's
        // controls.
        assertEquals(View.GONE, live.findViewById(R.id.live_link_mic_iv).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.share_screen_iv).getVisibility());
    }

    @Test
    public void sharingTheScreenRunsAForegroundServiceAndAFloatingWindow() {
        JsonObject user = newUser();
        LiveActivity live = goLive(signIn(user), roomOf(user, "0"));
        // Overlays are allowed, so sharing goes straight on to start the service and show the
        // floating window.
        ShadowSettings.setCanDrawOverlays(true);

        click(live.findViewById(R.id.share_screen_iv));
        Intent started = startedService(ShareScreenService.class);
        // Robolectric only records a started service, so the test runs it itself with the app's
        // own intent, start id 1.
        ServiceController<ShareScreenService> service = Robolectric.buildService(ShareScreenService.class, started)
                .create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("1", notification.getChannelId());
        // The notification must be ongoing and on channel 1 with the text 分享屏幕中.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("分享屏幕中", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(live.findViewById(R.id.share_screen_iv).isActivated());
        List<View> windows = floatingWindows();
        assertEquals(1, windows.size());
        // Taps the floating window's control; the screen is still shared, and the second button
        // tap below stops it.
        click(windows.get(0).findViewById(R.id.screen_capture_tv));

        click(live.findViewById(R.id.share_screen_iv));
        // Stopping sharing stops the same service component that was started.
        assertEquals(started.getComponent(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent());
        // The stop is only recorded, so the test destroys the service itself to check that
        // foreground mode and the window end.
        service.destroy();
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertTrue(floatingWindows().isEmpty());
        assertFalse(live.findViewById(R.id.share_screen_iv).isActivated());
    }

    /** The intent of the next service of this class the app started, or null. */
    private static Intent startedService(Class<?> type) {
        // Reads the started-service queue until a match; each read removes the intent, and other
        // classes' intents are dropped.
        for (Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); intent != null;
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Views added to the window manager that contain the screen-capture control, which is how the
     * floating window is recognised.
     */
    private static List<View> floatingWindows() {
        WindowManager manager = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        List<View> found = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews()) {
            if (view.findViewById(R.id.screen_capture_tv) != null) {
                found.add(view);
            }
        }
        return found;
    }

    @Test
    public void refusingTheFloatingWindowKeepsTheScreenUnshared() {
        JsonObject user = newUser();
        LiveActivity live = goLive(signIn(user), roomOf(user, "0"));
        // Overlay permission denied, so tapping share sends the user to the settings screen
        // instead.
        ShadowSettings.setCanDrawOverlays(false);

        click(live.findViewById(R.id.share_screen_iv));
        assertEquals("请开启悬浮窗权限", toastText());
        // The app leaves through utilcode's UtilsTransActivity; the test opens it with the intent
        // the app started and then closes it, as if the user came back.
        ActivityController<UtilsTransActivity> settings = Robolectric.buildActivity(UtilsTransActivity.class,
                next(UtilsTransActivity.class)).setup();
        // Counted before the return, so the check below proves that exactly one toast followed it.
        int toasts = ShadowToast.shownToastCount();
        settings.pause().stop().destroy();
        // Gives the return path 200 ms of clock time to post its toast.
        idleFor(Duration.ofMillis(200));

        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请开启悬浮窗权限", toastText());
        // Still not allowed after the return, so no service was started and the button stays off.
        assertNull(startedService(ShareScreenService.class));
        assertFalse(live.findViewById(R.id.share_screen_iv).isActivated());
    }
}
