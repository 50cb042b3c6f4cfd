/*
 * Shows video on an Android SurfaceView by following its holder's surface lifecycle callbacks.
 * When a valid surface is created, a SurfaceRenderer is built and its RenderThread started. Size
 * changes are forwarded to that thread, and destroying the surface stops the thread and drops the
 * renderer, with all three callbacks sharing the renderer field under one lock. SurfaceRenderer,
 * called back by the RenderThread through restartEgl and release, creates an EGL context and
 * window surface for the holder, tears them down again, and passes resize and release on to a
 * FrameListener when one is set.
 */
package com.huawei.videoengine.render;

import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.videoengine.Logger;
import com.huawei.videoengine.VideoRender;
import com.huawei.videoengine.thread.RenderThread;
import com.huawei.videoengine.gles.EglContextUtil;
import com.huawei.videoengine.gles.EglCore;

import java.util.concurrent.locks.ReentrantLock;

public class VideoRenderGLESImpl extends SurfaceView implements VideoRender, SurfaceHolder.Callback {
    private static String TAG = "hme_engine_java";

    /**
     * Held by each surface callback so that creating, resizing and stopping the renderer never
     * interleave on the shared renderer field.
     */
    final private ReentrantLock renderLock;

    /**
     * Null before a surface is created, after it is destroyed, and when the created surface was
     * invalid, which is why each callback checks it.
     */
    private SurfaceRenderer renderer;

    protected VideoRenderGLESImpl() {
        super(null);
        this.renderLock = new ReentrantLock();
    }

    public void getRemoteSurface() {
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width,
                               final int height) {
        Logger.info(TAG, "enter surfaceChanged w=" + width + ",h=" + height + ",holder=" + holder);

        this.renderLock.lock();
        try {
            // A size change can arrive while no renderer exists, for example after an invalid
            // surface, and is then ignored.
            if (this.renderer != null) {
                this.renderer.resize(width, height);
            }
        } finally {
            this.renderLock.unlock();
        }

        Logger.info(TAG, "leave surfaceChanged.");
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        Logger.info(TAG, "enter surfaceCreated holder=" + holder);

        this.renderLock.lock();
        try {
            // Only a valid surface gets a renderer, so an invalid one leaves the field unchanged.
            if (holder.getSurface().isValid()) {
                this.renderer = new SurfaceRenderer(holder);
                this.renderer.start();
            } else {
                Logger.error(TAG, "surfaceHolder.getSurface() is invalid");
            }
        } catch (final Exception e) {
            // A failure while building or starting the renderer is printed and swallowed, and the
            // finally block still releases the lock.
            e.printStackTrace();
        } finally {
            this.renderLock.unlock();
        }

        Logger.info(TAG, "leave surfaceCreated holder=" + holder);
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        Logger.info(TAG, "enter surfaceDestroyed holder=" + holder);

        this.renderLock.lock();
        try {
            if (this.renderer != null) {
                Logger.info(TAG, "stop renderThread begin");

                // Stopping blocks this callback until the render thread has been told to stop and
                // waited on, and only then is the field cleared.
                this.renderer.stop();
                this.renderer = null;

                Logger.info(TAG, "stop renderThread end");
            }
        } finally {
            this.renderLock.unlock();
        }

        Logger.info(TAG, "leave surfaceDestroyed holder=" + holder);
    }

    /**
     * Sets up and tears down EGL for a surface holder on its own render thread.
     */
    static class SurfaceRenderer implements RenderThread.RenderThreadCallback {

        /**
         * Zero means no shared context, and a nonzero handle is resolved to an EGLContext in
         * initEgl, the only method that writes it.
         */
        private long sharedContextHandle;
        private SurfaceHolder surfaceHolder;
        private EglCore eglCore;

        private EGLSurface eglSurface;
        private RenderThread renderThread;

        private FrameListener frameListener;

        SurfaceRenderer(final SurfaceHolder holder) {
            this.sharedContextHandle = 0L;
            this.surfaceHolder = null;
            this.eglCore = null;
            this.eglSurface = null;
            this.renderThread = null;
            this.frameListener = null;

            this.surfaceHolder = holder;

            this.renderThread = new RenderThread(this);
        }

        /**
         * Rebuilds EGL with the last stored handle, which stays zero unless initEgl was given
         * another.
         */
        @Override
        public void restartEgl() {
            initEgl(this.sharedContextHandle);
        }

        void start() {
            this.renderThread.startThread();
        }

        /**
         * Drops the thread reference after waiting, with 1000L as the limit, so resize must not be
         * called after stop.
         */
        void stop() {
            this.renderThread.stopThread();
            this.renderThread.waitForExit(1000L);
            this.renderThread = null;
        }

        /**
         * The listener call is posted to the render thread rather than run here, and frameListener
         * is read when the task runs, not when it is posted.
         */
        void resize(final int width, final int height) {
            this.renderThread.post(new Runnable() {
                @Override
                public void run() {
                    if (frameListener != null) {
                        frameListener.resize(width, height);
                    }
                }
            });
        }

        @Override
        public void release() {
            this.shutdownEgl();
        }

        private void initEgl(final long sharedContextHandle) {
            Logger.info(TAG, "initialize EGL begin " + sharedContextHandle);

            // Tears down any previous listener state and EGL core first, so a repeated initEgl
            // replaces the old context instead of keeping two.
            this.shutdownEgl();

            this.sharedContextHandle = sharedContextHandle;

            EGLContext sharedContext = null;

            if (this.sharedContextHandle != 0L) {
                sharedContext = EglContextUtil.getEglContext(this.sharedContextHandle);
            }

            this.eglCore = new EglCore(sharedContext, 1);
            this.eglSurface = this.eglCore.createWindowSurface(this.surfaceHolder);
            // If no window surface could be made, the new core is kept but nothing is made
            // current.
            if (this.eglSurface == null) {
                return;
            }

            this.eglCore.makeCurrent(this.eglSurface);

            Logger.info(TAG, "initialize EGL success!");
        }

        private void shutdownEgl() {
            Logger.info(TAG, "shutdown EGL start");

            if (this.frameListener != null) {
                this.frameListener.release();
            }

            if (this.eglCore != null) {
                // Unbinds the context before the surface and core are released, so neither is
                // still current when it is freed.
                this.eglCore.makeNothingCurrent();
                if (null != this.eglSurface) {
                    this.eglCore.releaseSurface(this.eglSurface);
                }

                this.eglCore.release();
                this.eglCore = null;
            }

            Logger.info(TAG, "shutdown EGL end");
        }

    }

    /**
     * Gets size changes on the render thread and a release call each time EGL is shut down.
     */
    interface FrameListener {
        void resize(int w, int h);

        void release();
    }

}
