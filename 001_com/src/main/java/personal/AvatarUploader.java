/*
 * Uploads a user's avatar image through one shared instance. uploadAvatar fills a reusable
 * parameter object with phone and image and posts it with headers built from the stored user id.
 * The response listeners then report the outcome to the registered callback on the UI thread.
 * Every response or error resets the parameter object afterwards, and a second upload started
 * before the first answers overwrites the shared values.
 */
package personal;

import com.norrenix.video.live.bbt_video.personal.profile.info.UploadAvatarParams;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.android.volley.VolleyError;

import app.core.ErrorMessages;
import app.core.HttpClient;
import app.core.PreferenceHelper;
import util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AvatarUploader {

    private AvatarUploadCallback callback;
    private UploadAvatarParams avatarParams;
    private String uploadUrl;
    /**
     * Created lazily under the class lock by getInstance. The constructor is private, so all
     * callers share the callback and the parameters.
     */
    private static AvatarUploader instance;

    private AvatarUploader(){
        avatarParams = new UploadAvatarParams();
        uploadUrl = "https://video.example/videoapp/Person/upLoadImage2";
    }

    public static synchronized AvatarUploader getInstance(){
        if(instance == null){
            instance = new AvatarUploader();
        }

        return instance;
    }

    public void setCallback(AvatarUploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Only the callback is cleared. A request already sent still completes and still resets the
     * parameters, but its result is dropped.
     */
    public void release(){
        clearCallback();
    }

    public void clearCallback() {
        callback = null;
    }

    public void uploadAvatar(String tel, String avatar) {
        avatarParams.setImage(avatar);
        avatarParams.setTel(tel);

        // Request body and headers both come from avatarParams, with headers keyed by the user id
        // read from preferences.
        HttpClient.postWithHeaders(uploadUrl, avatarParams.getRequestParams(), avatarParams.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())), successListener, errorListener);
    }

    private HttpRequest.ResponseListener<String> successListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                // Text before the first brace is skipped. A body with no brace, or an "s" other
                // than ok or fail, reaches no callback, though the parameters are still reset
                // below.
                if (response.contains("{")) {
                    final JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));

                    switch (jsonObject.optString("s")) {
                        case "ok":
                            // The second null check inside run covers release clearing the
                            // callback between posting and execution.
                            if (callback != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            // The data field carries the new avatar URL passed to
                                            // onUploadSucceeded, and is an empty string if
                                            // missing.
                                            callback.onUploadSucceeded(jsonObject.optString("data"));
                                        }
                                    }
                                });
                            }

                            break;
                        case "fail":
                            if (callback != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onUploadFailed(jsonObject.optString("msg"));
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
                                callback.onUploadFailed(ErrorMessages.getErrorMessage(e, "上传头像失败"));
                            }
                        }
                    });
                }
            }

            // This is reached on every path of onResponse, including parse errors, so the next
            // upload starts from cleared parameters.
            avatarParams.release();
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
                            callback.onUploadFailed(ErrorMessages.getErrorMessage(error, "上传头像失败"));
                        }
                    }
                });
            }

            avatarParams.release();
        }
    };
}
