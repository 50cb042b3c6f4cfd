/*
 * Turns a request's string response and error callbacks into two abstract results. A subclass
 * implements onOk and onFail and passes the same instance as both listeners, as AuditModel does.
 * Parsing runs on whatever thread delivers the response; only the subclass callbacks are posted to
 * the UI thread, so they may touch views. intOf reads numbers from the JSON a subclass gets in
 * onOk.
 */
package app.core;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.norrenix.video.live.utils.http.HttpRequest;

import util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both listeners of a request answered in the envelope {s, msg, data, page, totalPages}: the body
 * is read from its first "{", and onOk ("ok") or onFail run later on the main thread. "fail" and an
 * unreadable body fail with code -1, a failed request with its error code. Other answers are
 * ignored.
 */
public abstract class EnvelopeListener implements HttpRequest.ResponseListener<String>, HttpRequest.ErrorListener {
    /**
     * The message of a failure that carries none of its own.
     */
    private String defaultMessage;

    public EnvelopeListener(String defaultMessage) {
        this.defaultMessage = defaultMessage;
    }

    protected abstract void onOk(JSONObject json);

    protected abstract void onFail(int code, String msg);

    /**
     * A number of the envelope ("page", "totalPages"); 0 when it is missing or empty.
     */
    public static int intOf(JSONObject json, String name) {
        // optString gives "" for a missing name, which becomes "0"; {"page":"3"} and {"page":3}
        // both give 3.
        return Integer.valueOf(TextUtils.isEmpty(json.optString(name)) ? "0" : json.optString(name));
    }

    @Override
    public void onResponse(String response) {
        try {
            // Text before the first brace is skipped, so a body with a prefix still parses; a body
            // with no brace at all is dropped without any callback.
            if (response.contains("{")) {
                final JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));
                // Any other value of s, or none, falls through with no callback at all.
                switch (jsonObject.optString("s")) {
                    case "ok":
                        // jsonObject is final so the posted Runnable can read it after this method
                        // returns.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onOk(jsonObject);
                            }
                        });
                        break;
                    case "fail":
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A server-side failure always reports code -1 together with the
                                // server's own msg.
                                onFail(-1, jsonObject.optString("msg"));
                            }
                        });
                        break;
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A body that starts with a brace but is not valid JSON also fails with code
                    // -1; ErrorMessages picks the text from the exception and the default message.
                    onFail(-1, ErrorMessages.getErrorMessage(e, defaultMessage));
                }
            });
        }
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Transport and HTTP errors take both their code and their text from
                // ErrorMessages.
                onFail(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, defaultMessage));
            }
        });
    }
}
