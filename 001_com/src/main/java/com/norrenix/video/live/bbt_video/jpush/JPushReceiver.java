/*
 * Handles JPush broadcasts by dispatching on the intent action. Registration, custom-message and
 * connection actions only log, while the notification-received and notification-opened actions
 * read the extras Bundle. A received notification posts a notice MessageEvent on EventBus and
 * stores the notice flag in preferences. An opened notification goes through openNotification and
 * createIntent, which parse the extras JSON and start either an explicit activity or the app's
 * launch intent. The NotificationManager is fetched on the first broadcast and kept in a field for
 * later ones.
 */
package com.norrenix.video.live.bbt_video.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.helper.Logger;

import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.personal.info.NotificationInfo;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import org.greenrobot.eventbus.EventBus;

import app.core.PreferenceHelper;
import app.timeutil.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import event.MessageEvent;

public class JPushReceiver extends BroadcastReceiver {
    /**
     * Set from the system service on the first onReceive and reused by later broadcasts to the
     * same instance.
     */
    private NotificationManager notificationManager;


    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        Log.d("JPushReceiver", "onReceive - " + intent.getAction());

        // Each branch compares the action with a fixed string. The two notification branches skip
        // handling when the intent carries no extras.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d("JPushReceiver", "JPush\u7528\u6237\u6ce8\u518c\u6210\u529f");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d("JPushReceiver", "\u63a5\u53d7\u5230\u63a8\u9001\u4e0b\u6765\u7684\u81ea\u5b9a\u4e49\u6d88\u606f");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d("JPushReceiver", "\u63a5\u53d7\u5230\u63a8\u9001\u4e0b\u6765\u7684\u901a\u77e5");
            if (bundle != null){
                handleNotificationReceived(context,bundle);
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d("JPushReceiver", "\u7528\u6237\u70b9\u51fb\u6253\u5f00\u4e86\u901a\u77e5");
            if (bundle != null){
                openNotification(context,bundle);
            }

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // The connection state defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.d("JPushReceiver", "[MyReceiver]" + intent.getAction() + " connected:" + connected);
        } else {
            // Unknown actions are logged through the JPush Logger instead of android.util.Log.
            Logger.d("JPushReceiver", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 打开自定义通知栏
     *
     * @param context 上下文
     * @param bundle extras
     */
    private void openNotification(Context context, Bundle bundle) {
        // A return of 1 or 2 from checkTopActivity starts an explicit activity; any other value
        // starts the package launch intent.
        if (AppUtils.checkTopActivity(context,context.getPackageName()) ==1 ||
                AppUtils.checkTopActivity(context,context.getPackageName()) ==2 ){
            Intent inAppNotificationMessage = createIntent(context,bundle,0);
            context.startActivity(inAppNotificationMessage);
            return;
        }
        Intent intent = createIntent(context,bundle,1);
        context.startActivity(intent);
    }

    /**
     * 处理推送的消息
     *
     * @param context 上下文
     */
    private void handleNotificationReceived(Context context, Bundle bundle) {
        // Logs the message id, title, alert and raw extras, then raises the same notice state as
        // the other receiver: an EventBus event plus a stored preference flag.
        Log.d("JPushReceiver", " id : " + bundle.getString("cn.jpush.android.MSG_ID"));
        Log.d("JPushReceiver", " title : " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        Log.d("JPushReceiver", "message : " + bundle.getString("cn.jpush.android.ALERT"));
        Log.d("JPushReceiver", "extras : " + bundle.getString("cn.jpush.android.EXTRA"));
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setNotice(true);
        EventBus.getDefault().post(messageEvent);
        PreferenceHelper.setHasNotice(BBT_Video_ApplicationWrapper.getApplicationContext() ,true);

    }

    /**
     * 创建要启动的Activity
     *
     * @param context 上下文
     * @param extras extras
     * @param mode    1-->隐士（系统Api）
     * @return intent
     */
    private Intent createIntent(Context context ,Bundle extras, int mode) {
        // Bundle.getString with a default returns "{}" when the key is missing or holds null, so
        // the outer parse has an object to read.
        String s = extras.getString("cn.jpush.android.EXTRA", "{}");
        int id = 0;
        NotificationInfo notificationInfo = new NotificationInfo();
        try {
            JSONObject jsonObject = new JSONObject(s);
            Log.e("jsonObject", jsonObject.toString());
            if (!TextUtils.isEmpty(jsonObject.toString())) {
                // The routing fields sit in a JSON string nested under this key. A missing key
                // yields an empty string, whose parse throws JSONException, leaving id at 0 with
                // nothing set.
                String s_jpush = jsonObject.optString("androidNotification extras key");
                if (s_jpush != null) {
                    JSONObject object = new JSONObject(s_jpush);
                    String uid = object.optString("uid");
                    // The priority here is uid, tid, vid, and there is no commentId branch.
                    // commentId is only copied along with tid, so an object with just commentId
                    // ends at id 0. Example: {"tid":"7","cid":"3"} gives id 1 with tid 7, cid 3
                    // and an empty commentId.
                    if (!TextUtils.isEmpty(object.optString("uid"))) {
                        id = 0;
                        notificationInfo.setUid(object.optString("uid"));
                    } else if (!TextUtils.isEmpty(object.optString("tid"))) {
                        id = 1;
                        notificationInfo.setTid(object.optString("tid"));
                        notificationInfo.setCommentId(object.optString("commentId"));
                        notificationInfo.setCid(object.optString("cid"));
                    }else  if (!TextUtils.isEmpty(object.optString("vid"))) {
                        id = 2;
                        notificationInfo.setVid(object.optString("vid"));
                    }
                }
            }
            Log.e("jsonObject", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = null;
        if (mode == 0) {
            // id 0 also covers failed parsing and unmatched keys, so UserInformationActivity can
            // open with no uid set.
            if (id == 0) {
                intent = new Intent(context, UserInformationActivity.class);
                intent.putExtra("uid", notificationInfo.getUid());
            }  else if (id == 1) {
                intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("notificationInfo",notificationInfo);
            }else if (id == 2) {
                // A video notification opens the player with a VInfo that holds only the vid and
                // an empty name.
                intent = new Intent(context, PlayVideoActivity.class);
                VInfo vInfo = new VInfo();
                vInfo.setVid(notificationInfo.getVid());
                vInfo.setVideoName("");
                intent.putExtra("vInfo", vInfo);
            }
            // The null check only matters if id falls outside 0 to 2, which the parsing above does
            // not produce.
            if (intent != null) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (mode == 1) {
            // Mode 1 resolves the launcher entry for the fixed package name and passes the parsed
            // NotificationInfo along. The extra and flags are added only when an intent was found.
            intent = context.getPackageManager().getLaunchIntentForPackage("com.norrenix.video.live");
            if (intent != null) {
                intent.putExtra("notificationInfo", notificationInfo);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }
        }
        return intent;
    }

}
