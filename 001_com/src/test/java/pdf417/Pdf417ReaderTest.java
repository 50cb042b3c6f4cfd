/*
 * Decodes PDF417 symbols with Pdf417Reader through zxing's Reader calls, on images built in
 * memory. image() stacks the given matrices into one white luminance picture. The tests expect the
 * topmost of two symbols to be decoded with its metadata, and a blank picture to give
 * NotFoundException.
 */
package pdf417;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.PDF417Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Nothing in the app calls the PDF417 reader; it works through its public calls as a zxing Reader.
 */
@RunWith(RobolectricTestRunner.class)
public class Pdf417ReaderTest {

    /** The symbols drawn black on white, one under the other, with 20-pixel margins. */
    private static BinaryBitmap image(BitMatrix... symbols) {
        // Worked size: for two symbols each w by h, the width is w + 40 and the height is 20 + 2(h
        // + 20), with a 20-pixel margin above, between and below them and at both sides.
        int width = 0;
        int height = 20;
        for (BitMatrix symbol : symbols) {
            width = Math.max(width, symbol.getWidth() + 40);
            height += symbol.getHeight() + 20;
        }
        byte[] luminance = new byte[width * height];
        Arrays.fill(luminance, (byte) 255);
        int top = 20;
        for (BitMatrix symbol : symbols) {
            for (int y = 0; y < symbol.getHeight(); y++) {
                for (int x = 0; x < symbol.getWidth(); x++) {
                    if (symbol.get(x, y)) {
                        // Each symbol goes 20 pixels in from the left at the running top, which
                        // then moves past the symbol and its lower margin.
                        luminance[(top + y) * width + x + 20] = 0;
                    }
                }
            }
            top += symbol.getHeight() + 20;
        }
        return new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)));
    }

    @Test
    public void decodesTheFirstPdf417SymbolWithItsMetadata() throws Exception {
        BitMatrix first = new PDF417Writer().encode("first pdf417", BarcodeFormat.PDF_417, 300, 100);
        BitMatrix second = new PDF417Writer().encode("second pdf417", BarcodeFormat.PDF_417, 300, 100);

        // Both symbols are in one image, and the result must be the first, the one drawn on top.
        Result result = new Pdf417Reader().decode(image(first, second));

        assertEquals("first pdf417", result.getText());
        assertEquals(BarcodeFormat.PDF_417, result.getBarcodeFormat());
        assertEquals(8, result.getResultPoints().length);
        assertEquals("2", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        assertTrue(result.getResultMetadata().get(ResultMetadataType.PDF417_EXTRA_METADATA) instanceof PDF417ResultMetadata);
    }

    @Test(expected = NotFoundException.class)
    public void anImageWithoutACodeIsNotFound() throws Exception {
        // A fresh matrix has no bits set, so the image is plain white.
        new Pdf417Reader().decode(image(new BitMatrix(60, 60)));
    }
}
