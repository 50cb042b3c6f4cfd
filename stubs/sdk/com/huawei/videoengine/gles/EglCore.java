// Stands in for the Huawei video engine's EGL wrapper (com.huawei.videoengine.gles): an EGL14
// display and an OpenGL ES 2 context (shared with another when given), with window surfaces made
// current on the calling thread.
package com.huawei.videoengine.gles;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.SurfaceHolder;

public class EglCore {
    private EGLDisplay display;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLConfig config;

    /**
     * flags is kept for the engine's options; the context is always OpenGL ES 2.
     */
    public EglCore(EGLContext sharedContext, int flags) {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            display = null;
            return;
        }
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            return;
        }
        config = configs[0];
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        context = EGL14.eglCreateContext(display, config,
                sharedContext != null ? sharedContext : EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
    }

    /**
     * A window surface on the holder's surface, or null when there is no context.
     */
    public EGLSurface createWindowSurface(SurfaceHolder holder) {
        if (display == null || config == null || context == EGL14.EGL_NO_CONTEXT) {
            return null;
        }
        int[] surfaceAttributes = {EGL14.EGL_NONE};
        EGLSurface surface = EGL14.eglCreateWindowSurface(display, config, holder.getSurface(), surfaceAttributes, 0);
        return surface == EGL14.EGL_NO_SURFACE ? null : surface;
    }

    public void makeCurrent(EGLSurface surface) {
        if (display != null) {
            EGL14.eglMakeCurrent(display, surface, surface, context);
        }
    }

    public void makeNothingCurrent() {
        if (display != null) {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        }
    }

    public void releaseSurface(EGLSurface surface) {
        if (display != null) {
            EGL14.eglDestroySurface(display, surface);
        }
    }

    public void release() {
        if (display != null) {
            if (context != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(display, context);
            }
            EGL14.eglTerminate(display);
        }
        display = null;
        context = EGL14.EGL_NO_CONTEXT;
        config = null;
    }
}
