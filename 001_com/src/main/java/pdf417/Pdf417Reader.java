/*
 * Decodes PDF417 barcodes from a ZXing BinaryBitmap. The ZXing Detector finds sets of points, and
 * PDF417ScanningDecoder decodes each set with codeword width bounds derived from those points.
 * Each decoded symbol becomes a Result carrying its error correction level and, when present,
 * PDF417 metadata. The public decode methods ask for single-code detection and return the first
 * result.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

public final class Pdf417Reader  implements Reader{
    @Override
    public Result decode(BinaryBitmap binaryBitmap) throws NotFoundException, FormatException, ChecksumException {
        return decode(binaryBitmap, null);
    }

    @Override
    public Result decode(BinaryBitmap binaryBitmap, Map<DecodeHintType,?> hints) throws NotFoundException, FormatException, ChecksumException {
        // Passes false for multiple. An empty result array becomes NotFoundException, and any
        // FormatException or ChecksumException from decoding propagates unchanged.
        Result[] result = decode(binaryBitmap, hints, false);
        if (result == null || result.length == 0 || result[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result[0];
    }

    @Override
    public void reset() {
        // nothing to reset
    }

    private static Result[] decode(BinaryBitmap image, Map<DecodeHintType,?> hints, boolean multiple)
            throws NotFoundException, FormatException, ChecksumException {

        List<Result> results = new ArrayList<>();

        // Detect codes:
        PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);

        // Builds one Result per detected point set. A decoding exception for any set ends the
        // whole call, so results already built are discarded.
        for (ResultPoint[] points: detectorResult.getPoints()) {

            // Decode:
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(), points[4], points[5],
                    points[6], points[7], minCodewordWidth(points), maxCodewordWidth(points));

            Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            // getOther is cast to PDF417ResultMetadata; when it is null, no extra metadata is
            // added.
            PDF417ResultMetadata pdf417ExtraMetadata = (PDF417ResultMetadata)decoderResult.getOther();
            if (pdf417ExtraMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ExtraMetadata);
            }
            results.add(result);
        }
        return results.toArray(new Result[results.size()]);
    }

    /**
     * Takes the largest of four horizontal distances, two of them scaled by 17/18 with integer
     * division. Widths 36 and 20 scale to 34 and 18, so pairs of 30, 36, 25 and 20 give max(30,
     * 34, 25, 18) = 34.
     */
    private static int maxCodewordWidth(ResultPoint[] p) {
        return Math.max(
                Math.max(pairWidth(p[0], p[4]), pairWidth(p[6], p[2]) * 17 / 18),
                Math.max(pairWidth(p[1], p[5]), pairWidth(p[7], p[3]) * 17 / 18));
    }

    /**
     * Returns the absolute x distance truncated to int, or 0 when a point is missing, so a missing
     * point cannot raise the maximum.
     */
    private static int pairWidth(ResultPoint first, ResultPoint second) {
        if (first == null || second == null) {
            return 0;
        }
        return (int) Math.abs(first.getX() - second.getX());
    }

    /**
     * Mirrors maxCodewordWidth with Math.min and the same 17/18 scaling on pairs (6,2) and (7,3).
     */
    private static int minCodewordWidth(ResultPoint[] p) {
        return Math.min(
                Math.min(pairWidthOrMax(p[0], p[4]), pairWidthOrMax(p[6], p[2]) * 17 / 18),
                Math.min(pairWidthOrMax(p[1], p[5]), pairWidthOrMax(p[7], p[3]) * 17 / 18));
    }

    // a missing point must not lower the minimum
    private static int pairWidthOrMax(ResultPoint first, ResultPoint second) {
        if (first == null || second == null) {
            return Integer.MAX_VALUE;
        }
        return (int) Math.abs(first.getX() - second.getX());
    }

}
