/*
 * Base activity for payment screens that turns payment outcomes into onPaySuccess or onPayFailed
 * calls for subclasses. onCreate takes a pooled HandlerThread and registers with
 * PayResultNotifier, after which onPayResult queues a what=1 message for PayHandler. PayHandler
 * also decodes what=2 messages that carry a payment result map and what=3 messages that carry an
 * authorization result map. The handler uses the worker thread's looper, so both hooks run off the
 * main thread and subclasses must post any UI work back to it.
 */
package com.norrenix.video.live.bbt_video.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;

import app.thread.HandlerThreadPool;
import util.ToastUtils2;

import java.util.Map;

import payment.AuthResult;
import payment.PayResult;
import payment.PayResultNotifier;

public class BasePayActivity extends SwipeBackActivity implements PayResultNotifier.PayCallback {

    private HandlerThread handlerThread;
    /**
     * Bound to handlerThread's looper, so every message it handles runs on that background thread.
     */
    private PayHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlerThread = HandlerThreadPool.getInstance().obtainThread("BBT_PayHandlerThread");
        handler = new PayHandler(handlerThread.getLooper());
        // Registering only after the handler exists means onPayResult never finds the handler
        // null.
        PayResultNotifier.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further results from being queued for a
        // destroyed activity.
        PayResultNotifier.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPayResult(int resultCode) {
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = resultCode;
        handler.sendMessage(msg);
    }

    /**
     * Empty hooks for subclasses to override; both are called on the handler thread, not the UI
     * thread.
     */
    protected void onPaySuccess() {

    }

    protected void onPayFailed(String msg) {

    }

    private class PayHandler extends Handler {
        private PayHandler(Looper looper) {
            super(looper);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Code 0 succeeds, and -1 and -2 fail with distinct messages; any other value,
                    // such as 5, reports an unknown error.
                    switch (msg.arg1) {
                        case 0:
                            onPaySuccess();
                            return;
                        case -1:
                            onPayFailed("支付失败");
                            return;
                        case -2:
                            onPayFailed("取消支付");
                            return;
                        default:
                            onPayFailed("未知错误");
                            return;
                    }
                }
                case 2: {
                    // obj must be a Map of strings; an obj that is not a Map throws
                    // ClassCastException here.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (android.text.TextUtils.equals(resultStatus, "9000")) {
                        onPaySuccess();
                    } else {
                        String errorMsg = "";
                        // 判断resultStatus 为非9000则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            errorMsg = "取消支付";
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            errorMsg = "网络异常";
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            errorMsg = "支付失败";
                        } else {
                            errorMsg = "未知错误";
                        }
                        onPayFailed(errorMsg);
                    }
                    break;
                }
                case 3: {
                    // Authorization results only show a toast and never reach onPaySuccess or
                    // onPayFailed; both toasts include the auth code.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
