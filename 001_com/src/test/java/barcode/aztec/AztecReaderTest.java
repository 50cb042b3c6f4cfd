/*
 * Exercises AztecReader through the zxing Reader interface. A symbol from AztecWriter is drawn
 * into a grey-scale image and decoded with a result-point callback hint. The test then checks the
 * decoded text and format, and that the callback heard exactly the points the result reports. A
 * blank image must raise NotFoundException.
 */
package barcode.aztec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing in the app calls the Aztec reader; it works through its public calls as a zxing Reader.
 */
@RunWith(RobolectricTestRunner.class)
public class AztecReaderTest {

    /** The symbol drawn black on white with a 20-pixel margin. */
    private static BinaryBitmap image(BitMatrix symbol) {
        // A 20-pixel margin on every side adds 40 to each dimension; 255 is white and 0 is black.
        int width = symbol.getWidth() + 40;
        int height = symbol.getHeight() + 40;
        byte[] luminance = new byte[width * height];
        Arrays.fill(luminance, (byte) 255);
        for (int y = 0; y < symbol.getHeight(); y++) {
            for (int x = 0; x < symbol.getWidth(); x++) {
                if (symbol.get(x, y)) {
                    // Each module becomes one pixel, shifted by the margin on both axes.
                    luminance[(y + 20) * width + x + 20] = 0;
                }
            }
        }
        // The luminance source covers the whole array from its origin, without horizontal
        // reversal.
        return new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)));
    }

    @Test
    public void decodesAnAztecSymbolAndReportsItsCorners() throws Exception {
        final List<ResultPoint> points = new ArrayList<>();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
            @Override
            public void foundPossibleResultPoint(ResultPoint point) {
                points.add(point);
            }
        });
        // A width and height of 0 ask for no scaling beyond the symbol's own size, so `image`
        // draws one pixel per module.
        BitMatrix symbol = new AztecWriter().encode("live room 880001", BarcodeFormat.AZTEC, 0, 0);

        Result result = new AztecReader().decode(image(symbol), hints);

        assertEquals("live room 880001", result.getText());
        assertEquals(BarcodeFormat.AZTEC, result.getBarcodeFormat());
        // The callback must have been given exactly the points the result carries, in the same
        // order.
        assertEquals(Arrays.asList(result.getResultPoints()), points);
        // At least the symbol's four corners are reported.
        assertTrue(points.size() >= 4);
    }

    @Test(expected = NotFoundException.class)
    public void anImageWithoutACodeIsNotFound() throws Exception {
        // A 60x60 matrix with no bits set draws an all-white image.
        new AztecReader().decode(image(new BitMatrix(60, 60)));
    }
}
