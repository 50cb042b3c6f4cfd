package pdf417;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.PDF417Writer;

import org.junit.Test;

import barcode.aztec.AztecReaderTest;

public class Pdf417ReaderTest {

    @Test
    public void decodesThePdf417SymbolWithItsMetadata() throws Exception {
        BitMatrix symbol = new PDF417Writer().encode("hello pdf417", BarcodeFormat.PDF_417, 300, 100);

        Result result = new Pdf417Reader().decode(AztecReaderTest.image(symbol));

        assertEquals("hello pdf417", result.getText());
        assertEquals(BarcodeFormat.PDF_417, result.getBarcodeFormat());
        assertTrue(result.getResultMetadata().containsKey(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        assertTrue(result.getResultMetadata().get(ResultMetadataType.PDF417_EXTRA_METADATA) instanceof PDF417ResultMetadata);
    }

    @Test(expected = NotFoundException.class)
    public void blankImageHasNoCode() throws Exception {
        new Pdf417Reader().decode(AztecReaderTest.image(new BitMatrix(60, 60)));
    }
}
