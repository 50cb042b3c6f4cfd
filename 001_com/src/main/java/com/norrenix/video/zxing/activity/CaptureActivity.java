/*
 * Runs a scan loop across two threads. Once the preview surface exists, the main thread opens the
 * camera and asks CameraManager for one preview frame, delivered to the decode thread's handler.
 * decode runs QRCodeReader on that frame and posts success or failure back to mainHandler, where a
 * failure requests the next frame, so one frame is in flight at a time. Auto-focus re-requests
 * itself each time its message arrives. The scanning flag gates handleResult, so messages arriving
 * after onPause or after the first result are dropped.
 */
package com.norrenix.video.zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norrenix.video.live.R;
import com.norrenix.video.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import app.camera.CameraManager;
import app.camera.PlanarYUVLuminanceSource;
import app.zxing.view.ResultPointForwarder;

/**
 * QR-code scanner: the camera preview under a viewfinder. Each preview frame is decoded on a
 * background thread; a frame without a code asks for the next one. The first code found stops the
 * preview and ends the screen with RESULT_OK and the decoded text.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    private static final String TAG = CaptureActivity.class.getSimpleName();
    // Key of the decoded text in the result Intent.
    private static final String RESULT_TEXT = "result";

    /**
     * MSG_DECODE is only handled by decodeHandler; the other three codes arrive at mainHandler.
     */
    private static final int MSG_DECODE = 1;
    private static final int MSG_DECODE_SUCCEEDED = 2;
    private static final int MSG_DECODE_FAILED = 3;
    private static final int MSG_AUTO_FOCUS = 4;

    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera now or waiting for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Set once the preview starts; cleared on pause and on the first result, after which
     * handleResult ignores every message.
     */
    private boolean scanning;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private Handler mainHandler;
    /**
     * Used only on the decode thread and reset after every frame.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        surfaceView = findViewById(R.id.scanner_view);
        viewfinderView = findViewById(R.id.view_finder_view);
        findViewById(R.id.top_back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before any CameraManager.getInstance call in this class.
        CameraManager.init(getApplication());

        // Candidate points found while decoding are reported through this hint and forwarded
        // toward viewfinderView.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointForwarder(viewfinderView));

        // Bound to the main looper, so handleResult can stop the preview, set the result and
        // finish on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                handleResult(msg);
                return true;
            }
        });
        // The thread must be started before getLooper, which waits for the thread's looper to be
        // ready.
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // For MSG_DECODE, obj carries the frame bytes, arg1 the width and arg2 the height.
                if (msg.what == MSG_DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = surfaceView.getHolder();
        // When the surface survived the pause, the camera opens directly; otherwise surfaceCreated
        // opens it once the surface is ready.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Cleared first so a result the decode thread is still posting is ignored.
        scanning = false;
        mainHandler.removeCallbacksAndMessages(null);
        // Drops a queued frame that has not been decoded yet; a decode already running still
        // posts, but handleResult discards it.
        decodeHandler.removeMessages(MSG_DECODE);
        CameraManager.getInstance().stopPreview();
        CameraManager.getInstance().closeDriver();
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Ends the decode looper; any messages still queued are not processed.
        decodeThread.quit();
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.getInstance().openDriver(holder);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Camera could not be opened", e);
            finish();
            return;
        }
        CameraManager.getInstance().startPreview();
        // Set before the first frame request, so the first decode result is accepted.
        scanning = true;
        CameraManager.getInstance().requestPreviewFrame(decodeHandler, MSG_DECODE);
        CameraManager.getInstance().requestAutoFocus(mainHandler, MSG_AUTO_FOCUS);
    }

    /**
     * Runs on the decoding thread.
     */
    private void decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = CameraManager.getInstance().buildLuminanceSource(data, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result result = null;
        try {
            result = reader.decode(bitmap, hints);
        } catch (ReaderException e) {
            // No code in this frame.
        } finally {
            // The reset sits in finally so the reader starts clean for the next frame whether or
            // not this one decoded.
            reader.reset();
        }
        if (result != null) {
            // Only the decoded text crosses to the main thread, as the message object.
            mainHandler.obtainMessage(MSG_DECODE_SUCCEEDED, result.getText()).sendToTarget();
        } else {
            mainHandler.obtainMessage(MSG_DECODE_FAILED).sendToTarget();
        }
    }

    private void handleResult(Message msg) {
        // Stale messages from after a pause or after a result end here.
        if (!scanning) {
            return;
        }
        switch (msg.what) {
            case MSG_DECODE_SUCCEEDED:
                // Cleared before stopping the preview so any further decode or focus messages are
                // ignored.
                scanning = false;
                CameraManager.getInstance().stopPreview();
                setResult(RESULT_OK, new Intent().putExtra(RESULT_TEXT, (String) msg.obj));
                finish();
                break;
            case MSG_DECODE_FAILED:
                // A frame with no code asks for exactly one more, which keeps the decode thread
                // busy with a single frame at a time.
                CameraManager.getInstance().requestPreviewFrame(decodeHandler, MSG_DECODE);
                break;
            case MSG_AUTO_FOCUS:
                // Each focus message schedules the next one, which keeps focusing repeatedly until
                // scanning stops.
                CameraManager.getInstance().requestAutoFocus(mainHandler, MSG_AUTO_FOCUS);
                break;
            default:
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a repeated callback from opening the camera a second time.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // After the surface is gone, the next onResume waits for surfaceCreated instead of opening
        // the camera at once.
        hasSurface = false;
    }
}
