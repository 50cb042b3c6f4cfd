/*
 * Stand-in for the JPush SDK (cn.jpush.android, a push service that is not rebuilt): the service an
 * app declares so the push service can bind to it. It does nothing here.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
