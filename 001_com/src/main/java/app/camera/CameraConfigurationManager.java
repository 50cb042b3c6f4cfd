/*
 * Keeps the chosen camera setup between the two apply calls and the getters.
 * applyDesiredParameters must run first, because it measures the screen that isPortrait,
 * applyOrientation and the resolution getters all read; until then isPortrait is false and both
 * Point getters return null. Screen and camera sizes are stored as Points in screen orientation,
 * and the preview format is stored both as its number and as the raw parameter text.
 */
package app.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

/**
 * Reads the screen size and sets up the camera for scanning: the preview size, the preview format
 * it reports, auto-focus and the display orientation. The camera resolution is kept as the screen
 * shows it, so on a portrait screen its x is the preview's height.
 */
final class CameraConfigurationManager {

    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;
    private int previewFormat;
    private String previewFormatString;

    CameraConfigurationManager(Context context) {
        this.context = context;
    }

    /**
     * Picks the smallest preview size that covers the screen (the sensor is landscape, so the
     * screen is compared turned sideways), or the largest when none does.
     */
    void applyDesiredParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        previewFormat = parameters.getPreviewFormat();
        previewFormatString = parameters.get("preview-format");

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        screenResolution = new Point();
        display.getSize(screenResolution);
        // Long and short side make the comparison independent of orientation: a 1080 by 2340
        // portrait screen is matched as 2340 by 1080, the way preview sizes are listed.
        int longSide = Math.max(screenResolution.x, screenResolution.y);
        int shortSide = Math.min(screenResolution.x, screenResolution.y);

        Camera.Size best = null;
        Camera.Size largest = null;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Area decides both picks. For that screen, of 1920x1080, 2560x1440 and 3840x2160
                // only the last two cover 2340x1080, and 2560x1440 wins as the smaller; if neither
                // covered it, 3840x2160 would be used as the largest.
                if (largest == null || size.width * size.height > largest.width * largest.height) {
                    largest = size;
                }
                if (size.width >= longSide && size.height >= shortSide
                        && (best == null || size.width * size.height < best.width * best.height)) {
                    best = size;
                }
            }
        }
        if (best == null) {
            // With no list of sizes at all, the camera's current preview size is kept.
            best = largest != null ? largest : parameters.getPreviewSize();
        }
        parameters.setPreviewSize(best.width, best.height);

        List<String> focusModes = parameters.getSupportedFocusModes();
        // Auto-focus is set only when the camera lists it; otherwise its own focus mode stays.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        // Parameters go to the camera once, after both the preview size and the focus mode are
        // set.
        camera.setParameters(parameters);

        if (isPortrait()) {
            // Portrait swaps the sides, so the 2560x1440 pick is stored as (1440, 2560).
            cameraResolution = new Point(best.height, best.width);
        } else {
            cameraResolution = new Point(best.width, best.height);
        }
    }

    /**
     * Turns the preview upright on a portrait screen.
     */
    void applyOrientation(Camera camera) {
        // Before applyDesiredParameters has run, isPortrait is false and 0 is used.
        camera.setDisplayOrientation(isPortrait() ? 90 : 0);
    }

    Point getCameraResolution() {
        return cameraResolution;
    }

    Point getScreenResolution() {
        return screenResolution;
    }

    int getPreviewFormat() {
        return previewFormat;
    }

    String getPreviewFormatString() {
        return previewFormatString;
    }

    boolean isPortrait() {
        // The null check covers calls before applyDesiredParameters; a square screen counts as
        // landscape.
        return screenResolution != null && screenResolution.x < screenResolution.y;
    }
}
