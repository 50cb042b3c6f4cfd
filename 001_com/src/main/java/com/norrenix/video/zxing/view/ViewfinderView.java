/*
 * An overlay that keeps redrawing itself, ANIMATION_DELAY ms after each frame, for as long as
 * CameraManager has a framing rectangle. onDraw paints the mask, border and moving laser, then
 * swaps two point sets: points added since the last frame are drawn large and become the faded set
 * for the next frame. addPossibleResultPoint can be called from another thread. It appends under a
 * lock on the list and caps the list at MAX_RESULT_POINTS.
 */
package com.norrenix.video.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

import app.camera.CameraManager;

/**
 * Drawn over the camera preview: darkens everything outside the framing rectangle, outlines it,
 * sweeps a scan line through it and marks the points the decoder reports as possible code corners.
 * Points arrive from the decoding thread.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 80L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = Color.WHITE;
    private static final int LASER_COLOR = 0xFF2B8CF0;
    private static final int POINT_COLOR = 0xC0FFBD21;
    private static final int MAX_RESULT_POINTS = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Guarded by its own monitor because the decode thread adds to it; lastPossibleResultPoints is
     * touched only in onDraw.
     */
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>();
    private List<ResultPoint> lastPossibleResultPoints = new ArrayList<>();
    /**
     * Distance of the laser below frame.top, advanced 6 px per draw and wrapped at the frame
     * height.
     */
    private int laserOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.getInstance();
        Rect frame = cameraManager != null ? cameraManager.getFramingRect() : null;
        // With no frame, nothing is drawn and no redraw is scheduled; drawing resumes only after
        // another invalidate, such as a new point.
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // The four rectangles cover full-width bands above and below the frame, plus left and
        // right strips limited to the frame's rows, so only the interior stays clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(LASER_COLOR);
        int laserY = frame.top + laserOffset;
        // A 3 px tall bar inset inside the border.
        canvas.drawRect(frame.left + 2, laserY - 1, frame.right - 1, laserY + 2, paint);
        // For a frame 300 px tall, an offset of 297 becomes 303 % 300 = 3; a zero-height frame
        // keeps the offset at 0 instead of taking a modulo by zero.
        laserOffset = frame.height() > 0 ? (laserOffset + 6) % frame.height() : 0;

        // New points are drawn in full, the previous batch faded; then the new batch ages.
        List<ResultPoint> currentPoints;
        // The points are copied and cleared under the lock, and drawing happens outside it, so the
        // decoder is blocked only for the copy.
        synchronized (possibleResultPoints) {
            currentPoints = new ArrayList<>(possibleResultPoints);
            possibleResultPoints.clear();
        }
        paint.setColor(POINT_COLOR);
        paint.setAlpha(0xA0);
        for (ResultPoint point : currentPoints) {
            // Point coordinates are relative to the frame, so they are shifted by its left and top
            // edges.
            canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6f, paint);
        }
        paint.setAlpha(0x50);
        for (ResultPoint point : lastPossibleResultPoints) {
            canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3f, paint);
        }
        lastPossibleResultPoints = currentPoints;

        // Only the frame area is invalidated, which is the part the laser and points change.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
            // The 21st point drops the oldest, so a burst before the next draw keeps only the
            // newest 20.
            if (possibleResultPoints.size() > MAX_RESULT_POINTS) {
                possibleResultPoints.remove(0);
            }
        }
        // postInvalidate rather than invalidate because callers may be off the UI thread.
        postInvalidate();
    }

}
