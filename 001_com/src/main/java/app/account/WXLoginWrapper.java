/*
 * Drives WeChat sign-in for the app through a chain of asynchronous HTTP calls that all report to
 * one LoginListener. A fresh sign-in asks the WeChat app for an auth code, and loginWithCode sends
 * it to the phone-binding check. Depending on the answer, the listener is asked to bind a phone,
 * or the app requests a login token. After the token it fetches the user profile and finally
 * registers the push id. The shared weChatLogin object carries request parameters between these
 * steps, and token, cookie and user id are handed from step to step through PreferenceHelper. An
 * already logged-in user skips the WeChat app and is re-logged with stored WeChat data.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import cn.jpush.android.api.JPushInterface;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.login.BBT_ILogin;
import com.norrenix.video.live.bbt_video.login.BBT_ILogin.LOGIN_TYPE;
import com.norrenix.video.live.bbt_video.login.LoginWorker;
import com.norrenix.video.live.bbt_video.login.info.LoginToken;
import com.norrenix.video.live.bbt_video.login.info.WeChatLogin;
import com.norrenix.video.live.bbt_video.login.info.WxLoginReturnData;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.common.BBT_Video_Application;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import org.greenrobot.eventbus.EventBus;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.core.HttpClient;
import app.core.LoginUtils;
import app.core.PreferenceHelper;
import app.core.ErrorMessages;
import app.timeutil.GsonUtils;
import util.ThreadUtils;
import util.ToastUtils2;
import app.user.UserInfoDispatcher;
import login.LoginListener;
import event.LoginEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A process-wide singleton, so the one listener slot and the one weChatLogin object are shared by
 * every caller and every request in flight.
 */
public class WXLoginWrapper {
    private String tag = "WXLoginWrapper.java";
    private static WXLoginWrapper instance;
    /**
     * Single slot: setListener replaces any previous listener, and every callback checks for null,
     * so results arriving after clearListener are dropped.
     */
    private LoginListener listener;
    /**
     * Created lazily on the first login that is not already logged in, then reused for later
     * calls.
     */
    private IWXAPI api;

    /**
     * Mutable parameter holder reused across steps; each path sets the fields it needs before the
     * request and clears it with release on most exits.
     */
    private WeChatLogin weChatLogin = new WeChatLogin();

    /**
     * Handles the phone-binding check. "fail" reports -1 with the server message. "ok" either asks
     * the listener to bind a phone or continues straight into the token login.
     */
    private HttpRequest.ResponseListener<String> bindCallback = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                // A body without any brace is ignored here without notifying the listener, so the
                // caller may never get a result for it.
                if (response.contains("{")) {
                    // Parsing starts at the first brace, dropping any text the server put before
                    // the JSON; for example "xx{\"s\":\"ok\"}" becomes "{\"s\":\"ok\"}".
                    JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));
                    String s = jsonObject.optString("s");
                    switch (s) {
                        case "fail":
                            if (listener != null) {
                                listener.onLoginResult(BBT_ILogin.LOGIN_TYPE.WX_LOGIN, -1, jsonObject.optString("msg"));
                            }
                            break;

                        case "ok":
                            // The WeChat tokens arrive as a JSON string nested inside the field,
                            // so they are parsed a second time into their own object.
                            WxLoginReturnData wxLoginReturnData = GsonUtils.fromJson(jsonObject.optString("thirdPartyData"), WxLoginReturnData.class);
                            // Persisted only when an openid is present, since login() later
                            // rebuilds the request from this stored copy for users who are already
                            // logged in.
                            if (wxLoginReturnData.getOpenid() != null) {
                                PreferenceHelper.setWxLoginReturnData(BBT_Video_ApplicationWrapper.getApplicationContext(), wxLoginReturnData);
                            }
                            // "0": no phone number bound yet; "1": already bound, continue with login
                            String exist = jsonObject.optString("data");
                            if (exist.equals("0")) {
                                weChatLogin.setOpenid(wxLoginReturnData.getOpenid());
                                weChatLogin.setAccessToken(wxLoginReturnData.getAccess_token());
                                weChatLogin.setExpiresIn(wxLoginReturnData.getExpires_in());
                                weChatLogin.setRefreshToken(wxLoginReturnData.getRefresh_token());
                                weChatLogin.setScope(wxLoginReturnData.getScope());
                                weChatLogin.setUnionid(wxLoginReturnData.getUnionid());

                                // The profile comes from the separate "detail" field and fills the
                                // sex, nickname and avatar that the binding screen needs.
                                UserInfo userInfo = GsonUtils.fromJson(jsonObject.optString("detail"), UserInfo.class);
                                weChatLogin.setSex(userInfo.getSex());
                                try {
                                    // The nickname is URL-encoded as UTF-8 because it travels
                                    // inside request parameters; if encoding throws, the raw
                                    // nickname is kept so the flow can continue.
                                    weChatLogin.setNickname(URLEncoder.encode(userInfo.getNickName(), "utf-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    weChatLogin.setNickname(userInfo.getNickName());
                                }
                                weChatLogin.setAvatar(userInfo.getAvatar());

                                if (listener != null) {
                                    listener.onBindPhoneRequired(BBT_ILogin.LOGIN_TYPE.WX_LOGIN, null, weChatLogin, "未绑定手机号，请先绑定");
                                }
                            } else if (exist.equals("1")) {
                                // Clears whatever an earlier step left in the shared object before
                                // only the fields the token login needs are set.
                                weChatLogin.release();
                                weChatLogin.setCode("0");
                                weChatLogin.setUid("0");
                                weChatLogin.setOpenid(wxLoginReturnData.getOpenid());
                                weChatLogin.setAccessToken(wxLoginReturnData.getAccess_token());
                                weChatLogin.setRefreshToken(wxLoginReturnData.getRefresh_token());
                                // The user is already bound, so the flow goes straight on; the
                                // result arrives later through loginCallback.
                                requestWechatLogin();
                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onLoginResult(LOGIN_TYPE.WX_LOGIN, -1, ErrorMessages.getErrorMessage(e, "登录失败，请重新登录"));
                }
            }
        }
    };
    /**
     * Network or HTTP failure of the binding check; the status code is logged only when a response
     * exists, and the listener gets the code and message derived from the error.
     */
    private HttpRequest.ErrorListener bindErrorCallback = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error.networkResponse != null) {
                Log.e("error", error.getMessage() + error.networkResponse.statusCode);
            }

            if (listener != null) {
                listener.onLoginResult(BBT_ILogin.LOGIN_TYPE.WX_LOGIN, ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "登录失败，请重新登录"));
            }
        }
    };


    /**
     * Handles the token login. On "ok" it saves user id, token and cookie and then fetches the
     * profile. On "fail" it cancels the periodic re-login work and maps the message to a result
     * code.
     */
    private HttpRequest.ResponseListener<String> loginCallback = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));
                    String s = jsonObject.optString("s");
                    switch (s) {
                        case "fail":
                            // Stops the "login" periodic worker that userInfoCallback schedules,
                            // so a rejected account is not retried in the background.
                            WorkManager.getInstance(BBT_Video_ApplicationWrapper.getApplicationContext()).cancelUniqueWork("login");
                            final String msg = jsonObject.optString("msg");
                            // A message containing "未注册" wipes the stored user, posts
                            // LoginEvent(0) and reports 4098; one containing "封禁" does the same
                            // with LoginEvent(8) and 4097. Any other message reports -1.
                            if (msg.contains("未注册")) {
                                BBT_Video_Application.deleteUserInfo();
                                EventBus.getDefault().post(new LoginEvent(0));
                                if (listener != null) {
                                    listener.onLoginResult(BBT_ILogin.LOGIN_TYPE.WX_LOGIN, 4098, jsonObject.optString("msg"));
                                }
                            } else if (msg.contains("封禁")) {
                                BBT_Video_Application.deleteUserInfo();
                                EventBus.getDefault().post(new LoginEvent(8));
                                if (listener != null) {
                                    listener.onLoginResult(BBT_ILogin.LOGIN_TYPE.WX_LOGIN, 4097, jsonObject.optString("msg"));
                                }
                            } else {
                                if (listener != null) {
                                    listener.onLoginResult(BBT_ILogin.LOGIN_TYPE.WX_LOGIN, -1, jsonObject.optString("msg"));
                                }
                            }
                            // Response callbacks are not assumed to run on the main thread, so the
                            // toast is posted to the UI thread.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
                                }
                            });

                            break;

                        case "ok":
                            // These three values must be stored before fetchUserInfo, which reads
                            // them back from preferences to build its headers.
                            LoginToken loginToken = GsonUtils.fromJson(jsonObject.optString("data"), LoginToken.class);
                            PreferenceHelper.setUserId(BBT_Video_ApplicationWrapper.getApplicationContext(), loginToken.getUserId());
                            PreferenceHelper.setToken(BBT_Video_ApplicationWrapper.getApplicationContext(), loginToken.getToken());
                            PreferenceHelper.setCookie(BBT_Video_ApplicationWrapper.getApplicationContext(), loginToken.getCookie());

                            fetchUserInfo();
                            break;
                    }
                } else {
                    if (listener != null) {
                        listener.onLoginResult(LOGIN_TYPE.WX_LOGIN, -1, "登录失败，请重新登录");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onLoginResult(LOGIN_TYPE.WX_LOGIN, -1, ErrorMessages.getErrorMessage(e, "登录失败，请重新登录"));
                }
            }

            // Runs after every outcome of the try block, including parse errors, so the parameters
            // of this attempt never leak into the next one.
            if (weChatLogin != null) {
                weChatLogin.release();
            }
        }
    };
    /**
     * Failure of the token login; besides reporting the error, it releases the shared parameters
     * just as the success path does.
     */
    private HttpRequest.ErrorListener loginErrorCallback = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error.networkResponse != null) {
                Log.e("error", error.getMessage() + error.networkResponse.statusCode);
            }
            if (listener != null) {
                listener.onLoginResult(LOGIN_TYPE.WX_LOGIN, ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "登录失败，请重新登录"));
            }
            if (weChatLogin != null) {
                weChatLogin.release();
            }
        }
    };


    /**
     * Last step of a sign-in. On "ok" it marks the user logged in, switches to the new profile,
     * schedules background re-login, requests the user signature, reports code 0 and uploads the
     * push id. Any other status reports -1.
     */
    private HttpRequest.ResponseListener<String> userInfoCallback = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));
                    String s = jsonObject.optString("s");
                    switch (s) {
                        case "ok":
                            UserInfo userInfo = GsonUtils.fromJson(jsonObject.optString("data"), UserInfo.class);

                            // The logged-in flag is what makes a later login() take the
                            // stored-credentials branch instead of opening WeChat.
                            PreferenceHelper.setLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext(), true);
                            UserInfoDispatcher.switchUser(BBT_Video_ApplicationWrapper.getApplicationContext(), userInfo);
                            // Re-runs LoginWorker every 20 minutes, with the first run 25 minutes
                            // after this sign-in.
                            PeriodicWorkRequest workRequest =
                                    new PeriodicWorkRequest.Builder(LoginWorker.class, 20, TimeUnit.MINUTES)
                                            .setInitialDelay(25, TimeUnit.MINUTES)
                                            .build();
                            // KEEP leaves an already scheduled "login" work in place, so repeated
                            // sign-ins do not restart its timer.
                            WorkManager.getInstance(BBT_Video_ApplicationWrapper.getApplicationContext()).enqueueUniquePeriodicWork("login", ExistingPeriodicWorkPolicy.KEEP, workRequest);
                            UserSigRequester.getInstance().requestUserSig(userInfo);

                            if (listener != null) {
                                listener.onLoginResult(LOGIN_TYPE.WX_LOGIN, 0, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.success_login));
                            }

                            // Called after the listener has been told of success, so the push-id
                            // upload has no effect on the reported login result.
                            uploadRegId();
                            break;

                        default:
                            if (listener != null) {
                                listener.onLoginResult(BBT_ILogin.LOGIN_TYPE.WX_LOGIN, -1, jsonObject.optString("msg"));
                            }
                            break;
                    }
                } else {
                    if (listener != null) {
                        listener.onLoginResult(LOGIN_TYPE.WX_LOGIN, -1, "登录失败，请重新登录");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onLoginResult(LOGIN_TYPE.WX_LOGIN, -1, ErrorMessages.getErrorMessage(e, "登录失败，请重新登录"));
                }
            }
        }
    };
    private HttpRequest.ErrorListener userInfoErrorCallback = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error.networkResponse != null) {
                Log.e("error", error.getMessage() + error.networkResponse.statusCode);
            }
            if (listener != null) {
                listener.onLoginResult(BBT_ILogin.LOGIN_TYPE.WX_LOGIN, ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "登录失败，请重新登录"));
            }
        }
    };


    /**
     * Result of the push-id upload; both statuses are accepted without any further action, and
     * parse errors are only printed.
     */
    private HttpRequest.ResponseListener<String> regIdCallback = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));
                    String s = jsonObject.optString("s");
                    switch (s) {
                        case "fail":
                            break;

                        case "ok":
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Upload failures are only logged; the listener is not told, because the login has already
     * succeeded by then.
     */
    private HttpRequest.ErrorListener regIdErrorCallback = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error.networkResponse != null) {
                Log.e("error", error.getMessage() + error.networkResponse.statusCode);
            }
        }
    };

    /**
     * Endpoints for the steps: token login, user profile, phone-binding check and push-id
     * registration.
     */
    private String LOGIN_URL = "https://video.example/video/Login/loginWechat4";
    private String USER_INFO_URL = "https://video.example/video/Person/getUserInfo3";
    private String BIND_URL = "https://video.example/video/Login/ifPhoneNumberBind";
    private String SAVE_REG_ID_URL = "https://video.example/video/Jpush/saveRegId";

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public synchronized static WXLoginWrapper getInstance() {
        if (instance == null) {
            instance = new WXLoginWrapper();
        }
        return instance;
    }

    /**
     * Sends the credentials saved by loginCallback as headers, and also the stored device id, with
     * the user id repeated as the uid query parameter.
     */
    private void fetchUserInfo() {
        Map<String, String> headers = new HashMap<>();
        headers.put("userId", PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext()));
        headers.put("token", PreferenceHelper.getToken(BBT_Video_ApplicationWrapper.getApplicationContext()));
        headers.put("cookie", PreferenceHelper.getCookie(BBT_Video_ApplicationWrapper.getApplicationContext()));
        headers.put("deviceID", PreferenceHelper.getImei(BBT_Video_ApplicationWrapper.getApplicationContext()));

        // Its answer is handled by userInfoCallback.
        HttpClient.getWithHeaders(USER_INFO_URL + "?uid=" + PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext()), headers, userInfoCallback, userInfoErrorCallback);
    }

    /**
     * Records the current IP address in preferences and in the request, and adds the stored device
     * id, before sending the token login.
     */
    private void requestWechatLogin() {
        String ip = LoginUtils.getIpAddress(BBT_Video_ApplicationWrapper.getApplicationContext());
        PreferenceHelper.setIp(BBT_Video_ApplicationWrapper.getApplicationContext(), ip);
        weChatLogin.setIp(ip);

        String imei = PreferenceHelper.getImei(BBT_Video_ApplicationWrapper.getApplicationContext());
        weChatLogin.setDeviceId(imei);

        Log.e(tag, "wxlogin");
        // getParams supplies the query string that is appended to the login endpoint, built from
        // whatever fields the shared object holds at this moment.
        HttpClient.get(LOGIN_URL + weChatLogin.getParams(), loginCallback, loginErrorCallback);
    }

    /**
     * Builds a path-style URL of the form /uid/<uid>/regId/<JPush registration id>, reading the
     * uid from preferences at call time.
     */
    private void uploadRegId() {
        HttpClient.get(SAVE_REG_ID_URL + "/uid/" + PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()) + "/regId/" + JPushInterface.getRegistrationID(BBT_Video_ApplicationWrapper.getApplicationContext()), regIdCallback, regIdErrorCallback);
    }

    /**
     * Type "2" is sent as a fixed path segment; the two arguments go into the /openid/ and /code/
     * segments without URL encoding.
     */
    public void checkPhoneBound(String openid, String unionid) {
        HttpClient.get(BIND_URL + "/type/" + "2" + "/openid/" + openid + "/code/" + unionid, bindCallback, bindErrorCallback);
    }

    /**
     * Entry point for the WeChat auth result. An empty or null code reports -1 with the second
     * argument as the message and sends nothing.
     */
    public void loginWithCode(String code, String unionid) {
        if (TextUtils.isEmpty(code)) {
            if (listener != null) {
                listener.onLoginResult(BBT_ILogin.LOGIN_TYPE.WX_LOGIN, -1, unionid);
            }
            return;
        }

        // Placeholder values replace anything left from an earlier attempt before the binding
        // check.
        weChatLogin.setCode("0");
        weChatLogin.setOpenid("0");
        weChatLogin.setAccessToken("0");
        weChatLogin.setRefreshToken("0");
        if (listener != null) {
            listener.onLoginStart(BBT_ILogin.LOGIN_TYPE.WX_LOGIN);
        }
        // The auth code is passed as the second argument, so it fills the /code/ segment while
        // openid is "0".
        checkPhoneBound("0", code);
    }

    /**
     * Must be set before login or loginWithCode, or every result of that flow is dropped.
     */
    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * Only drops the listener; requests already in flight still run and still update preferences
     * and the worker.
     */
    public void destroy() {
        clearListener();
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Logged-in users are re-logged with the WeChat data stored by bindCallback. Others are sent
     * to the WeChat app, whose auth code is expected to come back through loginWithCode.
     */
    public void login(Context context) {
        // This branch reads back the WeChat data saved by the binding step and uses the stored uid
        // instead of "0".
        if (PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            weChatLogin.setCode("0");
            weChatLogin.setUid(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
            WxLoginReturnData wxLoginReturnData = PreferenceHelper.getWxLoginReturnData(BBT_Video_ApplicationWrapper.getApplicationContext());
            weChatLogin.setOpenid(wxLoginReturnData.getOpenid());
            weChatLogin.setAccessToken(wxLoginReturnData.getAccess_token());
            weChatLogin.setRefreshToken(wxLoginReturnData.getRefresh_token());

            requestWechatLogin();
        } else {
            if (api == null) {
                api = WXAPIFactory.createWXAPI(BBT_Video_ApplicationWrapper.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
                api.registerApp("YOUR_WECHAT_APP_ID");
            }

            // Without the WeChat app installed, no request is sent and the listener gets -1 with
            // the localized message.
            if (!api.isWXAppInstalled()) {
                if (listener != null) {
                    listener.onLoginResult(LOGIN_TYPE.WX_LOGIN, -1, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.uninstalled_wechat));
                }
            } else {
                // Asks WeChat for user-info scope; the state value "bbt" is sent with the request,
                // and this method returns before any answer arrives.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "bbt";
                api.sendReq(req);
            }
        }
    }

}
