/*
 * A broadcast receiver whose onReceive is empty, so any broadcast it gets is ignored.
 */
package com.norrenix.video.live.bbt_video.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
