/*
 * A ZXing ResultPointCallback that hands each candidate point found during decoding to a
 * ViewfinderView, which it holds for its whole lifetime.
 */
package app.zxing.view;

import com.norrenix.video.zxing.view.ViewfinderView;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Forwards possible result points to the viewfinder.
 */
public final class ResultPointForwarder implements ResultPointCallback {
    private final ViewfinderView viewfinder;

    public ResultPointForwarder(ViewfinderView viewfinder){
        this.viewfinder = viewfinder;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        // Passes the point through unchanged.
        viewfinder.addPossibleResultPoint(point);
    }
}
