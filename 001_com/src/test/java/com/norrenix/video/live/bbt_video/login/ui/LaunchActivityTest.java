/*
 * Covers LaunchActivity's first-start privacy consent and its hand-off to MainActivity. A first
 * start, run by launchToMain, records consent and obtains a push registration id and a device id.
 * The refusal path is driven through the BaseDialog's binding. A start with consent and a device
 * id already stored skips the dialog.
 */
package com.norrenix.video.live.bbt_video.login.ui;

import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.norrenix.video.live.bbt_video.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.core.PreferenceHelper;
import cn.jpush.android.api.JPushInterface;
import dialog.BaseDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartAsksConsentAndDeviceIdThenOpensMain() {
        MainActivity main = launchToMain();

        assertTrue(PreferenceHelper.isAgreePrivacyPolicy(app));
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
        // The device id stored on first start is expected to be exactly 36 characters long.
        assertEquals(36, PreferenceHelper.getImei(app).length());
        assertFalse(main.isFinishing());
    }

    @Test
    public void refusingShowsTheNoticeWhoseButtonsShowThePolicyAgainOrEndTheApp() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        // On the consent dialog, agreeTextView moves it to the refusal notice: the dialog stays
        // up, refuseButton is shown and agreeTextView is hidden.
        dialog.binding.agreeTextView.performClick();

        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.binding.refuseButton.getVisibility());
        assertEquals(View.GONE, dialog.binding.agreeTextView.getVisibility());
        // On the notice, agreeButton brings the policy view back without recording consent.
        dialog.binding.agreeButton.performClick();
        assertEquals(View.VISIBLE, dialog.binding.agreeTextView.getVisibility());
        assertFalse(PreferenceHelper.isAgreePrivacyPolicy(app));

        // Returns to the notice, then refuseButton ends the app by finishing LaunchActivity.
        dialog.binding.agreeTextView.performClick();
        dialog.binding.refuseButton.performClick();
        assertTrue(launch.isFinishing());
    }

    @Test
    public void laterStartShowsNoDialogAndGoesStraightToMain() {
        // Both values are stored first, so LaunchActivity has no consent or device id left to ask
        // for.
        PreferenceHelper.setAgreePrivacyPolicy(app, true);
        PreferenceHelper.setImei(app, "device-1");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Dialog shown = ShadowDialog.getLatestDialog();
        // Two seconds of idling lets any delayed move to MainActivity run.
        idleFor(Duration.ofSeconds(2));

        // Passes if no dialog was ever created or the latest one is not on screen.
        assertTrue(shown == null || !shown.isShowing());
        assertNotNull(started(MainActivity.class));
    }
}
