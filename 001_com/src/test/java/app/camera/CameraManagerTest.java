/*
 * Checks that the camera manager rejects preview frames in RGB 565 instead of reading them as
 * luminance data. The format is set on the camera's parameters before the manager opens the
 * camera. The test then builds a frame of matching size and expects the refusal message.
 * Afterwards it closes the driver and puts the old format back.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CameraManagerTest {

    /**
     * A camera whose preview frames come in a format the scanner does not know (RGB 565): the frame
     * is refused rather than read as luminance. The manager is a fresh one, as on a first start with
     * such a camera (the app's own instance keeps the format of the camera it first opened).
     */
    @Test
    public void aPreviewFormatOtherThanTheThreeItKnowsIsRefused() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        Camera device = Camera.open();
        Camera.Parameters parameters = device.getParameters();
        // Kept so that the finally block can restore it.
        int format = parameters.getPreviewFormat();
        parameters.setPreviewFormat(ImageFormat.RGB_565);
        device.release();
        // callConstructor works even on a constructor that is not accessible, and it yields a
        // manager separate from the app's instance.
        CameraManager manager = ReflectionHelpers.callConstructor(CameraManager.class,
                ClassParameter.from(Context.class, app));
        try {
            manager.openDriver(new SurfaceView(app).getHolder());
            Camera.Size size = parameters.getPreviewSize();
            // RGB 565 takes two bytes per pixel, so the buffer is width × height × 2; a 640×480
            // preview would need 614400 bytes.
            manager.buildLuminanceSource(new byte[size.width * size.height * 2], size.width, size.height);
            fail("an RGB 565 frame was read");
        } catch (IllegalArgumentException e) {
            assertEquals("Unsupported picture format: 4/rgb565", e.getMessage());
        } finally {
            manager.closeDriver();
            // Runs even when the assertion fails, so later tests see the camera's earlier format
            // again.
            parameters.setPreviewFormat(format);
        }
    }
}
