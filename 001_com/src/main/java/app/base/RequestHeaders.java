/*
 * Builds a fresh header map on every call from the given user id plus the login state, token,
 * cookie and device id read from PreferenceHelper, so each request carries the current values.
 */
package app.base;

import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import java.util.HashMap;
import java.util.Map;

import app.core.PreferenceHelper;

public class RequestHeaders {
    public Map<String, String> getHeaders(String uid) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", uid);
        // "t" is empty for a logged-in user and holds a fixed guest value otherwise.
        paramsMap.put("t", PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext()) ?
                "" : "YOUR_GUEST_TOKEN");
        paramsMap.put("token", PreferenceHelper.getToken(BBT_Video_ApplicationWrapper.getApplicationContext()));
        paramsMap.put("cookie", PreferenceHelper.getCookie(BBT_Video_ApplicationWrapper.getApplicationContext()));
        paramsMap.put("deviceID", PreferenceHelper.getImei(BBT_Video_ApplicationWrapper.getApplicationContext()));
        return paramsMap;
    }
}
