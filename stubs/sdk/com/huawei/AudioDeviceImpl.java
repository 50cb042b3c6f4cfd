// Stands in for the Huawei RTC SDK's AudioDeviceImpl (com.huawei), the Java side of the native
// audio device: the app's JNI implementations extend it and AudioDeviceAndroid reports audio
// route and volume events through it.
package com.huawei;

import android.content.Context;

public abstract class AudioDeviceImpl {
    // Which of AudioDeviceAndroid's implementation slots this one fills.
    private int implIndex;

    public abstract void Notify(int event, int value);

    public abstract void setAndroidObjects(Context context, String value);

    protected void setImplIndex(int implIndex) {
        this.implIndex = implIndex;
    }
}
