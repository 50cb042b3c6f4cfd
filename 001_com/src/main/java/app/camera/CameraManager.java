/*
 * Process-wide singleton that opens and releases the device camera, starts and stops its preview,
 * and crops preview frames for decoding. init must run before getInstance returns anything but
 * null. openDriver and then startPreview must come before requestPreviewFrame and
 * requestAutoFocus, which do nothing unless the camera is open and previewing. The preview and
 * auto-focus callbacks are reused objects: each request sets their handler targets, and
 * stopPreview clears them. Framing rectangles are computed from the configuration manager's
 * resolutions and cached.
 */
package app.camera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    /**
     * Platform API level, parsed once at class load; 10000 is used when the SDK string does not
     * parse as an integer.
     */
    static final int SDK_INT;
    /**
     * Set only by init, and null until then.
     */
    private static CameraManager instance;
    private final CameraConfigurationManager configManager;
    private final PreviewCallback previewCallback;
    private final AutoFocusHandler autoFocusManager;
    /**
     * Built lazily on first request; closeDriver does not reset either cached rectangle.
     */
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean initialized;
    private boolean previewing;
    /**
     * True above API level 3 (CUPCAKE). Each preview frame is then requested through a one-shot
     * callback instead of a persistent one.
     */
    private final boolean useOneShotPreview;
    private Camera camera;

    static {
        int sdkInt;
        try {
            sdkInt = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException nfe) {
            sdkInt = 10000;
        }
        SDK_INT = sdkInt;
    }

    public static CameraManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context);
        }
    }

    private CameraManager(Context context) {
        this.configManager = new CameraConfigurationManager(context);

        int sden = Integer.parseInt(Build.VERSION.SDK);
        boolean sdenOne = sden > Build.VERSION_CODES.CUPCAKE;
        useOneShotPreview = sdenOne;

        this.previewCallback = new PreviewCallback(configManager, useOneShotPreview);
        this.autoFocusManager = new AutoFocusHandler();
    }

    /**
     * Wraps a preview frame so the decoder sees only the framing rectangle. All three accepted
     * formats build the same source, which reads the leading bytes as one luminance byte per
     * pixel. Any other format throws IllegalArgumentException.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        int previewFormat = configManager.getPreviewFormat();
        String previewFormatString = configManager.getPreviewFormatString();
        switch (previewFormat) {

            case PixelFormat.YCbCr_420_SP:
                return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                        rect.width(), rect.height());

            case PixelFormat.YCbCr_422_SP:
                return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                        rect.width(), rect.height());
        }

        // Formats that no numeric case matches are still accepted when the configuration reports
        // the string name yuv420p.
        if ("yuv420p".equals(previewFormatString)) {
            return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                    rect.width(), rect.height());
        }

        throw new IllegalArgumentException("Unsupported picture format: " +
                previewFormat + '/' + previewFormatString);
    }

    /**
     * Turns the flashlight off before releasing. Does nothing when no camera is open.
     */
    public void closeDriver() {
        if (camera != null) {
            FlashlightController.disable();
            camera.release();
            camera = null;
            initialized = false;
        }
    }

    /**
     * Returns null until the camera resolution is known and a camera is open; after that the first
     * computed rectangle is reused.
     */
    public Rect getFramingRect() {
        Point screenResolution = configManager.getCameraResolution();
        if (screenResolution == null) {

            return null;
        }
        if (framingRect == null) {
            if (camera == null) {

                return null;
            }
            int width = screenResolution.x;
            int height = screenResolution.y;
            int minDimension;

            int widthMin = (width * 7) / 10;
            int heightMin = (height * 7) / 10;
            if (heightMin < widthMin) {
                minDimension = heightMin;
            } else {
                minDimension = widthMin;
            }
            // The square's side is 70% of the smaller dimension. The top offset centres a box 1.5
            // sides tall, which places the square above centre. Example: 720x1280 gives side 504,
            // left (720-504)/2=108, top (1280-756)/2=262, rect (108,262,612,766).
            int leftOffset = (width - minDimension) / 2;
            int topOffset = (height - (minDimension + minDimension / 2)) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + minDimension,
                    topOffset + minDimension);
        }
        return framingRect;
    }

    /**
     * Scales x by screen height over camera width and y by screen width over camera height, then
     * caches the result. Example: left 108 with screen y 1280 and camera x 720 becomes
     * 108*1280/720=192.
     */
    public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect framingRect = getFramingRect();
            Rect rect = new Rect(framingRect);
            Point screenResolution = configManager.getScreenResolution();
            Point cameraResolution = configManager.getCameraResolution();

                rect.left = rect.left * screenResolution.y / cameraResolution.x;
                rect.right = rect.right * screenResolution.y / cameraResolution.x;
                rect.top = rect.top * screenResolution.x / cameraResolution.y;
                rect.bottom = rect.bottom * screenResolution.x / cameraResolution.y;

            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * Opens the camera only when none is open, so repeated calls do nothing. A null from
     * Camera.open, meaning no camera is available, is reported as IOException.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException();
            }
            camera.setPreviewDisplay(holder);

            // Desired parameters are applied once to each camera opened, as closeDriver clears the
            // flag. Orientation is applied on every open.
            if (!initialized) {
                initialized = true;
                configManager.applyDesiredParameters(camera);
            }

            configManager.applyOrientation(camera);
            FlashlightController.enable();
        }
    }

    /**
     * Registers the handler for a single auto-focus result; ignored unless previewing.
     */
    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusManager.setHandler(handler, message);
            camera.autoFocus(autoFocusManager);
        }
    }

    /**
     * With one-shot callbacks each call yields at most one frame, so callers must request again
     * after each frame. Otherwise the callback stays installed until stopPreview removes it.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            if (useOneShotPreview) {
                camera.setOneShotPreviewCallback(previewCallback);
            } else {
                camera.setPreviewCallback(previewCallback);
            }
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * Detaches the persistent callback before stopping, and clears both handler targets so a late
     * callback cannot reach the old handler.
     */
    public void stopPreview() {
        if (camera != null && previewing) {
            if (!useOneShotPreview) {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            autoFocusManager.setHandler(null, 0);
            previewing = false;
        }
    }
}
