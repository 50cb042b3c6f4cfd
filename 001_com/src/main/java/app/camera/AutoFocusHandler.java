/*
 * Relays the camera's auto-focus result to a Handler as a message delayed by 1500 ms. setHandler
 * stores the target and message code, and onAutoFocus uses them up.
 */
package app.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AutoFocusHandler implements Camera.AutoFocusCallback {
    private static final String TAG = AutoFocusHandler.class.getSimpleName();

    private Handler handler;
    private int message;

    void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

        if (handler != null) {
            Message message = handler.obtainMessage(this.message, Boolean.valueOf(success));
            handler.sendMessageDelayed(message, 1500L);
            // Clearing the handler means each setHandler delivers at most one message; later
            // callbacks only log.
            handler = null;
        } else {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }

    }
}
