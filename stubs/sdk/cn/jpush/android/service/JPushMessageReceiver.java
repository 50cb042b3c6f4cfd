/*
 * Stand-in for the JPush SDK (cn.jpush.android, a push service that is not rebuilt): the receiver
 * through which the push service reaches the app. The service (here: whoever plays it, such as a
 * test) sends the broadcast ACTION with the extra "event" and the event's extras:
 *   register              cn.jpush.android.REGISTRATION_ID          -> onRegister
 *   connected             connected (boolean)                         -> onConnected
 *   message               cn.jpush.android.MESSAGE, cn.jpush.android.MSG_ID, cn.jpush.android.EXTRA -> onMessage
 *   notification_arrived / notification_opened / notification_dismissed
 *                         cn.jpush.android.MSG_ID, cn.jpush.android.NOTIFICATION_CONTENT_TITLE,
 *                         cn.jpush.android.ALERT, cn.jpush.android.EXTRA (JSON text)
 *                                                                  -> onNotifyMessageArrived / Opened / Dismiss
 *   multi_action          (the intent itself)                         -> onMultiActionClicked
 *   command               cmd, errorCode, msg                         -> onCommandResult
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EVENT_REGISTER = "register";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction()) || intent.getStringExtra(EXTRA_EVENT) == null) {
            return;
        }
        switch (intent.getStringExtra(EXTRA_EVENT)) {
            case EVENT_REGISTER:
                onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
                break;
            case "connected":
                onConnected(context, intent.getBooleanExtra("connected", true));
                break;
            case "message":
                CustomMessage message = new CustomMessage();
                message.messageId = intent.getStringExtra("cn.jpush.android.MSG_ID");
                message.message = intent.getStringExtra("cn.jpush.android.MESSAGE");
                message.extra = intent.getStringExtra("cn.jpush.android.EXTRA");
                onMessage(context, message);
                break;
            case "notification_arrived":
                onNotifyMessageArrived(context, notification(intent));
                break;
            case "notification_opened":
                onNotifyMessageOpened(context, notification(intent));
                break;
            case "notification_dismissed":
                onNotifyMessageDismiss(context, notification(intent));
                break;
            case "multi_action":
                onMultiActionClicked(context, intent);
                break;
            case "command":
                CmdMessage command = new CmdMessage();
                command.cmd = intent.getIntExtra("cmd", 0);
                command.errorCode = intent.getIntExtra("errorCode", 0);
                command.msg = intent.getStringExtra("msg");
                onCommandResult(context, command);
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra("cn.jpush.android.MSG_ID");
        message.notificationTitle = intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        message.notificationContent = intent.getStringExtra("cn.jpush.android.ALERT");
        message.notificationExtras = intent.getStringExtra("cn.jpush.android.EXTRA");
        return message;
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    /**
     * onReceive never reaches this callback, the three operator callbacks below it or
     * onNotificationSettingsCheck. The real SDK calls them with the results of its alias, tag and
     * mobile-number operations and its notification settings check.
     */
    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
