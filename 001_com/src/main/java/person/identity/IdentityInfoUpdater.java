/*
 * Submits an identity update for the logged-in user and reports the outcome through one
 * ResultCallback. updateIdentity checks login state and posts the stored uid, and the two listener
 * fields handle the reply. A status "s" of "ok" replaces the current user with the returned data
 * and reports code 0 on the UI thread. Any other status reports -1 with the server's "msg", and
 * transport errors report a code derived from the Volley error. The callback sits in one field, so
 * setCallback must come before updateIdentity, and detach or clearCallback silences later replies.
 */
package person.identity;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.norrenix.video.live.utils.http.RequestParams;
import com.android.volley.VolleyError;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureResult;

import app.core.ErrorMessages;
import app.core.HttpClient;
import app.core.PreferenceHelper;
import app.timeutil.GsonUtils;
import util.ThreadUtils;
import util.ToastUtils2;
import app.user.UserInfoDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentityInfoUpdater {
    private String url = "https://api.example/video/Person/updateIdentityInfo2";

    /**
     * Sole receiver of results; while null, replies are still processed but nothing is reported.
     */
    private ResultCallback callback;

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * After this a successful reply still switches the user but reports nothing.
     */
    public void detach() {
        clearCallback();
    }

    private HttpRequest.ResponseListener<String> successListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                // The body may carry leading text before the JSON object
                if (response.contains("{")) {
                    // Parses from the first "{" onward, so "abc{...}" becomes "{...}"; a body with
                    // no "{" is skipped and no callback fires.
                    final JSONObject json = new JSONObject(response.substring(response.indexOf("{")));
                    // optString yields "" when "s" is absent, which lands in the default branch.
                    switch (json.optString("s")) {
                        case "ok":
                            final UserInfo userInfo = GsonUtils.fromJson(json.optString("data"), UserInfo.class);
                            UserInfoDispatcher.switchUser(BBT_Video_ApplicationWrapper.getApplicationContext(), userInfo);
                            if (callback != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again because the callback may be cleared
                                        // between posting and running this runnable.
                                        if (callback != null) {
                                            callback.onResult(0, json.optString("msg"));
                                        }
                                    }
                                });
                            }
                            break;
                        default:
                            // Any status other than "ok", including a missing one, reports -1 with
                            // the server message.
                            if (callback != null) {
                                callback.onResult(-1, json.optString("msg"));
                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed body shows a toast with the parse message and reports -1 with a
                // fallback text, both on the UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), e.getMessage());
                        if (callback != null) {
                            callback.onResult(-1, ErrorMessages.getErrorMessage(e, "提交信息失败，请重试"));
                        }
                    }
                });
            }
        }
    };
    private HttpRequest.ErrorListener errorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError e) {
            if (callback != null) {
                callback.onResult(ErrorMessages.getErrorCode(e), ErrorMessages.getErrorMessage(e, "举报失败，请重试"));
            }
        }
    };

    public void clearCallback() {
        this.callback = null;
    }

    public void updateIdentity(MLCnIcrCaptureResult icrResult) {
        // Without a login nothing is sent, and the caller gets -1 with the string resource text.
        if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            if (callback != null) {
                callback.onResult(-1, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.infoUnInit));
            }
            return;
        }
        RequestParams params = new RequestParams();
        // The request body carries only the stored user id.
        params.put("uid", PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
        HttpClient.post(url, params, successListener, errorListener);
    }
}
