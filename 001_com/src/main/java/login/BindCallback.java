/*
 * LoginPresenter forwards BindPhoneManager's result here, together with the third-party login
 * type.
 */
package login;

import com.norrenix.video.live.bbt_video.login.BBT_ILogin.LOGIN_TYPE;

/**
 * Result of binding a phone number to a QQ or WeChat account; code 0 means bound and logged in.
 */
public interface BindCallback {
    void onBindResult(LOGIN_TYPE loginType, int code, String msg);
}
