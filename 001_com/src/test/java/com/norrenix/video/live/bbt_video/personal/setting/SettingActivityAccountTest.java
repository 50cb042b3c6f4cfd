/*
 * Covers ending a session from the settings screen: logout behind a confirm dialog, and an account
 * deletion that only a debuggable build offers after seven taps on the title. Each test creates a
 * new backend user, logs in through the main screen and opens settings. It then checks the login
 * state in PreferenceHelper, the user's token or row in the backend Store, and whether settings is
 * finishing. Dialog buttons are found by their text in the latest dialog's decor view.
 */
package com.norrenix.video.live.bbt_video.personal.setting;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.openSettings;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.waitForStart;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.view.View;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.login.ui.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.core.PreferenceHelper;
import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityAccountTest {
    /**
     * The Robolectric application, whose ApplicationInfo flags the deletion tests edit in place.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void logoutAfterConfirmingEndsTheSessionAndMineShowsLoggedOut() {
        JsonObject user = newUser();
        SettingActivity settings = openSettings(login(launchToMain(), Store.str(user, "tel"), PASSWORD));

        click(settings.findViewById(R.id.tv_logoff));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Logout starts LaunchActivity, which is built from that started intent so its launch flow
        // runs on to MainActivity.
        Robolectric.buildActivity(LaunchActivity.class, waitForStart(LaunchActivity.class)).setup();

        assertFalse(PreferenceHelper.isLoggedIn(app));
        // The backend must have cleared this user's token, not just the local login state.
        assertEquals("", Store.str(user, "token"));
        assertTrue(settings.isFinishing());
        // Two idle seconds let LaunchActivity move on to MainActivity before started reads it.
        idleFor(Duration.ofSeconds(2));
        MainActivity main = started(MainActivity.class);
        // The fourth tab must show the login prompt, i_login, once logged out.
        click(main.binding.fourthTab);
        assertTrue(main.findViewById(R.id.i_login).isShown());
    }

    @Test
    public void cancellingTheLogoutSendsNothing() {
        JsonObject user = newUser();
        SettingActivity settings = openSettings(login(launchToMain(), Store.str(user, "tel"), PASSWORD));
        String token = Store.str(user, "token");

        click(settings.findViewById(R.id.tv_logoff));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog while the token stays the same and settings stays open, so
        // nothing reached the backend.
        click(withText(confirm.getWindow().getDecorView(), "取消"));

        assertFalse(confirm.isShowing());
        assertTrue(PreferenceHelper.isLoggedIn(app));
        assertEquals(token, Store.str(user, "token"));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void sevenQuickTapsOnTheTitleOfADebuggableBuildDeleteTheAccount() {
        JsonObject user = newUser();
        // The flag is set before openSettings creates the screen, which must then honour it.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SettingActivity settings = openSettings(login(launchToMain(), Store.str(user, "tel"), PASSWORD));
        View title = withText(settings.getWindow().getDecorView(), app.getString(2131821213));

        // The seven taps run back to back, with no idle time between them.
        for (int i = 0; i < 7; i++) {
            click(title);
        }
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(withText(confirm.getWindow().getDecorView(), app.getString(2131821004)));
        click(withText(confirm.getWindow().getDecorView(), "确定"));
        // The confirmed deletion ends by starting LaunchActivity; the user row must then be gone
        // from the Store.
        assertNotNull(waitForStart(LaunchActivity.class));

        assertEquals("注销成功", toastText());
        assertFalse(PreferenceHelper.isLoggedIn(app));
        assertNull(Backend.store().user(Store.str(user, "uid")));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void onAReleaseBuildTheTapsOpenNothing() {
        JsonObject user = newUser();
        // With the flag cleared, the same seven taps must leave the latest dialog unchanged, so
        // assertSame compares it with the one from before the taps.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        SettingActivity settings = openSettings(login(launchToMain(), Store.str(user, "tel"), PASSWORD));
        Dialog before = ShadowDialog.getLatestDialog();
        View title = withText(settings.getWindow().getDecorView(), app.getString(2131821213));

        for (int i = 0; i < 7; i++) {
            click(title);
        }

        assertSame(before, ShadowDialog.getLatestDialog());
        assertTrue(PreferenceHelper.isLoggedIn(app));
        assertNotNull(Backend.store().user(Store.str(user, "uid")));
    }
}
