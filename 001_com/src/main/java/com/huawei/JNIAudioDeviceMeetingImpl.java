/*
 * AudioDeviceImpl whose Notify and setAndroidObjects are native; getImpl() creates it for index 1.
 */
package com.huawei;

import android.content.Context;

class JNIAudioDeviceMeetingImpl extends AudioDeviceImpl {

    @Override
    public native void Notify(int paramInt1, int paramInt2);

    @Override
    public native void setAndroidObjects(Context paramContext, String paramString);

    JNIAudioDeviceMeetingImpl() {
        setImplIndex(1);
    }
}
