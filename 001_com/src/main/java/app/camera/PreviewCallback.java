/*
 * Bridges the camera's frame callback to a Handler. setHandler arms it with a target and a message
 * code, the next frame is posted with its raw bytes as obj, and the handler is then cleared, so
 * later frames are only logged until setHandler runs again. The frame size comes from
 * CameraConfigurationManager, so its applyDesiredParameters must have run first.
 */
package app.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Hands each preview frame to the handler set for it, with the frame's width and height as arg1
 * and arg2. Like AutoFocusHandler it delivers one message per setHandler call.
 */
final class PreviewCallback implements Camera.PreviewCallback {
    private static final String TAG = PreviewCallback.class.getSimpleName();

    private final CameraConfigurationManager configManager;
    /**
     * True when the camera was given a one-shot callback, which removes itself after one frame.
     */
    private final boolean useOneShotPreviewCallback;
    private Handler previewHandler;
    private int previewMessage;

    PreviewCallback(CameraConfigurationManager configManager, boolean useOneShotPreviewCallback) {
        this.configManager = configManager;
        this.useOneShotPreviewCallback = useOneShotPreviewCallback;
    }

    void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A repeating callback is removed here, so either way the camera delivers at most this
        // frame until the callback is registered again.
        if (!useOneShotPreviewCallback) {
            camera.setPreviewCallback(null);
        }
        if (previewHandler != null) {
            // The resolution is kept as the screen shows it; a portrait screen sees the
            // sensor's frame turned, so the frame's own width is the resolution's y.
            Point cameraResolution = configManager.getCameraResolution();
            // For example, a portrait resolution of (1440, 2560) gives a width of 2560 and a
            // height of 1440.
            int width = configManager.isPortrait() ? cameraResolution.y : cameraResolution.x;
            int height = configManager.isPortrait() ? cameraResolution.x : cameraResolution.y;
            Message message = previewHandler.obtainMessage(previewMessage, width, height, data);
            message.sendToTarget();
            // Cleared after sending, so one setHandler call yields at most one message.
            previewHandler = null;
        } else {
            Log.d(TAG, "Got preview callback, but no handler for it");
        }
    }
}
