/*
 * Single-method callback that carries the outcome of a phone-binding attempt together with the
 * account type it was made for.
 */
package callback;

import com.norrenix.video.live.bbt_video.login.BBT_ILogin.LOGIN_TYPE;

/**
 * Result of binding a phone number to a QQ or WeChat account (BindPhoneManager). Code 0 means
 * bound and logged in.
 */
public interface BindPhoneListener {
    void onResult(LOGIN_TYPE loginType, int code, String msg);
}
