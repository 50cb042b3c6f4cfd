/*
 * Validates registration and password-reset form input, sends it to the server, and reports each
 * outcome to a RegisterView. It also posts single profile field updates. One RegOrResetPwd
 * instance holds the type, phone number and password of the current request. Every response or
 * error listener reads that type to choose between onRegisterResult and onResetPasswordResult, and
 * then releases the instance. A successful registration stores the token, user details and
 * credentials through PreferenceHelper, switches the active user, asks UserSigRequester for a user
 * signature and uploads the push registration ID. setListener must be called before register, and
 * detach clears the view so that later callbacks are dropped.
 */
package app.account;

import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.login.BBT_ILogin;
import com.norrenix.video.live.bbt_video.login.info.LoginToken;
import com.norrenix.video.live.bbt_video.login.info.RegOrResetPwd;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.norrenix.video.live.utils.http.RequestParams;
import com.android.volley.VolleyError;

import app.timeutil.AppUtils;
import app.timeutil.GsonUtils;
import app.timeutil.StringUtils;
import util.ThreadUtils;
import app.user.UserInfoDispatcher;
import app.core.ErrorMessages;
import app.core.HttpClient;
import app.core.LoginUtils;
import app.core.PreferenceHelper;

import login.RegisterView;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter {
    private RegisterView view;
    /**
     * Shared by register and by every listener below. Its type selects which view callback is
     * used, and it is released after each register or profile response.
     */
    private RegOrResetPwd request = new RegOrResetPwd();

    private HttpRequest.ResponseListener<String> registerListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                // Any text before the first '{' is dropped so that a prefixed JSON body still
                // parses. For example, a body like xx{"s":"ok"} is parsed from the brace. A
                // response with no '{' goes to the failure branch below.
                if (response.contains("{")) {
                    String responseContent = response.substring(response.indexOf("{"));
                    JSONObject object = new JSONObject(responseContent);
                    // Only "ok" and "fail" lead to a view callback. Any other value, including an
                    // absent field, falls to default and the view hears nothing.
                    String status = object.optString("s");
                    switch (status) {
                        case "ok":
                            // Type 0 is registration. The server returns a login token in data and
                            // the user profile in detail, and both are stored before the view is
                            // told.
                            if (request.getType() == 0) {
                                LoginToken token = GsonUtils.fromJson(object.optString("data"), LoginToken.class);
                                PreferenceHelper.setUserId(
                                        BBT_Video_ApplicationWrapper.getApplicationContext(),
                                        token.getUserId());
                                PreferenceHelper.setToken(
                                        BBT_Video_ApplicationWrapper.getApplicationContext(),
                                        token.getToken());
                                PreferenceHelper.setCookie(
                                        BBT_Video_ApplicationWrapper.getApplicationContext(),
                                        token.getCookie());

                                UserInfo userInfo = GsonUtils.fromJson(object.optString("detail"), UserInfo.class);
                                UserInfoDispatcher.switchUser(BBT_Video_ApplicationWrapper.getApplicationContext(), userInfo);
                                PreferenceHelper.setLoginType(
                                        BBT_Video_ApplicationWrapper.getApplicationContext(),
                                        BBT_ILogin.LOGIN_TYPE.PWD_LOGIN);
                                PreferenceHelper.setLoggedIn(
                                        BBT_Video_ApplicationWrapper.getApplicationContext(), true);
                                // The phone number and the plain password entered are stored here,
                                // not the encrypted form that was sent to the server.
                                PreferenceHelper.setUserNameOrTel(
                                        BBT_Video_ApplicationWrapper.getApplicationContext(),
                                        request.getTel());
                                PreferenceHelper.setPassword(
                                        BBT_Video_ApplicationWrapper.getApplicationContext(),
                                        request.getPassword());

                                // Starts the live room login chain asynchronously. Its outcome is
                                // not reported to this view.
                                UserSigRequester.getInstance().requestUserSig(userInfo);

                                if (view != null) {
                                    view.onRegisterResult(0, "注册成功");
                                }
                                // Runs after setUserId above, because bindPushRegId reads the user
                                // ID back from preferences.
                                bindPushRegId();
                            } else if (request.getType() == 1) {
                                if (view != null) {
                                    view.onResetPasswordResult(0, "重设密码成功");
                                }
                            }
                            break;
                        case "fail":
                            if (view != null) {
                                if (request.getType() == 0) {
                                    view.onRegisterResult(-1, object.optString("msg"));
                                } else if (request.getType() == 1) {
                                    view.onResetPasswordResult(-1, object.optString("msg"));
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    if (view != null) {
                        if (request.getType() == 0) {
                            view.onRegisterResult(-1, "注册失败，请重新注册");
                        } else if (request.getType() == 1) {
                            view.onResetPasswordResult(-1, "重设密码失败，请重新操作");
                        }
                    }
                }
            } catch (JSONException e) {
                // A body that contains '{' but is not valid JSON is reported as a failure. The
                // message comes from ErrorMessages, with the Chinese text as its fallback.
                e.printStackTrace();
                if (view != null) {
                    if (request.getType() == 0) {
                        view.onRegisterResult(-1, ErrorMessages.getErrorMessage(e, "注册失败，请重新注册"));
                    } else if (request.getType() == 1) {
                        view.onResetPasswordResult(-1, ErrorMessages.getErrorMessage(e, "重设密码失败，请重新操作"));
                    }
                }
            }

            // The release runs on every path, including the parse-error path, so the next register
            // starts from a released request.
            if (request != null) {
                request.release();
            }
        }
    };

    /**
     * Handles network and HTTP failures for both types. Here the code comes from
     * ErrorMessages.getErrorCode instead of the fixed -1 used for server failures.
     */
    private HttpRequest.ErrorListener registerErrorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (view != null) {
                int errorCode = ErrorMessages.getErrorCode(error);
                if (request.getType() == 0) {
                    view.onRegisterResult(errorCode, ErrorMessages.getErrorMessage(error, "注册失败，请重新注册"));
                } else if (request.getType() == 1) {
                    view.onResetPasswordResult(errorCode, ErrorMessages.getErrorMessage(error, "重设密码失败，请重新操作"));
                }
            }

            if (request != null) {
                request.release();
            }
        }
    };

    /**
     * Handles updateUserInfo responses. Parsing and the view callback are both posted to the UI
     * thread through ThreadUtils.
     */
    private HttpRequest.ResponseListener<String> resetPwdListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(final String response) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A response with no '{' gives the view no callback, but request is still
                        // released.
                        if (response.contains("{")) {
                            String responseContent = response.substring(response.indexOf("{"));
                            JSONObject object = new JSONObject(responseContent);
                            String status = object.optString("s");
                            switch (status) {
                                case "ok":
                                    // On "ok", data holds the updated user. That user becomes the
                                    // current user and a new user signature is requested for it.
                                    UserInfo userInfo = GsonUtils.fromJson(object.optString("data"), UserInfo.class);
                                    PreferenceHelper.setLoggedIn(
                                            BBT_Video_ApplicationWrapper.getApplicationContext(), true);
                                    UserInfoDispatcher.switchUser(BBT_Video_ApplicationWrapper.getApplicationContext(), userInfo);
                                    UserSigRequester.getInstance().requestUserSig(userInfo);
                                    if (view != null) {
                                        view.onProfileUpdateResult(0, "设置成功");
                                    }
                                    break;
                                case "fail":
                                    if (view != null) {
                                        view.onProfileUpdateResult(-1, object.optString("msg"));
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (final JSONException e) {
                        e.printStackTrace();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.onProfileUpdateResult(-1, ErrorMessages.getErrorMessage(e, "设置失败"));
                                }
                            }
                        });
                    }

                    if (request != null) {
                        request.release();
                    }
                }
            });
        }
    };

    private HttpRequest.ErrorListener resetPwdErrorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            // Only the view call is posted to the UI thread. The release below runs at once on the
            // calling thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.onProfileUpdateResult(-1, ErrorMessages.getErrorMessage(error, "设置失败"));
                    }
                }
            });

            if (request != null) {
                request.release();
            }
        }
    };

    /**
     * The push ID upload result is only parsed. Neither status reaches the view or changes any
     * state.
     */
    private HttpRequest.ResponseListener<String> regIdListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    String responseContent = response.substring(response.indexOf("{"));
                    JSONObject object = new JSONObject(responseContent);
                    String status = object.optString("s");
                    switch (status) {
                        case "ok":
                            break;
                        case "fail":
                            break;
                        default:
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private HttpRequest.ErrorListener regIdErrorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Only failures that carry an HTTP response are logged, with the status code appended
            // to the message.
            if (error.networkResponse != null) {
                Log.e("error", error.getMessage() + error.networkResponse.statusCode);
            }
        }
    };

    private String saveRegisterUrl
            = "https://video.example/videoapp/Register/saveRegisterInfo2";
    private String updateUserInfoUrl
            = "https://video.example/videoapp/Register/updateUserInfo";
    private String changePwdUrl
            = "https://video.example/videoapp/Login/changePwd";

    private String saveRegIdUrl = "https://video.example/videoapp/Jpush/saveRegId";

    /**
     * Builds a path-style GET URL from the stored user ID and the JPush registration ID. For
     * example, user 42 with ID abc gives saveRegIdUrl + "/uid/42/regId/abc".
     */
    private void bindPushRegId() {
        HttpClient.get(saveRegIdUrl
                        + "/uid/" + PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())
                        + "/regId/" + JPushInterface.getRegistrationID(BBT_Video_ApplicationWrapper.getApplicationContext()),
                regIdListener, regIdErrorListener);
    }

    /**
     * With view set to null, every listener skips its callback, since each one checks view for
     * null first.
     */
    private void clearListener() {
        view = null;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each reporting -1 with a
     * localized message. The order is: empty phone, invalid phone, empty code, empty password or
     * confirmation, mismatch, invalid non-empty email, then password format. Type 0 posts a
     * registration form. Type 1 sends a GET to changePwdUrl. Any other type passes validation but
     * sends nothing.
     */
    public void register(int type, String tel, String verificationCode,
                         String email, String password, String confirmedPassword) {
        // isValidPhone is called before the emptiness check, so it also receives empty input.
        boolean isTelMatched = LoginUtils.isValidPhone(tel);

        if (TextUtils.isEmpty(tel)) {
            view.onRegisterResult(-1, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.tips_input_phone_num));
            return;
        }
        if (!isTelMatched) {
            view.onRegisterResult(-1, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.tips_illegal_phone_num));
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            view.onRegisterResult(-1, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.verification_code_tips));
            return;
        }
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmedPassword)) {
            view.onRegisterResult(-1, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.password_empty_tips));
            return;
        }
        if (!TextUtils.equals(password, confirmedPassword)) {
            view.onRegisterResult(-1, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.password_not_same_tips));
            return;
        }
        if (email != null && !TextUtils.isEmpty(email) && !AppUtils.isValidEmail(email)) {
            view.onRegisterResult(-1, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.email_illegal_format));
            return;
        }

        // The password is checked with AppUtils.isValidUsername.
        if (!AppUtils.isValidUsername(password)) {
            view.onRegisterResult(-1, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.password_illegal_tips));
            return;
        }

        // The type is set before sending so that the shared listeners pick the matching callback.
        request.setType(type);

        RequestParams params = new RequestParams();
        params.putInt("module", 0);
        params.putString("tel", tel);
        // nickName is always sent as "0". Later, avatar is also sent as "0", and so is email when
        // none was given.
        params.putString("nickName", "0");
        params.putString("verificationCode", verificationCode);
        // tel and the code are recorded in request for both types, while params is sent only for
        // type 0.
        request.setTel(tel);
        request.setVerificationCode(verificationCode);

        if (type == 0) {
            request.setPassword(password);

            if (email == null || TextUtils.isEmpty(email)) {
                email = "0";
            }
            String deviceId = PreferenceHelper.getImei(BBT_Video_ApplicationWrapper.getApplicationContext());
            String ip = LoginUtils.getIpAddress(BBT_Video_ApplicationWrapper.getApplicationContext());
            // The resolved IP is stored in preferences as well as sent in the form.
            PreferenceHelper.setIp(BBT_Video_ApplicationWrapper.getApplicationContext(), ip);
            // The password goes through LoginUtils.encrypt twice before sending. request keeps the
            // plain text so the success handler can store it.
            params.putString("password", LoginUtils.encrypt(LoginUtils.encrypt(password)));
            params.putString("email", email);
            params.putString("deviceID", deviceId);
            params.putString("ip", ip);
            params.putString("avatar", "0");

            HttpClient.post(saveRegisterUrl, params, registerListener, registerErrorListener);
        } else if (type == 1) {
            // For a reset, request holds the twice-encrypted password, and request.getParams
            // supplies the suffix appended to changePwdUrl.
            request.setNewPwd(LoginUtils.encrypt(LoginUtils.encrypt(password)));

            HttpClient.get(changePwdUrl + request.getParams(), registerListener, registerErrorListener);
        }
    }

    /**
     * 设置注册回调监听器
     */
    public void setListener(RegisterView view) {
        this.view = view;
    }

    /**
     * Detach监听器
     */
    public void detach() {
        clearListener();
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(String key, String value, String uid) {
        // Values whose StringUtils.getLength is below 2 are rejected with -2 before any request is
        // made. For example, a one-character value never reaches the server.
        if (StringUtils.getLength(value) < 2) {
            RegisterView currentView = view;
            if (currentView != null) {
                currentView.onProfileUpdateResult(-2, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.nickname_too_short_tips));
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.putString("key", key);
        params.putString("value", value);
        params.putString("uid", uid);

        // Uses resetPwdListener and resetPwdErrorListener, so results arrive through
        // onProfileUpdateResult, not the register callbacks.
        HttpClient.post(updateUserInfoUrl, params, resetPwdListener, resetPwdErrorListener);
    }
}
