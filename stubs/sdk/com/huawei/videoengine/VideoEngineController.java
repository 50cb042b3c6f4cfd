// Stands in for the Huawei video engine's controller (com.huawei.videoengine), which owns the
// native capture and render resources; the stand-in holds none, so release has nothing to free.
package com.huawei.videoengine;

public class VideoEngineController {

    public static void release() {
    }
}
