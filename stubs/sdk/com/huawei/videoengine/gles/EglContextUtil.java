// Stands in for the Huawei video engine's EGL helper (com.huawei.videoengine.gles): finds the EGL
// context behind a native handle; the only context it can see is the thread's current one.
package com.huawei.videoengine.gles;

import android.opengl.EGL14;
import android.opengl.EGLContext;

public class EglContextUtil {

    public static EGLContext getEglContext(long handle) {
        EGLContext current = EGL14.eglGetCurrentContext();
        if (current != null && current.getNativeHandle() == handle) {
            return current;
        }
        return EGL14.EGL_NO_CONTEXT;
    }
}
