/*
 * Singleton sink for the push SDK's operation callbacks. Each public method labels the result with
 * an operation name, and logResult writes one log line for it. Error code 0 is logged at info
 * level and any other code at error level. Nothing is retried or stored.
 */
package push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of the push service's tag, alias and mobile-number operations and logs
 * whether each one succeeded (error code 0).
 */
public class PushOperatorHandler {
    private static final String TAG = "PushOperatorHandler";
    private static PushOperatorHandler instance;

    public static synchronized PushOperatorHandler getInstance() {
        if (instance == null) {
            instance = new PushOperatorHandler();
        }
        return instance;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        logResult("tag", jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        logResult("check tag", jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        logResult("alias", jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        logResult("mobile number", jPushMessage);
    }

    private void logResult(String operation, JPushMessage jPushMessage) {
        // The message is logged through string concatenation, so its toString decides the detail
        // shown. For example, an alias result with a non-zero code is logged as "alias operation
        // failed: …".
        if (jPushMessage.errorCode == 0) {
            Log.i(TAG, operation + " operation succeeded: " + jPushMessage);
        } else {
            Log.e(TAG, operation + " operation failed: " + jPushMessage);
        }
    }
}
