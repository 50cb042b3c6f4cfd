/*
 * Fetches a user signature for a UserInfo from the server, uses it to log into LiveRoomEngine, and
 * then sets the user's nickname and avatar as the live profile. A single lazily created instance
 * keeps the last UserInfo passed to requestUserSig, and the response listener reads that field.
 * Overlapping calls therefore use whichever user was set last. Request and parse failures go to
 * the UserSigListener, when one is set, with -1. A failed engine login only shows a toast. The
 * profile result goes to the listener and, on a non-zero code, also to a toast.
 */
package app.account;

import android.util.Log;

import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.norrenix.video.live.utils.http.RequestParams;
import com.android.volley.VolleyError;

import util.ToastUtils2;
import app.liveroom.LiveRoomConfig;
import app.liveroom.LiveRoomEngine;
import app.liveroom.ResultCallback;
import app.core.HttpClient;

import callback.UserSigListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSigRequester {
    private String tag = UserSigRequester.class.getSimpleName();
    private UserSigListener listener;
    private static UserSigRequester instance;
    private UserInfo userInfo;

    private HttpRequest.ResponseListener<String> userSigListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                // As in RegisterPresenter, text before the first '{' is dropped. A body with no
                // brace reports -1 with a retry message.
                if (response.contains("{")) {
                    String responseContent = response.substring(response.indexOf("{"));
                    JSONObject object = new JSONObject(responseContent);
                    String status = object.optString("s");
                    // Every status other than "ok", including "fail", reports -1 with the server's
                    // msg.
                    switch (status) {
                        case "ok":
                            String userSig = object.optString("data");
                            final LiveRoomEngine engine = LiveRoomEngine.getInstance(BBT_Video_ApplicationWrapper.getApplicationContext());
                            // The app ID literal here matches the sdkAppId sent in requestUserSig.
                            engine.login(1400568484, userInfo.getUid(), userSig,
                                    new LiveRoomConfig(false, "http://play.example/live"),
                                    new ResultCallback() {
                                        @Override
                                        public void onResult(int code, String msg) {
                                            // setProfile runs only after a login with code 0,
                                            // using the userInfo field as it is when the callback
                                            // fires.
                                            if (code == 0) {
                                                engine.setProfile(userInfo.getNickName(), userInfo.getAvatar(),
                                                        new ResultCallback() {
                                                            @Override
                                                            public void onResult(int code, String msg) {
                                                                if (listener != null) {
                                                                    listener.onResult(code, msg);
                                                                }
                                                                if (code != 0) {
                                                                    ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(),
                                                                            msg);
                                                                }
                                                            }
                                                        });
                                            } else {
                                                // A failed login reaches only the toast, never the
                                                // listener.
                                                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(),
                                                        msg);
                                            }
                                        }
                                    });
                            break;
                        default:
                            if (listener != null) {
                                listener.onResult(-1, object.optString("msg"));
                            }
                            break;
                    }
                } else {
                    if (listener != null) {
                        listener.onResult(-1, "请求失败，请重试");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onResult(-1, "请求失败，请重试");
                }
            }
        }
    };

    private HttpRequest.ErrorListener userSigErrorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Logging needs an HTTP response, but the listener is told -1 either way.
            if (error.networkResponse != null) {
                Log.e(tag, error.getMessage() + error.networkResponse.statusCode);
            }
            if (listener != null) {
                listener.onResult(-1, "请求失败，请重试");
            }
        }
    };

    private String userSigUrl
            = "https://video.example/videoapp/Tencent/getUserSig";

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized UserSigRequester getInstance() {
        if (instance == null) {
            instance = new UserSigRequester();
        }
        return instance;
    }

    /**
     * 请求用户凭证
     */
    public void requestUserSig(UserInfo info) {
        // Stored for the response listener. A later call replaces it, even if an earlier response
        // has not arrived yet.
        this.userInfo = info;
        RequestParams params = new RequestParams();
        params.putInt("sdkAppId", 1400568484);
        params.putString("uid", info.getUid());

        HttpClient.post(userSigUrl, params, userSigListener, userSigErrorListener);
    }
}
