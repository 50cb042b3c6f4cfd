// Stands in for the Huawei video engine's render thread (com.huawei.videoengine.thread): a thread
// with its own looper where a renderer sets up EGL when it starts, runs posted work, and releases
// EGL when it stops.
package com.huawei.videoengine.thread;

import android.os.Handler;
import android.os.HandlerThread;

public class RenderThread {
    private final RenderThreadCallback callback;
    private HandlerThread thread;
    private Handler handler;

    public RenderThread(RenderThreadCallback callback) {
        this.callback = callback;
    }

    public void startThread() {
        thread = new HandlerThread("RenderThread");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.restartEgl();
            }
        });
    }

    public void post(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }

    public void stopThread() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.release();
            }
        });
        thread.quitSafely();
        handler = null;
    }

    public void waitForExit(long timeoutMillis) {
        if (thread == null) {
            return;
        }
        try {
            thread.join(timeoutMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        thread = null;
    }

    public interface RenderThreadCallback {
        void release();

        void restartEgl();
    }
}
