/*
 * Sends one profile field change to the server. On success it copies the returned profile onto the
 * locally stored user before notifying the callback. updateUserInfo puts key, encoded value and
 * uid into one static PersonalPageList, appends its parameters to the URL and issues a GET with
 * headers. The listeners parse the reply and then reset that shared object. Because the object is
 * static, every instance shares it, and overlapping updates overwrite each other's values.
 */
package personal;

import android.text.TextUtils;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.info.PersonalPageList;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import app.core.ErrorMessages;
import app.core.HttpClient;
import app.core.PreferenceHelper;
import app.database.QueryCallback;
import app.database.RealmHelper;
import app.timeutil.GsonUtils;
import util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoUpdater {

    private UserInfoCallback callback;
    private String updateUrl;
    /**
     * This is static, so it is shared across all UserInfoUpdater instances and reset by release
     * after each reply.
     */
    private static PersonalPageList params = new PersonalPageList();

    public UserInfoUpdater(){
        updateUrl = "https://video.example/videoapp/Person/updateUserInfo";
    }

    public void setCallback(UserInfoCallback callback) {
        this.callback = callback;
    }

    public void release(){
        clearCallback();
    }

    public void clearCallback() {
        callback = null;
    }

    public void updateUserInfo(String key, String value, String uid) {
        // An empty value fails at once on the caller's thread, without posting to the UI thread
        // and without sending a request.
        if (TextUtils.isEmpty(value)) {
            if (callback != null) {
                callback.onUserInfoUpdateFailed(BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.update_empty_error));
            }
            return;
        }

        params.setKey(key);

        try {
           // The value is percent-encoded as UTF-8 before it goes into the URL; for example, "a
           // b&c" becomes "a+b%26c". On an encoding exception the raw value is used instead.
           params.setValue(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.setValue(value);
        }

        params.setUid(uid);

        // The field, value and uid travel as URL parameters built by getParams, and the headers
        // use the user id read from preferences.
        HttpClient.getWithHeaders(updateUrl + params.getParams(), params.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())), successListener, errorListener);
    }

    private HttpRequest.ResponseListener<String> successListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    final JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));

                    switch (jsonObject.optString("s")) {
                        case "ok":
                            // The data field is parsed into a UserInfo that serves only as a
                            // source of field values.
                            final UserInfo userInfo = GsonUtils.fromJson(jsonObject.optString("data"), UserInfo.class);

                            // Copy the returned fields onto the locally stored user
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // All stored UserInfo rows are queried and only the first is
                                    // updated, so at least one row must exist.
                                    RealmHelper.queryAll(UserInfo.class, new QueryCallback<UserInfo>() {
                                @Override
                                public void onResult(List<UserInfo> result) {
                                    final UserInfo info = result.get(0);
                                    // Ten fields are copied, and any other field of the stored
                                    // user keeps its local value.
                                    info.setAvatar(userInfo.getAvatar());
                                    info.setCity(userInfo.getCity());
                                    info.setCounty(userInfo.getCounty());
                                    info.setDept(userInfo.getDept());
                                    info.setEmail(userInfo.getEmail());
                                    info.setHospital(userInfo.getHospital());
                                    info.setNickName(userInfo.getNickName());
                                    info.setProvince(userInfo.getProvince());
                                    info.setSex(userInfo.getSex());
                                    info.setTel(userInfo.getTel());

                                    // The callback receives the stored object, not the parsed one.
                                    // It is posted again to the UI thread with the usual second
                                    // null check.
                                    if (callback != null) {
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (callback != null) {
                                                    callback.onUserInfoUpdated(info);
                                                }
                                            }
                                        });
                                    }
                                }

                                // A failed query is ignored, so the caller gets neither success
                                // nor failure.
                                @Override
                                public void onError(String error) {

                                }
                            });
                                }
                            });

                            break;
                        case "fail":
                            // Server-reported failures pass the msg field through unchanged.
                            if (callback != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onUserInfoUpdateFailed(jsonObject.optString("msg"));
                                        }
                                    }
                                });
                            }

                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onUserInfoUpdateFailed(ErrorMessages.getErrorMessage(e, "更新用户信息失败"));
                            }
                        }
                    });
                }
            }

            // This runs after every reply, success or failure, while the copy onto the stored user
            // for a success happens later on the UI thread. It resets only params, not the parsed
            // userInfo.
            params.release();
        }
    };

    private HttpRequest.ErrorListener errorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            if (callback != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onUserInfoUpdateFailed(ErrorMessages.getErrorMessage(error, "更新用户信息失败"));
                        }
                    }
                });
            }

            // Transport errors also reset the shared params, so the next update starts empty.
            params.release();
        }
    };
}
