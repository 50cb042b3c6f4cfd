/*
 * All events have empty bodies, so each listener overrides only what it needs. The names come in
 * pairs. The managers report through onResult, onLoginResult, onNeedBindPhone,
 * onBindPhoneRequired, onLogout and onUnregister. LoginPresenter's forwarding listener turns these
 * into onLoginFinished, onBindPhone, onLogoutResult, onLogoffResult and onDeactivateResult on the
 * screen's listener. onAuthComplete and onLoginStart both reach the screen as onLoginStart with
 * the type, and onCancel is passed through unchanged. A screen therefore overrides the screen-side
 * names, while a manager calls the first group.
 */
package login;

import com.norrenix.video.live.bbt_video.login.BBT_ILogin.LOGIN_TYPE;
import com.norrenix.video.live.bbt_video.login.info.QQLogin;
import com.norrenix.video.live.bbt_video.login.info.WeChatLogin;

/**
 * Account events. The third-party login wrappers, LogoutManager and UnregisterManager report
 * through it to LoginPresenter, which passes them on to the screen's listener. Each event does
 * nothing unless overridden.
 */
public abstract class LoginListener {

    /**
     * A login started (the third-party app authorised, or the server login was sent).
     */
    public void onLoginStart(LOGIN_TYPE loginType) {
    }

    /**
     * This form carries no type; LoginPresenter's forwarder calls the one-argument form only.
     */
    public void onLoginStart() {
    }

    /**
     * QQ authorised the app; the server login follows.
     */
    public void onAuthComplete(LOGIN_TYPE loginType) {
    }

    /**
     * Result of a QQ login (QQLoginWrapper).
     */
    public void onResult(LOGIN_TYPE loginType, int code, String msg) {
    }

    /**
     * Result of a WeChat login (WXLoginWrapper).
     */
    public void onLoginResult(LOGIN_TYPE loginType, int code, String msg) {
    }

    /**
     * Result of a third-party login as the screen receives it; code 0 means logged in.
     */
    public void onLoginFinished(LOGIN_TYPE loginType, int code, String msg) {
    }

    public void onLoginComplete() {
    }

    /**
     * LoginPresenter reports third-party results of any code through onLoginFinished, not through
     * this method.
     */
    public void onLoginError(LOGIN_TYPE loginType, int code, String msg) {
    }

    public void onLoginFailed(LOGIN_TYPE loginType, int code, String msg) {
    }

    /**
     * The cancellation LoginPresenter forwards arrives as the no-argument onCancel.
     */
    public void onLoginCancel(LOGIN_TYPE loginType) {
    }

    /**
     * The user cancelled the third-party authorisation.
     */
    public void onCancel() {
    }

    /**
     * The QQ account has no phone number yet (QQLoginWrapper).
     */
    public void onNeedBindPhone(LOGIN_TYPE loginType, QQLogin qqLogin, WeChatLogin weChatLogin, String msg) {
    }

    /**
     * The WeChat account has no phone number yet (WXLoginWrapper).
     */
    public void onBindPhoneRequired(LOGIN_TYPE loginType, QQLogin qqLogin, WeChatLogin weChatLogin, String msg) {
    }

    /**
     * The third-party account needs a phone number before it can log in, as the screen receives
     * it.
     */
    public void onBindPhone(LOGIN_TYPE loginType, QQLogin qqLogin, WeChatLogin weChatLogin, String msg) {
    }

    public void onThirdPartyLogin(LOGIN_TYPE loginType, QQLogin qqLogin, WeChatLogin weChatLogin, String msg) {
    }

    public void onThirdLoginSuccess(LOGIN_TYPE loginType, QQLogin qqLogin, WeChatLogin weChatLogin, String msg) {
    }

    public void onActionResult(int code, String msg) {
    }

    public void onRequestResult(int code, String msg) {
    }

    public void onRequestFailed(int code, String msg) {
    }

    /**
     * Result of the server logout (LogoutManager).
     */
    public void onLogout(int code, String msg) {
    }

    /**
     * Result of a log-off or an account deletion (UnregisterManager).
     */
    public void onUnregister(int code, String msg) {
    }

    /**
     * Logout result as the screen receives it; code 0 means logged out.
     */
    public void onLogoutResult(int code, String msg) {
    }

    /**
     * Log-off (deregistration with a reason) result as the screen receives it.
     */
    public void onLogoffResult(int code, String msg) {
    }

    /**
     * Account deletion result as the screen receives it.
     */
    public void onDeactivateResult(int code, String msg) {
    }
}
