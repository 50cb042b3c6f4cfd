/*
 * Keeps the most recent device location in a lazily created singleton. The constructor starts
 * listening on the GPS provider, or on the network provider when GPS is not enabled, after a
 * permission check; getInstance retries that start on later calls until it succeeds. Each fix from
 * the listener, and the last known location at start, replaces the stored location that
 * getLastLocation returns. stopLocationUpdates removes the listener and drops the singleton, so
 * the next getInstance builds a new one.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.List;

public class LocationHelper {
    private LocationManager locationManager;
    private String provider;
    private Context context;
    private Location lastLocation;
    /**
     * Stays false while no provider is enabled or permission is missing, which makes getInstance
     * try again on its next call.
     */
    private boolean updatesRequested;

    private static LocationHelper instance;

    /**
     * The given context is stored and used for system services and permission checks for the whole
     * life of the singleton.
     */
    private LocationHelper(Context context) {
        this.context = context;
        startLocationUpdates();
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(context);
                }
            }
        }
        LocationHelper helper = instance;
        // The second check under the lock keeps two threads from both registering the listener.
        if (helper != null && !helper.updatesRequested) {
            synchronized (LocationHelper.class) {
                if (!helper.updatesRequested) {
                    helper.startLocationUpdates();
                }
            }
        }
        return helper;
    }

    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // 当位置发生改变时调用
            float accuracy = location.getAccuracy(); // 获取精度
            saveLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // 当位置提供者状态发生改变时调用
        }

        @Override
        public void onProviderEnabled(String provider) {
            // 当位置提供者可用时调用
        }

        @Override
        public void onProviderDisabled(String provider) {
            // 当位置提供者不可用时调用
        }
    };

    private void startLocationUpdates() {
        // 初始化LocationManager
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // 获取位置提供者（例如GPS或网络）
        List<String> providers = locationManager.getProviders(true);
        // GPS wins when both providers are enabled, and the choice is made once per successful
        // start.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            // 如果没有可用的位置提供者
            return;
        }

        // 检查位置权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Either fine or coarse permission is enough. Below API 23, permissions are granted at
            // install, so no check is made.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // 如果没有权限，直接返回
                return;
            }
        }

        // 获取上次已知的位置
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            saveLocation(location);
        }
        // A minimum time of 0 and a minimum distance of 0 request every update the provider emits.
        // The listener is called on the Looper of the thread that makes this call.
        locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
        updatesRequested = true;
    }

    private void saveLocation(Location location) {
        // 保存位置信息
        lastLocation = location;
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
    }

    public void stopLocationUpdates() {
        // 停止位置监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (locationManager != null) {
            // The singleton is cleared only when a manager exists. Callers still holding this
            // object keep a stopped helper, whose updatesRequested stays true and whose stored
            // location no longer changes.
            instance = null;
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Returns null until either a last known location or a first fix has been seen.
     */
    public Location getLastLocation() {
        return lastLocation;
    }
}
