/*
 * A HandlerThread that logs its creation, start and quit. start calls super.start only when the
 * thread isn't alive, so a repeated start on a running thread just logs instead of throwing.
 */
package app.thread;

import android.os.HandlerThread;

import app.timeutil.LogUtils;

public class LoggingHandlerThread extends HandlerThread {
    public LoggingHandlerThread(String name, int priority) {
        super(name, priority);
        LogUtils.log("B_HandlerThread", "handlerThread create:" + name);
    }

    @Override
    public boolean quit() {
        LogUtils.log("B_HandlerThread", "handlerThread quit:" + getName());
        return super.quit();
    }

    @Override
    public void start() {
        if (!isAlive()) {
            super.start();
        }
        LogUtils.log("B_HandlerThread", "handlerThread start:" + getName());
    }
}
