package app.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * A preview frame from the camera (Robolectric's shadow) reaches the handler with its size, and
 * the luminance cropped to the framing rectangle decodes.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraManagerTest {

    @Test
    public void previewFrameDecodesInsideTheFramingRect() throws Exception {
        CameraManager.init(RuntimeEnvironment.getApplication());
        CameraManager cameraManager = CameraManager.getInstance();
        cameraManager.openDriver(new SurfaceView(RuntimeEnvironment.getApplication()).getHolder());
        cameraManager.startPreview();
        final Message[] frame = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                frame[0] = Message.obtain(msg);
            }
        };
        cameraManager.requestPreviewFrame(handler, 1);

        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(cameraManager);
        Camera.Size size = camera.getParameters().getPreviewSize();
        Rect crop = cameraManager.getFramingRectInPreview();
        int side = Math.min(crop.width(), crop.height());
        BitMatrix code = new QRCodeWriter().encode("scan me", BarcodeFormat.QR_CODE, side, side);
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    nv21[(crop.top + y) * size.width + crop.left + x] = 0;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        ShadowLooper.idleMainLooper();

        assertEquals(size.width, frame[0].arg1);
        assertEquals(size.height, frame[0].arg2);
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource((byte[]) frame[0].obj, frame[0].arg1, frame[0].arg2);
        assertEquals("scan me", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());

        cameraManager.stopPreview();
        cameraManager.closeDriver();
    }
}
