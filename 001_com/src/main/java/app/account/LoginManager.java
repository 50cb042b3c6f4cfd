/*
 * Logs a user in against a remote API by password or by verification code, and reports every
 * outcome through one shared LoginCallback. Password login (type 17) first asks loginBefore for a
 * server token, mixes it with the encrypted password, then calls loginToken. Code login (type 18)
 * calls the verification-code endpoint directly. Both paths end in the same response listener,
 * which stores userId, token and cookie and then fetches the user profile; a good profile marks
 * the user logged in, schedules the periodic "login" worker and uploads the push registration id.
 * All steps share this singleton's mutable fields, so the latest login call decides how later
 * responses are labelled.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import cn.jpush.android.api.JPushInterface;

import app.core.ErrorMessages;
import app.core.HttpClient;
import app.core.LoginUtils;
import app.core.PreferenceHelper;
import app.database.OperationCallback;
import app.database.RealmHelper;
import event.LoginEvent;
import login.LoginCallback;
import app.timeutil.GsonUtils;
import util.ThreadUtils;
import util.ToastUtils2;
import app.user.UserInfoDispatcher;

import com.norrenix.video.live.bbt_video.login.BBT_ILogin.LOGIN_TYPE;
import com.norrenix.video.live.bbt_video.login.LoginWorker;
import com.norrenix.video.live.bbt_video.login.info.LoginToken;
import com.norrenix.video.live.bbt_video.login.info.PhoneLogin;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.common.BBT_Video_Application;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import org.greenrobot.eventbus.EventBus;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Performs password and verification-code login against the server.
 */

public class LoginManager {

    /**
     * Lets login() drop a new request while one is in flight. It is set just before a loginBefore
     * or loginToken request is sent, and cleared first thing in each of their listeners.
     */
    private boolean loggingIn = false;
    /**
     * Written by login() before any input check. Every listener maps 17 to PWD_LOGIN and any other
     * value to AUTH_CODE_LOGIN, so a value left from an earlier call changes how results are
     * labelled.
     */
    private int loginType;
    /**
     * Stored by login() only after the input passes its checks. The async listeners read these
     * later, to build the hashed password and to save credentials once the profile has loaded.
     */
    private String userNameOrTel, password, authCode;
    /**
     * The one receiver for every outcome. Each listener checks it for null first, so results that
     * arrive after clearCallback are dropped without notice.
     */
    private LoginCallback callback;

    private String tag = LoginManager.class.getSimpleName();

    /**
     * Handles the first step of password login. Text before the first "{" is cut off before
     * parsing; for example, x{"s":"ok","data":"T"} parses as the object that starts at the brace.
     * A body with no brace is reported with code -1.
     */
    private Response.Listener<String> loginBeforeListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            loggingIn = false;
            Log.i(tag, "volley get loginBefore: " + response);
            try {
                if (response.contains("{")) {
                    JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));
                    String status = jsonObject.optString("s");
                    switch (status) {
                        case "ok":
                            Log.i(tag, "volley get loginBefore ok");
                            // The token from "data" is put in front of the twice-encrypted
                            // password, and that string is encrypted twice more. With token T and
                            // password P, the value sent is encrypt(encrypt(T +
                            // encrypt(encrypt(P)))), so it changes whenever the server token
                            // changes.
                            String hashedPassword = LoginUtils.encrypt(LoginUtils.encrypt(password));
                            String token = jsonObject.optString("data");
                            String pwd = LoginUtils.encrypt(LoginUtils.encrypt(token + hashedPassword));
                            String imei = PreferenceHelper.getImei(BBT_Video_ApplicationWrapper.getApplicationContext());
                            String ip = LoginUtils.getIpAddress(BBT_Video_ApplicationWrapper.getApplicationContext());
                            // The address is saved to preferences before the token request is
                            // sent, so code that reads the stored IP sees the one used for this
                            // login.
                            PreferenceHelper.setIp(BBT_Video_ApplicationWrapper.getApplicationContext(), ip);
                            requestTokenLogin(userNameOrTel, pwd, imei, ip);
                            break;
                        case "fail":
                            Log.i(tag, "volley get loginBefore fail");
                            final String msg = jsonObject.optString("msg");
                            // A message containing 未注册 wipes local user info, posts LoginEvent(0),
                            // cancels the unique "login" work and reports 4098. Any other failure
                            // message reports -1.
                            if (msg.contains("未注册")) {
                                BBT_Video_Application.deleteUserInfo();
                                EventBus.getDefault().post(new LoginEvent(0));
                                WorkManager.getInstance(BBT_Video_ApplicationWrapper.getApplicationContext()).cancelUniqueWork("login");
                                if (callback != null) {
                                    callback.onResult(LOGIN_TYPE.PWD_LOGIN, 4098, jsonObject.optString("msg"));
                                }
                            } else {
                                if (callback != null) {
                                    callback.onResult(LOGIN_TYPE.PWD_LOGIN, -1, jsonObject.optString("msg"));
                                }
                            }
                            // msg is final so the Runnable can capture it. The toast goes through
                            // ThreadUtils.runOnUiThread so it is shown on the UI thread whatever
                            // thread delivers this response.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
                                }
                            });
                            break;
                        // A status other than ok or fail falls through here and never reaches the
                        // callback.
                        default:
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(LOGIN_TYPE.PWD_LOGIN, -1, "登录失败，请重新登录");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onResult(LOGIN_TYPE.PWD_LOGIN, -1, ErrorMessages.getErrorMessage(e, "登录失败，请重新登录"));
                }
            }
            // Runs after every outcome. On success, requestTokenLogin has already built its URL
            // string from phoneLogin, so releasing it here does not change the request just sent.
            if (phoneLogin != null) {
                phoneLogin.release();
            }
        }
    };

    /**
     * Network or HTTP failure of loginBefore. Both the code and the text come from ErrorMessages.
     * networkResponse is null-checked because Volley leaves it null when no HTTP response arrived,
     * for example on a timeout.
     */
    private Response.ErrorListener loginBeforeErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            loggingIn = false;
            if (error.networkResponse != null) {
                Log.e(tag, error.getMessage() + error.networkResponse.statusCode);
            }
            if (callback != null) {
                callback.onResult(LOGIN_TYPE.PWD_LOGIN, ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "登录失败，请重新登录"));
            }
            if (phoneLogin != null) {
                phoneLogin.release();
            }
        }
    };

    /**
     * Shared handler for both loginToken and verification-code responses. On ok, "data" is parsed
     * into a LoginToken, and its userId, token and cookie are written before requestUserInfo runs.
     * That method reads them back from preferences as headers, so this order must be kept.
     */
    private Response.Listener<String> loginResponseListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            loggingIn = false;
            try {
                if (response.contains("{")) {
                    JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));
                    String status = jsonObject.optString("s");
                    switch (status) {
                        case "ok":
                            String data = jsonObject.optString("data");
                            LoginToken loginToken = GsonUtils.fromJson(data, LoginToken.class);
                            PreferenceHelper.setUserId(BBT_Video_ApplicationWrapper.getApplicationContext(), loginToken.getUserId());
                            PreferenceHelper.setToken(BBT_Video_ApplicationWrapper.getApplicationContext(), loginToken.getToken());
                            PreferenceHelper.setCookie(BBT_Video_ApplicationWrapper.getApplicationContext(), loginToken.getCookie());
                            requestUserInfo();
                            break;
                        case "fail":
                        // fail and any unknown status share this branch. The unique "login" work
                        // is cancelled first, then the message text picks the result: 封禁 gives
                        // 4097 with LoginEvent(8); 未注册 gives 4098 with LoginEvent(0); 密码错误 or 失效
                        // gives 4099 with LoginEvent(7); anything else gives -1. The first three
                        // also delete local user info.
                        default:
                            WorkManager.getInstance(BBT_Video_ApplicationWrapper.getApplicationContext()).cancelUniqueWork("login");
                            final String msg = jsonObject.optString("msg");
                            Log.i(tag, "volley get login fail:" + msg);
                            if (msg.contains("封禁")) {
                                BBT_Video_Application.deleteUserInfo();
                                EventBus.getDefault().post(new LoginEvent(8));
                                if (callback != null) {
                                    // Only the ban branch and the generic branch follow loginType.
                                    // The unregistered and password branches always report
                                    // PWD_LOGIN, even for a code login.
                                    callback.onResult(loginType == 17 ? LOGIN_TYPE.PWD_LOGIN : LOGIN_TYPE.AUTH_CODE_LOGIN, 4097, jsonObject.optString("msg"));
                                }
                            } else if (msg.contains("未注册")) {
                                BBT_Video_Application.deleteUserInfo();
                                EventBus.getDefault().post(new LoginEvent(0));
                                if (callback != null) {
                                    callback.onResult(LOGIN_TYPE.PWD_LOGIN, 4098, jsonObject.optString("msg"));
                                }
                            } else if (msg.contains("密码错误") || msg.contains("失效")) {
                                BBT_Video_Application.deleteUserInfo();
                                EventBus.getDefault().post(new LoginEvent(7));
                                if (callback != null) {
                                    callback.onResult(LOGIN_TYPE.PWD_LOGIN, 4099, jsonObject.optString("msg"));
                                }
                            } else {
                                if (callback != null) {
                                    callback.onResult(loginType == 17 ? LOGIN_TYPE.PWD_LOGIN : LOGIN_TYPE.AUTH_CODE_LOGIN, -1, jsonObject.optString("msg"));
                                }
                            }
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
                                }
                            });
                            break;
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(loginType == 17 ? LOGIN_TYPE.PWD_LOGIN : LOGIN_TYPE.AUTH_CODE_LOGIN, -1, "登录失败，请重新登录");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onResult(loginType == 17 ? LOGIN_TYPE.PWD_LOGIN : LOGIN_TYPE.AUTH_CODE_LOGIN, -1, ErrorMessages.getErrorMessage(e, "登录失败，请重新登录"));
                }
            }
            if (phoneLogin != null) {
                phoneLogin.release();
            }
        }
    };

    /**
     * Network failure of loginToken or of the verification-code request. The label comes from
     * loginType, so 18 is reported as AUTH_CODE_LOGIN, with the code and text from ErrorMessages.
     */
    private Response.ErrorListener loginErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            loggingIn = false;
            if (error.networkResponse != null) {
                Log.e(tag, error.getMessage() + error.networkResponse.statusCode);
            }
            if (callback != null) {
                callback.onResult(loginType == 17 ? LOGIN_TYPE.PWD_LOGIN : LOGIN_TYPE.AUTH_CODE_LOGIN, ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "登录失败，请重新登录"));
            }
            if (phoneLogin != null) {
                phoneLogin.release();
            }
        }
    };

    /**
     * Last step of both paths. On ok it sets the logged-in flag, switches the current user to the
     * parsed profile and saves the account. It then saves either the password (type 17) or the
     * auth code (any other type), so a later automatic login can reuse them.
     */
    private Response.Listener<String> userInfoListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));
                    String status = jsonObject.optString("s");
                    switch (status) {
                        case "ok":
                            UserInfo userInfo = GsonUtils.fromJson(jsonObject.optString("data"), UserInfo.class);
                            PreferenceHelper.setLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext(), true);
                            UserInfoDispatcher.switchUser(BBT_Video_ApplicationWrapper.getApplicationContext(), userInfo);
                            PreferenceHelper.setUserNameOrTel(BBT_Video_ApplicationWrapper.getApplicationContext(), userNameOrTel);
                            if (loginType == 17) {
                                PreferenceHelper.setPassword(BBT_Video_ApplicationWrapper.getApplicationContext(), password);
                            } else {
                                PreferenceHelper.setAuthcode(BBT_Video_ApplicationWrapper.getApplicationContext(), authCode);
                            }
                            // Runs LoginWorker every 25 minutes, and the first run also waits 25
                            // minutes. With KEEP, an existing unique "login" work item is left as
                            // it is and this request is discarded, so logging in again does not
                            // reset the timer.
                            PeriodicWorkRequest loginWorkRequest =
                                    new PeriodicWorkRequest.Builder(LoginWorker.class, 25, TimeUnit.MINUTES)
                                    .setInitialDelay(25, TimeUnit.MINUTES)
                                    .build();
                            WorkManager.getInstance(BBT_Video_ApplicationWrapper.getApplicationContext())
                                    .enqueueUniquePeriodicWork("login", ExistingPeriodicWorkPolicy.KEEP, loginWorkRequest);

                            // Requests the user signature for the new profile before reporting
                            // success with code 0 and a string resource message.
                            UserSigRequester.getInstance().requestUserSig(userInfo);
                            if (callback != null) {
                                callback.onResult(loginType == 17 ? LOGIN_TYPE.PWD_LOGIN : LOGIN_TYPE.AUTH_CODE_LOGIN, 0, BBT_Video_ApplicationWrapper.getApplicationContext().getString(2131821000));
                            }
                            // Sent after the callback has already reported success. Its result
                            // never reaches the callback, so a failed upload does not affect the
                            // login outcome.
                            uploadRegistrationId();
                            break;
                        case "fail":
                        default:
                            if (callback != null) {
                                callback.onResult(loginType == 17 ? LOGIN_TYPE.PWD_LOGIN : LOGIN_TYPE.AUTH_CODE_LOGIN, -1, jsonObject.optString("msg"));
                            }
                            break;
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(loginType == 17 ? LOGIN_TYPE.PWD_LOGIN : LOGIN_TYPE.AUTH_CODE_LOGIN, -1, "登录失败，请重新登录");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onResult(loginType == 17 ? LOGIN_TYPE.PWD_LOGIN : LOGIN_TYPE.AUTH_CODE_LOGIN, -1, ErrorMessages.getErrorMessage(e, "登录失败，请重新登录"));
                }
            }
            if (phoneLogin != null) {
                phoneLogin.release();
            }
        }
    };

    /**
     * Does not touch loggingIn: loginResponseListener already cleared it before requestUserInfo
     * was called.
     */
    private Response.ErrorListener userInfoErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error.networkResponse != null) {
                Log.e(tag, error.getMessage() + error.networkResponse.statusCode);
            }
            if (callback != null) {
                callback.onResult(loginType == 17 ? LOGIN_TYPE.PWD_LOGIN : LOGIN_TYPE.AUTH_CODE_LOGIN, ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "登录失败，请重新登录"));
            }
            if (phoneLogin != null) {
                phoneLogin.release();
            }
        }
    };

    /**
     * The registration-id response is parsed, but neither status leads to any action. A parse
     * error is only printed.
     */
    private Response.Listener<String> regIdListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));
                    String status = jsonObject.optString("s");
                    switch (status) {
                        case "ok":
                            break;
                        case "fail":
                            break;
                        default:
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private Response.ErrorListener regIdErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error.networkResponse != null) {
                Log.e(tag, error.getMessage() + error.networkResponse.statusCode);
            }
        }
    };

    private String loginBeforeUrl = "https://video.example/vodapi/Login/loginBefore";
    private String loginTokenUrl = "https://video.example/vodapi/Login/loginToken";
    private String verificationCodeUrl = "https://video.example/vodapi/Login/loginVerificationCode2";
    private String userInfoUrl = "https://video.example/vodapi/Person/getUserInfo3";
    private String saveRegIdUrl = "https://video.example/vodapi/Jpush/saveRegId";
    /**
     * One PhoneLogin is shared by every request. Each login step overwrites the fields it needs,
     * and getParams or getParams2 builds the query string from whatever state it holds at that
     * moment.
     */
    private PhoneLogin phoneLogin = new PhoneLogin();

    private static LoginManager instance;

    /**
     * A lazily created, synchronized singleton. Every caller shares the same in-flight flag,
     * credentials and callback.
     */
    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Reads the userId, token and cookie that loginResponseListener just stored, plus the device
     * id. The userId is sent both as a header and as the uid query parameter.
     */
    private void requestUserInfo() {
        Map<String, String> header = new HashMap<>();
        header.put("userId", PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext()));
        header.put("token", PreferenceHelper.getToken(BBT_Video_ApplicationWrapper.getApplicationContext()));
        header.put("cookie", PreferenceHelper.getCookie(BBT_Video_ApplicationWrapper.getApplicationContext()));
        header.put("deviceID", PreferenceHelper.getImei(BBT_Video_ApplicationWrapper.getApplicationContext()));
        HttpClient.getWithHeaders(userInfoUrl + "?uid=" + PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext()), header, userInfoListener, userInfoErrorListener);
    }

    /**
     * Builds a path-style URL from the stored uid, which is a separate preference from userId, and
     * the JPush registration id. Both are taken at call time.
     */
    private void uploadRegistrationId() {
        String url = saveRegIdUrl + "/uid/" + PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()) + "/regId/" + JPushInterface.getRegistrationID(BBT_Video_ApplicationWrapper.getApplicationContext());
        HttpClient.get(url, regIdListener, regIdErrorListener);
    }

    /**
     * Entry point for both login types. An empty account while preferences still say logged in is
     * treated as an expired session: it posts LoginEvent(7), shows a toast, reports 4099 and
     * clears local state. It returns before the in-flight check.
     */
    public void login(final Context context, int loginType, String userNameOrTel, String password, String authCode) {
        if (PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext()) && TextUtils.isEmpty(userNameOrTel)) { // login status found in preference is true, interrupting current login.
            EventBus.getDefault().post(new LoginEvent(7));
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), "用户信息过期，请重新登录");
                }
            });
            if (callback != null) {
                callback.onResult(LOGIN_TYPE.PWD_LOGIN, 4099, "用户信息过期，请重新登录");
            }
            // Clears the logged-in flag and the uid, then deletes every stored UserInfo row. Both
            // Realm callbacks are empty, so the result of the delete is ignored.
            PreferenceHelper.setLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext(), false);
            PreferenceHelper.setUid(BBT_Video_ApplicationWrapper.getApplicationContext(), "");
            RealmHelper.deleteAll(UserInfo.class, new OperationCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(String error) {
                }
            });
            return;
        }
        // Checks run in this order: empty account, invalid account, request in flight, then
        // type-specific input. The first two report -1 even while a request is in flight.
        boolean validAccount = LoginUtils.isValidAccount(userNameOrTel);
        this.loginType = loginType;
        if (TextUtils.isEmpty(userNameOrTel)) {
            callback.onResult(LOGIN_TYPE.PWD_LOGIN, -1, context.getString(2131821035));
        } else if (!validAccount) {
            callback.onResult(LOGIN_TYPE.PWD_LOGIN, -1, context.getString(2131821036));
        } else if (loggingIn) {
            return;
        } else if (loginType == 17) {
            if (TextUtils.isEmpty(password)) {
                callback.onResult(LOGIN_TYPE.PWD_LOGIN, -1, context.getString(2131821030));
            } else {
                this.userNameOrTel = userNameOrTel;
                this.password = password;
                phoneLogin.setUserNameOrTel(userNameOrTel);
                loggingIn = true;
                HttpClient.get(loginBeforeUrl + phoneLogin.getParams(), loginBeforeListener, loginBeforeErrorListener);
            }
        } else if (loginType == 18) {
            if (TextUtils.isEmpty(authCode)) {
                callback.onResult(LOGIN_TYPE.PWD_LOGIN, -1, context.getString(2131820898));
            } else {
                this.userNameOrTel = userNameOrTel;
                this.authCode = authCode;
                phoneLogin.setTel(userNameOrTel);
                String imei = PreferenceHelper.getImei(BBT_Video_ApplicationWrapper.getApplicationContext());
                String ip = LoginUtils.getIpAddress(BBT_Video_ApplicationWrapper.getApplicationContext());
                PreferenceHelper.setIp(BBT_Video_ApplicationWrapper.getApplicationContext(), ip);
                if (PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
                    phoneLogin.setDeviceId(imei);
                    phoneLogin.setIp(ip);
                    HttpClient.getWithHeaders(verificationCodeUrl + phoneLogin.getParams2(),
                            phoneLogin.getHeaders(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext())),
                            loginResponseListener, loginErrorListener);
                } else {
                    phoneLogin.setAuthCode(authCode);
                    phoneLogin.setDeviceId(imei);
                    phoneLogin.setIp(ip);
                    HttpClient.get(verificationCodeUrl + phoneLogin.getParams2(), loginResponseListener, loginErrorListener);
                }
            }
        }
    }

    /**
     * Called by loginBeforeListener with the derived password. An empty device id is sent as "0".
     * loggingIn is raised again here because that listener cleared it before calling this method.
     */
    public void requestTokenLogin(String userNameOrTel, String pwd, String imei, String ip) {
        phoneLogin.setUserNameOrTel(userNameOrTel);
        phoneLogin.setPassword(pwd);
        if (TextUtils.isEmpty(imei)) {
            phoneLogin.setDeviceId("0");
        } else {
            phoneLogin.setDeviceId(imei);
        }
        phoneLogin.setIp(ip);
        loggingIn = true;
        HttpClient.get(loginTokenUrl + phoneLogin.getParams(), loginResponseListener, loginErrorListener);
    }

    /**
     * Replaces any earlier receiver, since only one callback is held at a time.
     */
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * Has the same effect as clearCallback: later results are dropped.
     */
    public void detachCallback() {
        clearCallback();
    }

    public void clearCallback() {
        callback = null;
    }
}
