/*
 * Stand-in for the QQ Connect SDK (com.tencent.tauth, not served), a sign-in service that is not
 * rebuilt. QQ is "installed" when the package com.tencent.mobileqq is. login() asks QQ for
 * authorisation with startActivityForResult (request code 11101); QQ's answer comes back through
 * onActivityResultData as the extra "key_response", a JSON object with ret (0 = granted), openid,
 * access_token, expires_in (seconds) and the profile fields (nickname, figureurl, figureurl_qq_2).
 * A granted session is kept in the SDK's own preferences, per app id.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String KEY_RESPONSE = "key_response";
    private static final String PREFS = "tencent_sdk_session";

    private static Tencent current;

    private final Context context;
    private final QQToken token;

    private Tencent(String appId, Context context) {
        this.context = context.getApplicationContext();
        this.token = new QQToken(appId);
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (current == null || !current.token.getAppId().equals(appId)
                || current.context != context.getApplicationContext()) {
            current = new Tencent(appId, context);
        }
        return current;
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Always starts QQ directly and returns 0; the QQ Connect SDK instead falls back to a web
     * sign-in page when QQ is not installed, whereas here startActivityForResult fails when no
     * activity handles the intent.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent("com.tencent.mobileqq.action.AUTHORIZE");
        intent.setPackage(QQ_PACKAGE);
        intent.putExtra("client_id", token.getAppId());
        intent.putExtra("scope", scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    /** Hands QQ's answer to the listener; a granted one becomes the session. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra(KEY_RESPONSE) == null) {
            listener.onCancel();
            return true;
        }
        try {
            JSONObject response = new JSONObject(data.getStringExtra(KEY_RESPONSE));
            int ret = response.optInt("ret", 0);
            if (ret != 0) {
                listener.onError(new UiError(ret, response.optString("msg"), null));
                return true;
            }
            if (current != null) {
                current.token.setAccessToken(response.getString("access_token"), response.getString("expires_in"));
                current.token.setOpenId(response.getString("openid"));
                current.token.setProfile(response);
                current.saveSession(response);
            }
            listener.onComplete(response);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "QQ 返回的数据无法解析", e.getMessage()));
        }
        return true;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    /** Whether the session stored for the app id is still valid. */
    public boolean checkSessionValid(String appId) {
        JSONObject session = loadSession(appId);
        return session != null && session.optLong("expires_time") > System.currentTimeMillis();
    }

    public JSONObject loadSession(String appId) {
        String stored = prefs().getString(appId, null);
        try {
            return stored == null ? null : new JSONObject(stored);
        } catch (JSONException e) {
            return null;
        }
    }

    public void initSessionCache(JSONObject session) {
        if (session == null) {
            return;
        }
        token.setOpenId(session.optString("openid"));
        token.setAccessToken(session.optString("access_token"), "0");
        token.setExpireTimeMillis(session.optLong("expires_time"));
        token.setProfile(session);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public QQToken getQQToken() {
        return token;
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
        prefs().edit().remove(token.getAppId()).apply();
    }

    private void saveSession(JSONObject response) throws JSONException {
        JSONObject session = new JSONObject(response.toString());
        session.put("expires_time", token.getExpireTimeMillis());
        prefs().edit().putString(token.getAppId(), session.toString()).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
