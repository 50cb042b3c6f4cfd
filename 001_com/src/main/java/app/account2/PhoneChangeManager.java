/*
 * Sends a phone-number change request and reports the outcome to the single ResultListener of a
 * process-wide singleton. changePhoneNumber checks the verification code locally, builds the
 * request URL from its three arguments and hands two callbacks to HttpClient.get. Those callbacks
 * parse the reply or the VolleyError and post the result to the main thread. setListener must be
 * called first, and clearListener or release stop pending replies from being delivered.
 */
package app.account2;

import android.text.TextUtils;

import com.norrenix.video.live.R;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.android.volley.VolleyError;

import app.callback.ResultListener;
import app.core.ErrorMessages;
import app.core.HttpClient;
import util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneChangeManager {
    private ResultListener listener;
    private String changePhoneUrl = "https://video.example/video/Login/changePhoneNumber";

    private static PhoneChangeManager instance;

    public static synchronized PhoneChangeManager getInstance() {
        if (instance == null) {
            instance = new PhoneChangeManager();
        }
        return instance;
    }

    private PhoneChangeManager() {
    }

    /**
     * An empty or null validateCode is reported at once on the caller's thread with code -1, and
     * nothing is sent. This branch calls listener without a null check, so a listener must already
     * be set.
     */
    public void changePhoneNumber(String oldPhone, String newPhone, String validateCode) {
        if (TextUtils.isEmpty(validateCode)) {
            listener.onResult(-1, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.validate_code_empty));
            return;
        }

        // Parsing starts at the first '{', so text before the JSON is skipped. "s" equal to "ok"
        // reports code 0, and "fail" reports -1 with the server's "msg". Any other value, or no
        // '{' at all, reports nothing.
        HttpRequest.ResponseListener<String> successCallback = new HttpRequest.ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (response.contains("{")) {
                        final JSONObject json = new JSONObject(response.substring(response.indexOf("{")));
                        switch (json.optString("s")) {
                            case "ok":
                                if (listener != null) {
                                    ThreadUtils.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Checked again because the listener can be cleared
                                            // between posting the Runnable and running it.
                                            if (listener != null) {
                                                listener.onResult(0, "换绑成功");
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
                                                listener.onResult(-1, json.optString("msg"));
                                            }
                                        }
                                    });
                                }
                                break;
                        }
                    }
                } catch (JSONException e) {
                    // An unparseable body is reported as -1 with the ErrorMessages text, which
                    // falls back to the default message.
                    e.printStackTrace();
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(-1, ErrorMessages.getErrorMessage(e, "操作失败，请重试"));
                            }
                        }
                    });
                }
            }
        };

        final HttpRequest.ErrorListener errorCallback = new HttpRequest.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                if (listener != null) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "操作失败，请重试"));
                            }
                        }
                    });
                }
            }
        };

        // Arguments go into path segments as given; for example 111, 222 and 1234 give
        // .../changePhoneNumber/oldTel/111/newTel/222/verificationCode/1234.
        HttpClient.get(changePhoneUrl +
                        "/oldTel/" + oldPhone +
                        "/newTel/" + newPhone +
                        "/verificationCode/" + validateCode,
                successCallback, errorCallback);

    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Only clears the listener; replies already in flight then report nothing.
     */
    public void release() {
        clearListener();
    }

    public void clearListener() {
        listener = null;
    }
}
