// Stands in for the Huawei video engine's render view type (com.huawei.videoengine), which the
// app's VideoRenderGLESImpl implements; the app names it only as a type.
package com.huawei.videoengine;

public interface VideoRender {
}
