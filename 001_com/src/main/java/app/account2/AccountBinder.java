/*
 * Binds or unbinds a QQ or WeChat account and reports progress to one shared BindListener.
 * bindAccount stores the params, then either sends the unbind request at once or starts the
 * third-party login. A QQ login result must come back through onActivityResult, which hands it to
 * qqListener so it can save the tokens, copy the openid into params and send the bind request.
 * bindOpenId sends the same request for an openid the caller supplies. Server replies reach
 * bindSuccessCallback or bindErrorCallback, which post to the main thread and read listener and
 * params as they stand at that moment.
 */
package app.account2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.account.info.BindAccountParams;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.core.ErrorMessages;
import app.core.HttpClient;
import app.timeutil.GsonUtils;
import util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton whose params, listener and SDK handles are shared by every caller, so a
 * new bindAccount call replaces the params that a pending reply will read.
 */
public class AccountBinder {
    private BindListener listener;
    Tencent tencent;
    private IWXAPI wxApi;
    BindAccountParams params;
    /**
     * Created during construction with this binder. It reads bindUrl and the callbacks only when a
     * QQ login completes, and by then the later field initializers have run.
     */
    private IUiListener qqListener = new QqBindListener(this);

    private static AccountBinder instance;

    public static synchronized AccountBinder getInstance() {
        if (instance == null) {
            instance = new AccountBinder();
        }
        return instance;
    }

    private AccountBinder() {
    }

    /**
     * Dispatches on params.getType() and getFlag(); any other type or flag value does nothing and
     * reports nothing. For example, type 2 with flag 1 launches WeChat auth, while type 1 with
     * flag 0 sends bindUrl plus params.getParams() straight away.
     */
    public void bindAccount(Context context, BindAccountParams params) {
        this.params = params;

        int type = params.getType();
        int flag = params.getFlag();

        // type 1: QQ, type 2: WeChat; flag 1 binds through the third-party login, flag 0 unbinds
        if (type == 1) {
            if (flag == 1) {
                loginQq(context);
            } else if (flag == 0) {
                HttpClient.get(bindUrl + params.getParams(), bindSuccessCallback, bindErrorCallback);
            }
        } else if (type == 2) {
            if (flag == 1) {
                loginWeChat();
            } else if (flag == 0) {
                HttpClient.get(bindUrl + params.getParams(), bindSuccessCallback, bindErrorCallback);
            }
        }
    }

    /**
     * Copies the QQ token, expiry and openid into tencent only when all three are non-empty. A
     * missing key makes getString throw; the exception is swallowed, nothing is stored, and the
     * caller carries on either way.
     */
    public void saveAuthTokens(JSONObject values) {
        try {
            final String token = values.getString("access_token");
            final String expires = values.getString("expires_in");
            final String openId = values.getString("openid");

            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {

                tencent.setAccessToken(token, expires);
                tencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }


    /**
     * The Activity that started the QQ login must forward its onActivityResult here; this is how
     * the QQ SDK delivers the login outcome to qqListener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    String bindUrl = "https://video.example/video/Login/bindAccount";

    /**
     * Inner class, so it reports to the enclosing binder's current listener. A null or empty JSON
     * response counts as a failure with code -1; otherwise onBinding fires and onAuthData, which
     * is empty here, does the platform-specific work.
     */
    class AuthListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            if (response == null) {
                if (listener != null) {
                    listener.onResult(-1, null, "绑定失败，请重试");
                }
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (jsonResponse.length() == 0) {
                if (listener != null) {
                    listener.onResult(-1, null, "绑定失败，请重试");
                }
                return;
            }
            if (listener != null) {
                listener.onBinding();
            }
            onAuthData(jsonResponse);
        }

        protected void onAuthData(JSONObject response) {
        }

        @Override
        public void onError(UiError e) {
            if (listener != null) {
                listener.onResult(e.errorCode, null, e.errorMessage);
            }
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    /**
     * An empty or null openid is reported as code -1 with the caller's errorMsg, and nothing is
     * sent. Otherwise onBinding fires, the openid is written into the shared params and the bind
     * request goes out.
     */
    public void bindOpenId(String openId, String errorMsg) {
        if (TextUtils.isEmpty(openId)) {
            if (listener != null) {
                listener.onResult(-1, null, errorMsg);
            }
            return;
        }
        if (listener != null) {
            listener.onBinding();
        }
        params.setOpenid(openId);
        HttpClient.get(bindUrl + params.getParams(), bindSuccessCallback, bindErrorCallback);
    }

    /**
     * context must be an Activity, because it is cast for login. The Tencent handle is created
     * once with the application context and reused until release. When a session is still valid it
     * is logged out first, and login then runs in either case with qqListener receiving the
     * result.
     */
    public void loginQq(Context context) {
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", BBT_Video_ApplicationWrapper.getApplicationContext());
        }

        boolean isQQInstalled = tencent.isQQInstalled(BBT_Video_ApplicationWrapper.getApplicationContext());

        if (!isQQInstalled) {
            if (listener != null) {
                listener.onResult(-1, null, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.qq_not_installed));
            }
            return;
        }

        if (!tencent.isSessionValid()) {
            tencent.login((Activity) context, "all", qqListener);
        } else {
            tencent.logout(context);
            tencent.login((Activity) context, "all", qqListener);
        }
    }

    public void setListener(BindListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener and the Tencent handle, so the next loginQq creates a new handle; wxApi
     * is kept.
     */
    public void release() {
        clearListener();
        tencent = null;
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Creates and registers the WeChat API once, with signature checking on. sendReq only hands
     * the auth request to WeChat; the reply comes back through the WeChat SDK's event handler, not
     * through any method here.
     */
    public void loginWeChat() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(BBT_Video_ApplicationWrapper.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }

        boolean isWXAppInstalled = wxApi.isWXAppInstalled();

        if (!isWXAppInstalled) {
            if (listener != null) {
                listener.onResult(-1, null, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.wx_not_installed));
            }
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "bbt";
        wxApi.sendReq(req);
    }

    /**
     * Parsing starts at the first '{', so text before the JSON is skipped. A reply with no '{', or
     * with "s" other than "ok" or "fail", reports nothing. On "ok" the "data" field becomes a
     * UserInfo and code 0 is reported, with a message chosen by whether the current params flag is
     * 1. The listener is checked again inside each Runnable because it may be cleared before the
     * main thread runs it.
     */
    HttpRequest.ResponseListener<String> bindSuccessCallback = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    final JSONObject json = new JSONObject(response.substring(response.indexOf("{")));
                    switch (json.optString("s")) {
                        case "ok":
                            final UserInfo info = GsonUtils.fromJson(json.optString("data"), UserInfo.class);
                            if (listener != null) {
                                ThreadUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onResult(0, info, params.getFlag() == 1 ? "绑定成功" : "解绑成功");
                                        }
                                    }
                                });
                            }
                            break;
                        case "fail":
                            if (listener != null) {
                                ThreadUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onResult(-1, null, json.optString("msg"));
                                        }
                                    }
                                });
                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                // A malformed JSON body is reported as -1 with a message from ErrorMessages, which
                // falls back to the given default text.
                e.printStackTrace();
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(-1, null, ErrorMessages.getErrorMessage(e, "操作失败，请重试"));
                        }
                    }
                });
            }
        }
    };

    /**
     * Network or HTTP failures take both their code and their message from ErrorMessages for the
     * VolleyError.
     */
    HttpRequest.ErrorListener bindErrorCallback = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            if (listener != null) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(ErrorMessages.getErrorCode(error), null, ErrorMessages.getErrorMessage(error, "操作失败，请重试"));
                        }
                    }
                });
            }
        }
    };
}
