/*
 * Runs as a started foreground service whose only work is posting an ongoing notification saying
 * the screen is being shared. On Android O and later, each onStartCommand first creates a
 * minimum-importance channel whose id is the notification id as a string. It then builds the same
 * notification on either branch and calls startForeground with it. onDestroy removes the
 * notification through stopForeground on API 24 and later. Binding is not supported.
 */
package com.norrenix.live.rtcliveplayer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.norrenix.live.rtcliveplayer.R;

public class ShareScreenService extends Service {
    /**
     * Serves both as the foreground notification id and, as the string "1", as the channel id, so
     * the two must stay in step.
     */
    int notificationId = 1;
    NotificationManager notificationManager;
    NotificationChannel channel;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopForeground(true) also removes the notification; this guard only calls it from API 24
        // upward.
        if (Build.VERSION.SDK_INT >= 24) {
            stopForeground(true);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel object is built once per service instance and reused on later starts.
            if (channel == null) {
                channel = new NotificationChannel(String.valueOf(notificationId), "通知",
                        android.app.NotificationManager.IMPORTANCE_MIN);
                channel.enableLights(true);//设置是否显示指示灯
                //设置 NotificationChannel 默认的指示灯颜色，
                // 只有 NotificationChannel 设置了 enableLights(true) 且手机支持 led 指示灯才生效
                channel.setLightColor(Color.RED);
                //设置是否显示桌面的通知角标，默认情况下开启，关闭后图标上面不出现红点
                channel.setShowBadge(true);
                //锁屏可见等级
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            }

            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            }
            // Registering a channel with an existing id again is allowed by the platform, so
            // repeated starts don't fail here.
            notificationManager.createNotificationChannel(channel);

            // The builder's channel id must match the registered channel, or the notification
            // won't post on O and later.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), String.valueOf(notificationId));
            builder.setOngoing(true);//设置为常驻通知，不能侧滑消除
            builder.setSmallIcon(R.mipmap.app_icon);
            builder.setWhen(System.currentTimeMillis());
            builder.setShowWhen(true);//设置显示收到消息时间
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            builder.setContentTitle("示例应用");
            builder.setContentText("分享屏幕中");
            Notification notification = builder.build();

            // On O and later, a service started with startForegroundService must call
            // startForeground promptly, or the system stops the app.
            startForeground(notificationId, notification);
        }else {
            // Below O there are no channels; NotificationCompat ignores the id string and the
            // notification is built the same way.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), String.valueOf(notificationId));
            builder.setOngoing(true);//设置为常驻通知，不能侧滑消除
            builder.setSmallIcon(R.mipmap.app_icon);
            builder.setWhen(System.currentTimeMillis());
            builder.setShowWhen(true);//设置显示收到消息时间
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            builder.setContentTitle("示例应用");
            builder.setContentText("分享屏幕中");
            Notification notification = builder.build();
            startForeground(notificationId, notification);
        }

        // Returns the base Service restart mode, which decides whether the system recreates the
        // service after killing it.
        return super.onStartCommand(intent, flags, startId);
    }
}
