/*
 * Robolectric tests for the QR scanner, reached the way the app reaches it: a camera permission
 * result delivered to the Home tab. Each test registers a back camera with a flash, opens the
 * scanner, and calls surfaceCreated by hand so that the scanner opens the camera. The scanner's
 * camera is read from the CameraManager singleton, and the torch is checked through the system
 * camera2 service. Tests then feed NV21 preview frames, pause, resume or press back, and finally
 * check the result intent, the camera's release and the torch state.
 */
package com.norrenix.video.zxing.activity;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.wasStarted;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.camera.CameraManager;

/**
 * The QR-code scanner, opened where the app opens it: the Home tab receiving the camera permission
 * result of request 0x1003. The camera is Robolectric's; the test holds a code in front of it by
 * handing it preview frames.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** A back camera with a torch, as the device has. */
    private static void addBackCameraWithTorch() {
        // Camera id "0" gets a flash and a back-facing lens, and torch() later reads and checks
        // the torch mode under that same id.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(torch()).addCamera("0", back);
    }

    /**
     * The name is fully qualified because the imported app.camera.CameraManager takes the short
     * name, and that class is a different one.
     */
    private static android.hardware.camera2.CameraManager torch() {
        return (android.hardware.camera2.CameraManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CAMERA_SERVICE);
    }

    /** An NV21 preview frame: white, with the code drawn in its luminance plane inside the viewfinder. */
    private static byte[] frame(Camera.Size size, String code) throws WriterException {
        // NV21 holds a full-size luminance plane followed by interleaved chroma at half that size,
        // so 320x240 needs 76800 + 38400 = 115200 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Luminance 255 is white, so a frame left this way has nothing in it to decode.
        Arrays.fill(nv21, (byte) 255);
        if (code != null) {
            // The rectangle comes from the scanner's configured CameraManager, so a frame with a
            // code can only be built after openScanner.
            Rect viewfinder = CameraManager.getInstance().getFramingRectInPreview();
            // Using the shorter side makes the square code fit inside the viewfinder whatever its
            // aspect.
            int side = Math.min(viewfinder.width(), viewfinder.height());
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (matrix.get(x, y)) {
                        // Row (top + y) begins at that row times the frame width, and column (left
                        // + x) is added to it. Dark modules are set to 0, black, and only the
                        // luminance plane is written.
                        nv21[(viewfinder.top + y) * size.width + viewfinder.left + x] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    /**
     * The app receives the camera permission result on the Home tab as the system delivers it, opens
     * the scanner, and the scanner's surface comes up.
     */
    private static ActivityController<CaptureActivity> openScanner(MainActivity main) {
        // The shadow grant lets any permission check the scanner makes see the camera as allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // 0x1003 is the request code under which the Home tab handles the camera result.
        main.onRequestPermissionsResult(0x1003, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ActivityController<CaptureActivity> controller =
                Robolectric.buildActivity(CaptureActivity.class, next(CaptureActivity.class)).setup();
        SurfaceView surface = controller.get().findViewById(R.id.scanner_view);
        // The callbacks are copied first, so any callback that changes the holder's list during
        // surfaceCreated cannot disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(surface.getHolder());
        }
        return controller;
    }

    /** The camera the scanner opened (the device the test plays). */
    private static Camera camera() {
        // The camera is read by reflection from the singleton's private field.
        return ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
    }

    @Test
    public void cameraGrantedOnTheHomeTabOpensTheScannerWhichReadsAQrCode() throws WriterException {
        addBackCameraWithTorch();
        ActivityController<CaptureActivity> controller = openScanner(launchToMain());
        final CaptureActivity capture = controller.get();
        final Camera camera = camera();
        assertTrue(shadowOf(camera).isPreviewing());
        assertTrue(shadowOf(torch()).getTorchMode("0"));

        // After a successful focus the next request is absent at 1400 ms but present by 1500 ms,
        // so the test pins the refocus delay between those two times.
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        idleFor(Duration.ofMillis(1400));
        assertFalse(shadowOf(camera).hasRequestedAutoFocus());
        idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());

        Camera.Size size = camera.getParameters().getPreviewSize();
        // A blank frame is handed in first, and the scanner must not finish on it.
        shadowOf(camera).invokePreviewCallback(frame(size, null));
        final byte[] code = frame(size, "http://video.example/share/room/880001");
        // Each poll hands the frame in again and stops once the scanner is finishing, so the test
        // does not depend on how many frames decoding takes.
        waitUntil("the code to be read", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                shadowOf(camera).invokePreviewCallback(code);
                return capture.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The decoded text comes back under the "result" extra.
        assertEquals("http://video.example/share/room/880001", shadowOf(capture).getResultIntent().getStringExtra("result"));
        assertFalse(shadowOf(camera).isPreviewing());

        // Only destroy is expected to release the camera and switch the torch off, because both
        // are checked after it.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(shadowOf(torch()).getTorchMode("0"));
    }

    @Test
    public void backClosesTheScannerAndReleasesTheCamera() {
        addBackCameraWithTorch();
        ActivityController<CaptureActivity> controller = openScanner(launchToMain());
        Camera camera = camera();

        // Pressing the top back view must finish the scanner without any frame being read.
        click(controller.get().findViewById(R.id.top_back_view));
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(shadowOf(torch()).getTorchMode("0"));
    }

    /** A small screen, so that the scanner picks a preview size other than the camera's default. */
    @Test
    @Config(qualifiers = "w240dp-h320dp")
    public void scannerPausedAndResumedSetsUpTheNewCamera() {
        addBackCameraWithTorch();
        ActivityController<CaptureActivity> controller = openScanner(launchToMain());
        controller.pause();
        // the next camera the device opens starts from its defaults
        ShadowCamera.clearCameraInfo();
        controller.resume();

        Camera camera = camera();
        assertTrue(shadowOf(camera).isPreviewing());
        // the smallest of the camera's sizes (320x240, 640x480) that covers the 240x320 screen
        Camera.Size size = camera.getParameters().getPreviewSize();
        assertEquals(320, size.width);
        assertEquals(240, size.height);
        controller.pause().stop().destroy();
    }

    @Test
    public void cameraDeniedOnTheHomeTabExplainsWhyAndOpensNoScanner() {
        MainActivity main = launchToMain();
        // When the permission is denied, the Home tab shows a tip dialog instead of starting the
        // scanner.
        main.onRequestPermissionsResult(0x1003, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});

        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertNotNull(withText(tip.getWindow().getDecorView(), "需要相机权限才能拍照，请在设置中开启"));
        // The tip's button dismisses the dialog.
        click(withText(tip.getWindow().getDecorView(), "我知道了"));
        assertFalse(tip.isShowing());
        // No scanner was started, even after the tip was closed.
        assertFalse(wasStarted(CaptureActivity.class));
    }
}
