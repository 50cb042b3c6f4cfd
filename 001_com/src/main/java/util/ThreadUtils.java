/*
 * Sends runnables either to one cached thread pool shared by the whole process or to the main
 * looper through a Handler. The pool is built on first use and replaced once it has been shut
 * down. Every main-thread method posts rather than running inline, so the work always runs on a
 * later turn of the loop. The aliases differ only in name, and runDelayed only in taking an int
 * delay.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on a shared background pool.
 */
public class ThreadUtils {
    private static ExecutorService executor;

    /**
     * The background pool. Once it has been shut down, the next call starts a new one.
     */
    public static synchronized ExecutorService getExecutor() {
        // A pool that was shut down rejects new tasks, so it is replaced here; synchronized keeps
        // two first callers from each building a pool.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    /**
     * A fresh Handler per call is enough, since every Handler bound to the main looper posts into
     * the same queue.
     */
    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    /**
     * Posts to the main thread, also from the main thread: callers rely on the runnable running after
     * they return.
     */
    public static void runOnUiThread(Runnable runnable) {
        mainHandler().post(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void runOnUi(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void post(Runnable runnable) {
        mainHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * The int delay widens to long, so this behaves exactly like postDelayed.
     */
    public static void runDelayed(Runnable runnable, int delayMillis) {
        mainHandler().postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        mainHandler().postDelayed(runnable, delayMillis);
    }
}
