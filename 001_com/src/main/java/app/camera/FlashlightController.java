/*
 * Works through the camera2 service, reached via the application context so callers need no
 * Context of their own. enable and disable both run one scan over the camera ids and stop at the
 * first back-facing camera whose characteristics report a flash.
 */
package app.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Log;

import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

/**
 * Switches the torch of the first back camera that has a flash. A camera that is busy or has no
 * flash leaves the torch as it is.
 */
final class FlashlightController {
    private static final String TAG = FlashlightController.class.getSimpleName();

    /**
     * Only static methods; no instances.
     */
    private FlashlightController() {
    }

    static void enable() {
        setTorch(true);
    }

    static void disable() {
        setTorch(false);
    }

    private static void setTorch(boolean on) {
        Context context = BBT_Video_ApplicationWrapper.getApplicationContext();
        android.hardware.camera2.CameraManager manager =
                (android.hardware.camera2.CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Without a camera service there is nothing to switch.
        if (manager == null) {
            return;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                // Either lookup can be null, hence Boolean.TRUE.equals and the null check on
                // facing before it is unboxed.
                Boolean hasFlash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (Boolean.TRUE.equals(hasFlash) && facing != null
                        && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    // Returning after the first match means other back cameras are never touched.
                    manager.setTorchMode(id, on);
                    return;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            // Failures are only logged; callers get no sign of whether the torch changed.
            Log.d(TAG, "Torch not switched: " + e.getMessage());
        }
    }
}
