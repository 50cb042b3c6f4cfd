/*
 * Robolectric test of real-name verification reached from settings. A new user logs in, opens
 * settings and taps reset_account to start MyAuthenticationActivity, taps both ID card areas, and
 * submits. It then checks that the stored user's realNameStatus changed and that the main screen's
 * badge drawable was created from R.mipmap.ic_verify. Finally it checks that reopened settings
 * answers the same tap with a toast and starts no verification screen.
 */
package com.norrenix.video.live.bbt_video.personal.authentication.ui;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.openSettings;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.waitForToast;
import static com.norrenix.video.live.AppTestSupport.wasStarted;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.personal.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class MyAuthenticationActivityTest {
    /**
     * Used only to resolve the expected toast text from its resource id.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void photographingBothSidesAndSubmittingVerifiesTheAccountWhichSettingsThenKnows() {
        JsonObject user = newUser();
        MainActivity main = login(launchToMain(), Store.str(user, "tel"), PASSWORD);
        click(openSettings(main).findViewById(R.id.reset_account));
        MyAuthenticationActivity authentication = started(MyAuthenticationActivity.class);
        View screen = authentication.getWindow().getDecorView();

        // Each tap goes to the label's parent, the container for that side of the card, not to the
        // label itself.
        click((View) withText(screen, "身份证人像面").getParent());
        click((View) withText(screen, "身份证国徽面").getParent());
        click(withText(screen, "提交"));
        waitForToast("实名认证成功");

        assertTrue(authentication.isFinishing());
        assertEquals("1", Store.str(user, "realNameStatus"));
        TextView badge = main.findViewById(R.id.s_check_membership);
        // getCompoundDrawables()[0] is the left drawable, and the shadow reports which resource it
        // was created from.
        assertEquals(R.mipmap.ic_verify, shadowOf(badge.getCompoundDrawables()[0]).getCreatedFromResId());

        // Settings, opened again, reads the stored user: the verified one
        SettingActivity settings = openSettings(main);
        // Idles for one second so the reopened settings screen can load the user before
        // reset_account is tapped.
        idleFor(Duration.ofSeconds(1));
        click(settings.findViewById(R.id.reset_account));
        // A verified account gets a toast instead of the verification screen. The expected text is
        // looked up by its raw resource id.
        assertEquals(app.getString(2131820899), toastText());
        assertFalse(wasStarted(MyAuthenticationActivity.class));
    }
}
