/*
 * Receives JPush SDK callbacks and turns them into app behavior. Custom messages and registration
 * IDs are rebroadcast under one shared action. An arriving notification raises an in-app notice
 * flag, and a tapped notification opens a screen chosen from the notification's extras. On a tap,
 * openNotification checks the app's state with AppUtils.checkTopActivity, then createIntent builds
 * either an explicit activity intent (mode 0) or the package launch intent carrying the parsed
 * NotificationInfo (mode 1). Tag, alias and mobile-number results go to the PushOperatorHandler
 * singleton before the superclass handles them, and most other callbacks only log.
 */
package com.norrenix.video.live.bbt_video.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.article.ui.CommentDetailActivity;
import com.norrenix.video.live.bbt_video.personal.info.NotificationInfo;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import org.greenrobot.eventbus.EventBus;

import app.core.PreferenceHelper;
import app.timeutil.AppUtils;

import push.PushOperatorHandler;

import org.json.JSONException;
import org.json.JSONObject;

import event.MessageEvent;

/**
 * 极光推送自定义接收器
 */

public class BBT_JPushMessageReceiver extends JPushMessageReceiver {

    /**
     * @param context      Context
     * @param cmdMessage   CmdMessage
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e("PushMessageReceiver", "[onCommandResult] " + cmdMessage);
    }

    /**
     * @param context Context
     * @param b       判断是否成功连接Jpush服务器
     */
    @Override
    public void onConnected(Context context, boolean b) {
        Log.e("PushMessageReceiver", "[onConnected] " + b);
    }

    /**
     * @param context Context
     * @param message 极光自定义推送消息
     */
    @Override
    public void onMessage(Context context, CustomMessage message) {
        Log.e("PushMessageReceiver", "[onMessage] " + message);
        // The custom message text is rebroadcast under the same action that onRegister uses; the
        // two broadcasts differ only in their extra key, "msg" here and "rid" there.
        Intent msgIntent = new Intent("com.jiguang.demo.message");
        msgIntent.putExtra("msg", message.message);
        context.sendBroadcast(msgIntent);
    }

    /**
     * 接收到通知栏消息（即将把消息显示到通知栏）
     *
     * @param context Context
     * @param message NotificationMessage
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e("PushMessageReceiver", "[onNotifyMessageArrived] " + message);
        // This only updates the in-app notice state; nothing here builds or displays a
        // notification.
        handleNotificationArrived(context,message);
    }

    /**
     * 点击通知栏消息回调
     *
     * @param context Context
     * @param message NotificationMessage
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e("PushMessageReceiver", "[onNotifyMessageOpened] " + message);
        openNotification(context, message);
    }

    /**
     * 注册
     *
     * @param context Context
     * @param s       RegistrationId
     */
    @Override
    public void onRegister(Context context, String s) {
        Log.e("PushMessageReceiver", "[onRegister] " + s);
        // Rebroadcasts the new registration ID under the shared action, with the ID in the "rid"
        // extra.
        Intent intent = new Intent("com.jiguang.demo.message");
        intent.putExtra("rid", s);
        context.sendBroadcast(intent);
    }


    /**
     * 多按钮通知回调
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e("PushMessageReceiver", "[onMultiActionClicked] \u7528\u6237\u70b9\u51fb\u4e86\u901a\u77e5\u680f\u6309\u94ae");
        Bundle bundle = intent.getExtras();
        // The SDK puts the pressed button's extra under this key. Each known value, my_extra1 to
        // my_extra3, only logs a fixed message, any other value logs a fallback message, and a
        // missing value is logged at debug level.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (nActionExtra == null) {
            Log.d("PushMessageReceiver", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
        } else if (nActionExtra.equals("my_extra1")) {
            Log.e("PushMessageReceiver", "[onMultiActionClicked] \u7528\u6237\u70b9\u51fb\u901a\u77e5\u680f\u6309\u94ae\u4e00");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e("PushMessageReceiver", "[onMultiActionClicked] \u7528\u6237\u70b9\u51fb\u901a\u77e5\u680f\u6309\u94ae\u4e8c");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e("PushMessageReceiver", "[onMultiActionClicked] \u7528\u6237\u70b9\u51fb\u901a\u77e5\u680f\u6309\u94ae\u4e09");
        } else {
            Log.e("PushMessageReceiver", "[onMultiActionClicked] \u7528\u6237\u70b9\u51fb\u901a\u77e5\u680f\u6309\u94ae\u672a\u5b9a\u4e49");
        }
    }

    /**
     * 打开自定义通知栏
     *
     * @param context Context
     * @param message NotificationMessage
     */
    private void openNotification(Context context, NotificationMessage message) {
        // checkTopActivity is called once per comparison. A return of 1 or 2 selects an explicit
        // target activity, and any other value falls through to the package launch intent.
        if (AppUtils.checkTopActivity(context,context.getPackageName()) ==1 ||
                AppUtils.checkTopActivity(context,context.getPackageName()) ==2 ){
            Intent inAppNotificationMessage = createIntent(context,message,0);
            context.startActivity(inAppNotificationMessage);
            return;
        }
        Intent intent = createIntent(context,message,1);
        context.startActivity(intent);
    }

    /**
     * 接收到通知栏消息处理
     *
     * @param context 上下文
     * @param message 消息通知
     */
    private void handleNotificationArrived(Context context, NotificationMessage message) {
        // Posts a notice event on the default EventBus for current subscribers. It also stores the
        // flag in preferences, so code that reads preferences later sees the same state.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setNotice(true);
        EventBus.getDefault().post(messageEvent);
        PreferenceHelper.setHasNotice(BBT_Video_ApplicationWrapper.getApplicationContext() ,true);
    }

    /**
     * 创建要启动的Activity
     *
     * @param context 上下文
     * @param message 消息通知
     * @param mode    1-->隐士（系统Api）  0-->显示
     * @return intent
     */
    private Intent createIntent(Context context, NotificationMessage message, int mode) {
        // A null extras string becomes "{}", so the outer JSON parse still succeeds.
        String extras = message.notificationExtras == null ? "{}" : message.notificationExtras;
        int id = 0;
        NotificationInfo notificationInfo = new NotificationInfo();
        try {
            JSONObject jsonObject = new JSONObject(extras);
            Log.e("jsonObject", jsonObject.toString());
            if (!TextUtils.isEmpty(jsonObject.toString())) {
                // The routing data is a JSON string nested inside the outer object. For a missing
                // key optString gives an empty string, and parsing that throws JSONException. The
                // catch then leaves id at 0 with no fields set.
                String s = jsonObject.optString("androidNotification extras key");
                if (s != null) {
                    JSONObject object = new JSONObject(s);
                    String uid = object.optString("uid");
                    // Keys are checked in the priority order uid, commentId, tid, vid. The first
                    // non-empty key fixes id and decides which fields are copied into
                    // notificationInfo.
                    if (!TextUtils.isEmpty(object.optString("uid"))) {
                        id = 0;
                        notificationInfo.setUid(object.optString("uid"));
                    } else  if (!TextUtils.isEmpty(object.optString("commentId"))) {
                        id = 1;
                        notificationInfo.setCommentId(object.optString("commentId"));
                        // A comment notification keeps tid when it is present, and otherwise keeps
                        // vid. A non-empty vid later marks it as a video comment. Example:
                        // {"commentId":"5","vid":"9"} gives id 1, commentId 5 and vid 9, and in
                        // mode 0 it opens CommentDetailActivity with is_video_comment true.
                        if (!TextUtils.isEmpty(object.optString("tid"))) {
                            notificationInfo.setTid(object.optString("tid"));
                        } else {
                            notificationInfo.setVid(object.optString("vid"));
                        }
                    } else if (!TextUtils.isEmpty(object.optString("tid"))) {
                        // An article notification copies tid along with commentId and cid, which
                        // may be empty strings. The whole NotificationInfo is handed to
                        // ArticleDetailActivity.
                        id = 2;
                        notificationInfo.setTid(object.optString("tid"));
                        notificationInfo.setCommentId(object.optString("commentId"));
                        notificationInfo.setCid(object.optString("cid"));
                    }else  if (!TextUtils.isEmpty(object.optString("vid"))) {
                        id = 3;
                        notificationInfo.setVid(object.optString("vid"));
                    }
                }
            }
            Log.e("jsonObject", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = null;
        // In mode 0 the activity is chosen from id. id is always one of 0 to 3 after parsing, so
        // this branch always assigns intent.
        if (mode == 0) {
            // id 0 is also the result when parsing failed or no key matched; in that case no uid
            // was set on notificationInfo.
            if (id == 0) {
                intent = new Intent(context, UserInformationActivity.class);
                intent.putExtra("uid", notificationInfo.getUid());
            } else if (id == 1) {
                intent = new Intent(context, CommentDetailActivity.class);
                CommentsInfo commentsInfo = new CommentsInfo();
                commentsInfo.setId(notificationInfo.getCommentId());
                intent.putExtra("comment",commentsInfo);
                intent.putExtra("to_comment",false);
                // Only the vid decides the video flag, so a comment notification that carried a
                // tid gets is_video_comment false.
                if (!TextUtils.isEmpty(notificationInfo.getVid())){
                    intent.putExtra("is_video_comment" ,true);
                }else{
                    intent.putExtra("is_video_comment" ,false);
                }
            }else if (id == 2) {
                intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("notificationInfo",notificationInfo);
            }else if (id == 3) {
                // A video notification opens the player with a VInfo that holds only the vid and
                // an empty name.
                intent = new Intent(context, PlayVideoActivity.class);
                VInfo vInfo = new VInfo();
                vInfo.setVid(notificationInfo.getVid());
                vInfo.setVideoName("");
                intent.putExtra("vInfo", vInfo);
            }
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a receiver
            // context rather than from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (mode == 1) {
            // Mode 1 resolves the launcher entry for the fixed package name and attaches the
            // parsed NotificationInfo as the "notificationInfo" extra. Routing is left to whatever
            // reads that extra, and flags are only set when the package manager returns an intent.
            intent = context.getPackageManager().getLaunchIntentForPackage("com.norrenix.video.live");
            if (intent != null) {
                intent.putExtra("notificationInfo", notificationInfo);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }
        }
        return intent;
    }


    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Each operation-result callback forwards to the PushOperatorHandler singleton first and
        // then lets the superclass run its default handling.
        PushOperatorHandler.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperatorHandler.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperatorHandler.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperatorHandler.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }


    /**
     * 通知状态回调
     *
     * @param context Context
     * @param enabled 通知是否开启
     * @param checkOp source
     */
    @Override
    public void onNotificationSettingsCheck(Context context, boolean enabled, int checkOp) {
        // The superclass runs first, then the enabled state and the check source are logged.
        super.onNotificationSettingsCheck(context, enabled, checkOp);
        Log.e("PushMessageReceiver", "[onNotificationSettingsCheck] isOn:"+enabled+",source:"+checkOp);

    }

    /**
     * 通知被用户侧滑清除的回调
     *
     * @param context Context
     * @param message NotificationMessage
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        // A dismissed notification is only logged, and the stored notice flag is left as it is.
        Log.e("PushMessageReceiver", "[onNotifyMessageDismiss] "+message);
    }
}
