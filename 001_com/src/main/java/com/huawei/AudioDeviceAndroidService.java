/*
 * Android service that constructs an AudioDeviceAndroid when the class loads and, in onCreate,
 * hands that class's path to native code; it allows no binding.
 */
package com.huawei;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class AudioDeviceAndroidService extends  Service{

    static {
        // Runs once at class load, before onCreate; the created objects are not kept.
        new AudioDeviceAndroidService();
        new AudioDeviceAndroid();
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.i("VoipService", "AudioDeviceAndroidService onCreate in");
        setAndroidObjects("com/huawei/AudioDeviceAndroid");
        Log.i("VoipService", "AudioDeviceAndroidService onCreate out");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("VoipService", "AudioDeviceAndroidService onStartCommand");
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.i("VoipService", "AudioDeviceAndroidService onDestroy in");
        Log.i("VoipService", "AudioDeviceAndroidService onDestroy out");
    }

    private native void setAndroidObjects(String androidObj);

}
