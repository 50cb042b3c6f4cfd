/*
 * Listens for connectivity broadcasts and, when one carries network info, refreshes both the
 * NetworkUtils state and NetworkStateHelper's cached network state.
 */
package com.norrenix.video.apputils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import util.ThreadUtils;

import app.network.NetworkUtils;

public class NetworkMonitorReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The check and the refresh run in a task given to ThreadUtils.execute rather than
        // directly in onReceive; context and intent are final so the task can capture them.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    Log.i("NetworkMonitorReceiver", "CONNECTIVITY_ACTION, onReceive 1");
                    if (intent.getParcelableExtra("networkInfo") != null) {
                        Log.i("NetworkMonitorReceiver", "CONNECTIVITY_ACTION, onReceive 2");
                        NetworkUtils.refreshNetwork();
                        NetworkStateHelper.refreshNetworkState(context);
                    }
                }
            }
        });
    }
}
