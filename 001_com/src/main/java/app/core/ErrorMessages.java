/*
 * Turns a failure object, usually a Volley error, into a user-facing message or a numeric error
 * code. getErrorMessage and getErrorCode run the type checks in the same order: timeout, server
 * (which includes auth failure), network, then JSON parse. The private predicates hold those
 * tests. For server errors, getServerErrorMessage can pull the message out of the response's JSON
 * body. Fixed messages come from string resources read through the application wrapper's context.
 */
package app.core;

import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ErrorMessages {

    /**
     * These codes are negative, so they cannot be mistaken for the HTTP status that getErrorCode
     * returns whenever a response exists.
     */
    public static int ERROR_TIMEOUT = -10000;//超时
    public static int ERROR_SERVER = -10001;//服务端错误
    public static int ERROR_NETWORK = -10002;//网络错误
    public static int ERROR_PARSE = -10003;//解析错误
    public static int ERROR_UNKNOWN = -1;//未知错误

    public static String getErrorMessage(Object error, String defaultMessage) {
        // The first matching check wins. Anything that matches none of them, including null, falls
        // through to defaultMessage.
        if (error instanceof TimeoutError) {
            return BBT_Video_ApplicationWrapper.getApplicationContext().getString(2131820714);
        } else if (isServerError(error)) {
            // Server and auth-failure errors go to getServerErrorMessage, which can use the
            // response body instead of a fixed string.
            return getServerErrorMessage(error, defaultMessage);
        } else if (isNetworkError(error)) {
            return BBT_Video_ApplicationWrapper.getApplicationContext().getString(2131820710);
        } else if (isParseError(error)) {
            return BBT_Video_ApplicationWrapper.getApplicationContext()
                    .getString(2131820706);
        }

        return defaultMessage;
    }

    /**
     * 获取错误码
     */
    public static int getErrorCode(Object error) {
        if (error instanceof VolleyError) {
            VolleyError volleyError = (VolleyError) error;
            // An attached response takes priority over the error type. For example, a ServerError
            // carrying status 500 yields 500, not ERROR_SERVER.
            if (volleyError.networkResponse != null) {
                return volleyError.networkResponse.statusCode;
            } else if (error instanceof TimeoutError) {
                return ERROR_TIMEOUT;
            } else if (isServerError(error)) {
                return ERROR_SERVER;
            } else if (isNetworkError(error)) {
                return ERROR_NETWORK;
            } else if (isParseError(error)) {
                return ERROR_PARSE;
            }
        }
        // Non-Volley objects, null, and Volley errors that match no branch all end up here.
        return ERROR_UNKNOWN;
    }

    private static String getServerErrorMessage(Object error, String defaultMessage) {
        // The cast holds because the only caller passes an error that isServerError admitted, that
        // is, a ServerError or AuthFailureError, and both are Volley errors.
        VolleyError volleyError = (VolleyError) error;
        NetworkResponse response = volleyError.networkResponse;
        if (response != null) {
            // 401, 404, 422 and 500 carry an "error" entry in the JSON body
            if (response.statusCode == 401
                    || response.statusCode == 404
                    || response.statusCode == 422
                    || response.statusCode == 500) {
                try {
                    Gson gson = new Gson();
                    // The body bytes are decoded with the platform default charset and parsed as a
                    // flat string map, so {"error":"bad token"} returns "bad token". An empty body
                    // gives null, which the check below handles. A body that is not a JSON object
                    // throws and is caught.
                    Map<String, String> result = gson.fromJson(
                            new String(response.data),
                            new TypeToken<Map<String, String>>() {
                            }.getType());
                    if (result != null) {
                        if (result.containsKey("error"))
                            return result.get("error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is reached when parsing failed or the body has no "error" key. It uses the
                // exception's own message, or a string resource if that message is null.
                if (volleyError.getMessage() == null) {
                    return BBT_Video_ApplicationWrapper.getApplicationContext().getString(2131820713);
                } else {
                    return volleyError.getMessage();
                }
            } else {
                // Every other status gets the same string resource as the timeout case.
                return BBT_Video_ApplicationWrapper.getApplicationContext().getResources().getString(2131820714);
            }

        } else {
            // With no response there is no status or body to read, so the caller's default is
            // used.
            return defaultMessage;
        }

    }


    private static boolean isParseError(Object error) {
        return error instanceof JSONException;
    }

    private static boolean isNetworkError(Object error) {
        return error instanceof NetworkError;
    }

    private static boolean isServerError(Object error) {
        // Auth failures count as server errors, so a 401 body is read for its "error" entry like
        // the other listed statuses.
        return error instanceof ServerError || error instanceof AuthFailureError;
    }

}
