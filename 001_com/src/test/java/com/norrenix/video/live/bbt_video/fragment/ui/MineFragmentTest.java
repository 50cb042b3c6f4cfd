/*
 * Checks the mine page in the fourth tab against the in-process backend. It covers the user's
 * header and its reload on EventMessage(4), the privilege block, notice dot and verify badge, the
 * rows that open other screens, and the 开直播 button. That button depends on login state and on
 * whether the user already has a room. Each test builds its own user or room in the backend store
 * before logging in, and minePage must be reached through the fourth tab.
 */
package com.norrenix.video.live.bbt_video.fragment.ui;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.waitForStart;
import static com.norrenix.video.live.AppTestSupport.waitForText;
import static com.norrenix.video.live.AppTestSupport.waitForToast;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.wasStarted;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.live.ui.CreateRoomActivity;
import com.norrenix.video.live.bbt_video.live.ui.LiveActivity;
import com.norrenix.video.live.bbt_video.personal.collect.ui.MyCollectionActivity;
import com.norrenix.video.live.bbt_video.personal.fans.MyFansActivity;
import com.norrenix.video.live.bbt_video.personal.follow.MyFollowActivity;
import com.norrenix.video.live.bbt_video.personal.history.ui.WatchHistoryActivity;
import com.norrenix.video.live.bbt_video.personal.profile.ui.PersonalProfileActivity;
import com.norrenix.video.live.bbt_video.personal.setting.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.core.PreferenceHelper;
import backend.Backend;
import config.LiveConfig;
import dialog.ConfirmDialog;
import event.EventMessage;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static View minePage(MainActivity main) {
        click(main.binding.fourthTab);
        // Taps the fourth tab and returns the view of fragment index 3 in the support fragment
        // manager.
        return main.getSupportFragmentManager().getFragments().get(3).getView();
    }

    /**
     * The badge is the resource id the left compound drawable of s_check_membership was created
     * from.
     */
    private static int badgeOf(View page) {
        return shadowOf(((TextView) page.findViewById(R.id.s_check_membership)).getCompoundDrawables()[0])
                .getCreatedFromResId();
    }

    /** Taps 开直播 with the media permissions granted. */
    private void createLive(View page) {
        // Grants audio, camera and storage permissions so the tap reaches the live-room check
        // instead of stopping at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(page.findViewById(R.id.create_live));
    }

    @Test
    public void signedInMineShowsTheUserReloadsOnEvent4AndOpensEachRow() {
        JsonObject me = newUser();
        MainActivity main = login(launchToMain(), me.get("tel").getAsString(), PASSWORD);
        View page = minePage(main);

        waitForText(page, me.get("nickName").getAsString());
        // A fresh user gets no privilege block, no unread dot and the unverified badge.
        assertEquals(View.GONE, page.findViewById(R.id.privilege_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.unread_dot).getVisibility());
        assertEquals(R.mipmap.ic_un_verify, badgeOf(page));

        // The nickname is changed on the user object itself, so after EventMessage(4) the page can
        // show the new name only by loading the user again.
        me.addProperty("nickName", "改名之后");
        EventBus.getDefault().post(new EventMessage(4));
        waitForText(page, "改名之后");

        // Rows and screens are paired by index. Following and fans must also carry the user's uid.
        int[] rows = {R.id.header_layout, R.id.g_collect, R.id.g_history, R.id.g_following, R.id.g_fans, R.id.s_settings};
        Class<?>[] screens = {PersonalProfileActivity.class, MyCollectionActivity.class, WatchHistoryActivity.class,
                MyFollowActivity.class, MyFansActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(page.findViewById(rows[i]));
            Intent intent = next(screens[i].asSubclass(Activity.class));
            if (rows[i] == R.id.g_following || rows[i] == R.id.g_fans) {
                assertEquals(me.get("uid").getAsString(), intent.getStringExtra("uid"));
            }
        }
    }

    @Test
    public void privilegedVerifiedUserWithNoticeSeesAuditBlockBadgeAndDot() {
        // The notice flag is set before launch so the page shows the unread dot.
        PreferenceHelper.setHasNotice(app, true);
        // A seeded account that is privileged and verified, unlike a new user.
        MainActivity main = login(launchToMain(), "13800000002", PASSWORD);
        View page = minePage(main);

        waitForText(page, "李医生");
        assertEquals(View.VISIBLE, page.findViewById(R.id.privilege_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.unread_dot).getVisibility());
        assertEquals(R.mipmap.ic_verify, badgeOf(page));
    }

    @Test
    public void createLiveWithoutARoomOpensRoomCreation() {
        // A new user has no room, so 开直播 goes straight to room creation.
        MainActivity main = login(launchToMain(), newUser().get("tel").getAsString(), PASSWORD);
        createLive(minePage(main));

        assertNotNull(waitForStart(CreateRoomActivity.class));
    }

    @Test
    public void createLiveWithARoomAsksThenEndsItsGroupAndBroadcasts() {
        JsonObject me = newUser();
        // A room owned by this user with liveStatus "1", which makes 开直播 ask whether to go to the
        // existing room.
        JsonObject room = new JsonObject();
        room.addProperty("roomId", Backend.store().newId());
        room.addProperty("roomName", "我的直播间");
        room.addProperty("uid", me.get("uid").getAsString());
        room.addProperty("liveStatus", "1");
        Backend.store().insert("rooms", room);
        MainActivity main = login(launchToMain(), me.get("tel").getAsString(), PASSWORD);
        createLive(minePage(main));

        waitUntil("the confirm dialog", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(dialog, "检测到您已经开了直播，是否前往相应直播间?"));
        click(withText(dialog, "确定"));
        Intent live = waitForStart(LiveActivity.class);
        assertEquals(LiveConfig.ROLE_BROADCASTER, live.getIntExtra("role", -1));
        assertEquals(room.get("roomId").getAsString(), live.getStringExtra("channelId"));
        // Confirming ends the room, which the test sees as liveStatus "0" on the stored room.
        assertEquals("0", room.get("liveStatus").getAsString());
    }

    @Test
    public void createLiveRefusedByTheServerToastsItsMessageAndOpensNothing() {
        // The app is launched without logging in, so the server refuses the request with its login
        // message.
        MainActivity main = launchToMain();
        startBackend();
        createLive(minePage(main));

        waitForToast("请先登录");
        assertFalse(wasStarted(CreateRoomActivity.class));
        // Neither room creation nor the confirm dialog follows the refusal.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
    }
}
