/*
 * Exposes a rectangular crop of a camera frame's luminance bytes to the ZXing decoder, and can
 * render that crop as a grey bitmap. The constructor keeps the whole frame array and the crop
 * origin. getMatrix, getRow and renderCroppedGreyscaleBitmap all index the bytes as
 * (top+row)*dataWidth + left + column, one byte per pixel.
 */
package app.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public final class PlanarYUVLuminanceSource extends LuminanceSource {

    private final byte[] data;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;

    public PlanarYUVLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        // Rejects a crop whose right or bottom edge passes the frame, e.g. left 100 plus width 600
        // exceeds a dataWidth of 640.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }

        this.data = yuvData;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();

        // When nothing is cropped, the caller receives the frame array itself, not a copy.
        if (width == dataWidth && height == dataHeight) {
            return data;
        }

        int area = width * height;
        byte[] result = new byte[area];
        int inputOffset = top * dataWidth + left;
        // Full-width crops are contiguous, so a single copy from the top row is enough.
        if (width == dataWidth) {

            System.arraycopy(data, inputOffset, result, 0, area);
            return result;
        }

        byte[] yuv = data;
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(yuv, inputOffset, result, outputOffset, width);
            inputOffset += dataWidth;
        }
        return result;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }

        // Example: y 2, top 10, left 5 and dataWidth 640 read from offset 12*640+5=7685. The
        // caller's row is reused when it is long enough.
        int offset = (y + top) * dataWidth + left;
        System.arraycopy(data, offset, row, 0, width);
        return row;
    }

    public Bitmap renderCroppedGreyscaleBitmap() {

        int width = getWidth();
        int h = getHeight();
        int[] pixels = new int[width * h];
        byte[] yuv = data;
        int inputOffset = top * dataWidth + left;

            for (int y = 0; y < h; y++) {
                int outputOffset = y * width;
                for (int x = 0; x < width; x++) {
                    int grey = yuv[inputOffset + x] & 0xff;
                    // Copies the byte into red, green and blue with full alpha, so grey 0x80
                    // becomes 0xFF808080.
                    pixels[outputOffset + x] = 0xFF000000 | (grey * 0x00010101);
                }
                inputOffset += dataWidth;
            }


        Bitmap bitmap = Bitmap.createBitmap(width, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, h);
        return bitmap;
    }

}
