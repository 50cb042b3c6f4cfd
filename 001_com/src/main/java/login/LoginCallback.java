/*
 * There is a single abstract method, so a lambda can serve. An override of onResult would stop
 * calls from reaching onLoginResult.
 */
package login;

import com.norrenix.video.live.bbt_video.login.BBT_ILogin.LOGIN_TYPE;

/**
 * Result of a password or SMS-code login. LoginManager reports through onResult, which is the same
 * result under the name the manager uses.
 */
public interface LoginCallback {
    void onLoginResult(LOGIN_TYPE loginType, int code, String msg);

    default void onResult(LOGIN_TYPE loginType, int code, String msg) {
        onLoginResult(loginType, code, msg);
    }
}
