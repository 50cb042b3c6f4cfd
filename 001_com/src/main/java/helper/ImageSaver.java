/*
 * Pulls the frame at time zero out of a video file, writes it as a PNG to the given path, and then
 * asks the media scanner to index both files. Failures at any step are logged and do not stop the
 * later steps. The scan therefore runs even when no picture could be written.
 */
package helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the first frame of a recorded video as a PNG picture beside it and has the media scanner
 * add both to the gallery.
 */
public class ImageSaver {
    private static final String TAG = "ImageSaver";

    public static void saveImage(Context context, String videoPath, String imagePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame = null;
        try {
            // Reading and releasing are kept apart: any RuntimeException from the retriever only
            // leaves frame null, and release in the finally block frees the retriever on every
            // path.
            retriever.setDataSource(videoPath);
            frame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            Log.w(TAG, "No frame in " + videoPath, e);
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, e);
            }
        }
        // With no frame, no PNG file is created, but the scan below still lists imagePath.
        if (frame != null) {
            try (FileOutputStream out = new FileOutputStream(new File(imagePath))) {
                // Quality 100 is the highest value compress takes; PNG compression is lossless and
                // ignores it.
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                Log.w(TAG, "Picture not saved: " + imagePath, e);
            }
        }
        MediaScannerConnection.scanFile(context, new String[]{videoPath, imagePath}, null, null);
    }
}
