/*
 * Robolectric tests of the app's permission requests and of how the helpers report answers. The
 * first test follows a logged-in user: the main screen asks for coarse location at launch, and
 * "create live" asks for the three media permissions, with the room screen only started once they
 * are granted. The second test denies the phone permission on the launch screen, checks that the
 * app still goes on to the main screen with the system's id, then hands each helper a denial
 * directly and records what its callback reports.
 */
package com.norrenix.video.live.utils.permisson;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.wasStarted;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.live.ui.CreateRoomActivity;
import com.norrenix.video.live.bbt_video.login.ui.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.PreferenceHelper;
import dialog.BaseDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {
    /**
     * The application context, used for the launcher intent, the content resolver and the stored
     * preference.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The order matters: it must equal the requested array exactly for `assertArrayEquals` and for
     * the grant results passed back.
     */
    private static final String[] MEDIA = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void theMainScreenAsksForLocationAndLiveAsksForTheMediaPermissionsWhoseGrantOpensTheRoom() {
        // the grants an earlier test's screens heard live in the shared process
        for (String flag : new String[]{"audioGranted", "cameraGranted", "storageGranted"}) {
            // All three flags are cleared so that "create live" has to ask again rather than go
            // straight to the room screen.
            ReflectionHelpers.setStaticField(MediaPermissionHelper.class, flag, false);
        }
        String tel = newUser().get("tel").getAsString();
        MainActivity main = launchToMain();
        // The only request so far is the one the main screen makes at launch, so the last request
        // is the location one.
        ShadowActivity.PermissionsRequest location = shadowOf(main).getLastRequestedPermission();
        assertEquals(4097, location.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, location.requestedPermissions);

        login(main, tel, PASSWORD);
        click(main.binding.fourthTab);
        click(main.findViewById(R.id.create_live));
        ShadowActivity.PermissionsRequest media = shadowOf(main).getLastRequestedPermission();
        assertEquals(4098, media.requestCode);
        assertArrayEquals(MEDIA, media.requestedPermissions);
        // The room screen must wait for the user's answer.
        assertFalse(wasStarted(CreateRoomActivity.class));

        // Granting in the shadow first makes later permission checks agree with the results handed
        // to the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        main.onRequestPermissionsResult(4098, MEDIA, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The room screen may be started after the result is handled, so the test waits until some
        // activity start is queued before checking which one.
        waitUntil("the room screen", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        assertTrue(wasStarted(CreateRoomActivity.class));
    }

    @Test
    public void aDeniedPermissionFailsWithMinusTwelve() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        ((BaseDialog) ShadowDialog.getLatestDialog()).binding.agreeButton.performClick();
        idleFor(Duration.ofSeconds(2));
        Dialog ask = ShadowDialog.getLatestDialog();
        // Agreeing in that dialog is what triggers the phone permission request checked next.
        click(withText(ask.getWindow().getDecorView(), "同意"));
        ShadowActivity.PermissionsRequest phone = shadowOf(launch).getLastRequestedPermission();
        assertEquals(4096, phone.requestCode);
        // A single denied result, matching the one permission the launch screen asked for.
        launch.onRequestPermissionsResult(4096, phone.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // instead of a generated id, the one the system settings give (none on this device)
        String systemId = Settings.System.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A device with no such setting gives null, which the stored value matches as an empty
        // string.
        assertEquals(systemId == null ? "" : systemId, PreferenceHelper.getImei(app));
        assertTrue(wasStarted(MainActivity.class));

        // Each callback appends either "ok" or "code message", so the list keeps the helpers'
        // answers in call order.
        final List<String> told = new ArrayList<>();
        int[] denied = {PackageManager.PERMISSION_DENIED};
        PhonePermissionHelper.onRequestPermissionsResult(launch, 4096, new String[]{Manifest.permission.READ_PHONE_STATE}, denied,
                new PhonePermissionHelper.PhonePermissionCallback() {
                    @Override
                    public void onSuccess() {
                        told.add("ok");
                    }

                    @Override
                    public void onFail(int code, String message) {
                        told.add(code + " " + message);
                    }
                });
        LocationPermissionHelper.onRequestPermissionsResult(launch, 4097, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, denied,
                new LocationPermissionHelper.LocationPermissionCallback() {
                    @Override
                    public void onSuccess() {
                        told.add("ok");
                    }

                    @Override
                    public void onFail(int code, String message) {
                        told.add(code + " " + message);
                    }
                });
        StoragePermissionHelper.onRequestPermissionsResult(launch, 4100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, denied,
                new StoragePermissionHelper.StoragePermissionCallback() {
                    @Override
                    public void onSuccess() {
                        told.add("ok");
                    }

                    @Override
                    public void onFail(int code, String message) {
                        told.add(code + " " + message);
                    }
                });
        // Each of the three denials must give code -12 with the message shown, in the order the
        // helpers were called.
        assertEquals("[-12 phone permission is denied, -12 location permission is denied, -12 location permission is denied]",
                told.toString());
    }
}
