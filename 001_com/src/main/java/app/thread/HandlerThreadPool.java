/*
 * Supplies started HandlerThreads and reuses pooled ones when the pool flag is on. Under the
 * instance lock, obtainThreadWithPriority takes one entry from threadMap, clears its Handler's
 * queue, removes the entry and resets the thread's name and priority. If that thread's looper is
 * gone, a new LoggingHandlerThread takes its place. When the map is empty, a new
 * LoggingHandlerThread is started instead.
 */
package app.thread;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

import app.timeutil.LogUtils;
import com.norrenix.video.live.common.PlayerConfig2;

/**
 * Hands out started HandlerThreads. When PlayerConfig2.threadPoolEnabled is false, each call gets a new
 * plain thread.
 */
public class HandlerThreadPool {
    /**
     * Keys are idle threads; each value is the Handler on that thread, whose queue is cleared
     * before the thread is reused.
     */
    private Map<HandlerThread, Handler> threadMap = new HashMap<>();

    public static HandlerThreadPool getInstance() {
        // The holder class is initialized on the first call, so the class-loading rules create the
        // instance lazily and only once.
        return SingletonHolder.instance;
    }

    public HandlerThread obtainThread(String handlerName) {
        return obtainThreadWithPriority(handlerName, Thread.NORM_PRIORITY);
    }

    public HandlerThread obtainThreadWithPriority(String handlerName, int priority) {
        if (!PlayerConfig2.threadPoolEnabled) {
            HandlerThread handlerThread = new HandlerThread(handlerName);
            handlerThread.start();
            return handlerThread;
        }
        synchronized (this) {
            // HashMap has no defined order, so the idle thread that gets reused is arbitrary.
            if (threadMap.keySet().iterator().hasNext()) {
                HandlerThread handlerThread = threadMap.keySet().iterator().next();
                // HashMap allows a null key; in that case a fresh thread is started and the entry
                // stays in the map.
                if (handlerThread != null) {
                    Handler handler = threadMap.get(handlerThread);
                    // Passing null removes every pending callback and message, so work queued by
                    // the previous user never runs for the new one.
                    handler.removeCallbacksAndMessages(null);
                    threadMap.remove(handlerThread);
                    LogUtils.log("HandlerThreadPool", "handlerThread obtain: " + handlerThread.getName());
                    handlerThread.setName("App_HandlerThreadPool");
                    handlerThread.setPriority(priority);
                    // getLooper returns null only when the thread is not alive, meaning it has
                    // quit or never started; such a thread can't be restarted, so a new one
                    // replaces it.
                    if (handlerThread.getLooper() == null) {
                        handlerThread.quit();
                        handlerThread = new LoggingHandlerThread("App_HandlerThreadPool", priority);
                        handlerThread.start();
                        LogUtils.log("HandlerThreadPool", "handlerThread obtain: " + "App_HandlerThreadPool" + " create");
                    }
                    return handlerThread;
                } else {
                    handlerThread = new LoggingHandlerThread("App_HandlerThreadPool", priority);
                    handlerThread.start();
                    LogUtils.log("HandlerThreadPool", "handlerThread obtain: " + "App_HandlerThreadPool" + " create");
                    return handlerThread;
                }
            } else {
                HandlerThread handlerThread = new LoggingHandlerThread("App_HandlerThreadPool", priority);
                handlerThread.start();
                LogUtils.log("HandlerThreadPool", "handlerThread create: " + "App_HandlerThreadPool" + " create");
                return handlerThread;
            }
        }
    }

    static class SingletonHolder {
        public static HandlerThreadPool instance = new HandlerThreadPool();
    }
}
