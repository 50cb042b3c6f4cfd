/*
 * Collects objects to release and releases them together on a later turn of the main looper.
 * register queues an object and posts the batch task only when the set grows from empty to one;
 * the task releases each queued object, then empties the set. register, unregister and the task
 * all check that they run on the main thread.
 */
package app.release;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.util.Preconditions;

/**
 * 一个管理需要释放资源类，它提供释放方法，通过
 * {@link Handler#post(Runnable)}的方式在主线程中延迟执行。
 */
public class ReleaseManager {
    private static ReleaseManager instance;

    /**
     * 释放任务
     */
    private final Runnable releaseTask = new Runnable() {
        @Override
        public void run() {
            assertMainThread();

            for (Releasable releasable : releasables) {
                releasable.release();
            }

            releasables.clear();
        }
    };

    private final Set<Releasable> releasables = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static void assertMainThread() {
        Preconditions.checkState(Looper.getMainLooper().getThread() == Thread.currentThread());
    }

    public static synchronized ReleaseManager getInstance() {
        if (instance == null) {
            instance = new ReleaseManager();
        }
        return instance;
    }

    public void unregister(Releasable releasable) {
        assertMainThread();

        // Removing an object before the task runs keeps it out of the batch.
        releasables.remove(releasable);
    }

    /**
     * 需要主线程进行释放的任务
     */
    public void register(Releasable releasable) {
        assertMainThread();

        // A repeated registration is ignored, so each object is released once per batch.
        if (!releasables.add(releasable)) {
            return;
        }

        // Later registrations join the task already posted instead of posting another.
        if (releasables.size() == 1) {
            mainHandler.post(releaseTask);
        }
    }

    /**
     * 资源释放借口
     */
    public interface Releasable {
        void release();
    }
}
