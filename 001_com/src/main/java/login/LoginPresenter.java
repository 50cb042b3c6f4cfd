/*
 * Each screen builds a presenter, sets the callbacks it needs, calls actions, and detaches or
 * releases on leaving. An action first installs one of this presenter's listeners on a
 * process-wide manager, then starts the request. The answer returns through accountListener,
 * codeListener or bindPhoneListener. These rename each event for the screen and drop it when the
 * screen's listener is null. The static methods need no instance and work from stored preferences.
 * pendingTel, resending and deactivating carry state from a request to its answer, so only one
 * request of each kind should be in flight.
 */
package login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norrenix.video.live.bbt_video.login.BBT_ILogin.LOGIN_TYPE;
import com.norrenix.video.live.bbt_video.login.info.LogoffParams;
import com.norrenix.video.live.bbt_video.login.info.QQLogin;
import com.norrenix.video.live.bbt_video.login.info.WeChatLogin;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import app.account.BindPhoneManager;
import app.account.LoginManager;
import app.account.LogoutManager;
import app.account.QQLoginWrapper;
import app.account.RegisterPresenter;
import app.account.UnregisterManager;
import app.account.VerificationCodeManager;
import app.account.WXLoginWrapper;
import app.account2.PhoneChangeManager;
import app.core.PreferenceHelper;
import callback.BindPhoneListener;
import callback.VerificationCodeListener;
import app.callback.ResultListener;

/**
 * Drives the account managers of app.account and app.account2 for the login and account screens
 * and passes their results on to the listeners the screen set. The managers are process-wide, so
 * each call first hands them this presenter's listener.
 */
public class LoginPresenter {

    /**
     * Passed to the managers as their context; detach does not clear it.
     */
    private Activity activity;
    /**
     * Also handed straight to LoginManager and installed again before each login, because the
     * singleton keeps only the last callback any presenter set.
     */
    private LoginCallback loginCallback;
    private LoginListener loginListener;
    private AuthCodeView authCodeView;
    private BindCallback bindCallback;
    /**
     * The listener for PhoneChangeManager, set through setCallback(ResultListener).
     */
    private ResultListener requestCallback;

    /**
     * Owned by this presenter, not shared; its listener is set in the constructor and it is
     * released in detachAuthCodeView.
     */
    private VerificationCodeManager codeManager = new VerificationCodeManager();
    /**
     * Also owned by this presenter; its results go to the RegisterView set through
     * setCallback(RegisterView).
     */
    private RegisterPresenter registerPresenter = new RegisterPresenter();

    /**
     * The number waiting for its local check in requestAuthCode, and whether the code request on
     * its way is a resend (a resend is not reported through onAuthCodeResult).
     */
    private String pendingTel;
    private boolean resending;

    /**
     * UnregisterManager answers a log-off and an account deletion the same way; this tells them
     * apart.
     */
    private boolean deactivating;

    /**
     * Passes the third-party login, logout and log-off results to the screen's listener.
     */
    private LoginListener accountListener = new LoginListener() {
        // QQ finishing authorisation counts, for the screen, as the start of the login.
        @Override
        public void onAuthComplete(LOGIN_TYPE loginType) {
            if (loginListener != null) {
                loginListener.onLoginStart(loginType);
            }
        }

        @Override
        public void onLoginStart(LOGIN_TYPE loginType) {
            if (loginListener != null) {
                loginListener.onLoginStart(loginType);
            }
        }

        // QQ's onResult and WeChat's onLoginResult below both become onLoginFinished, so a screen
        // handles one method for either provider.
        @Override
        public void onResult(LOGIN_TYPE loginType, int code, String msg) {
            if (loginListener != null) {
                loginListener.onLoginFinished(loginType, code, msg);
            }
        }

        @Override
        public void onLoginResult(LOGIN_TYPE loginType, int code, String msg) {
            if (loginListener != null) {
                loginListener.onLoginFinished(loginType, code, msg);
            }
        }

        // The QQ and WeChat bind-phone events both become onBindPhone.
        @Override
        public void onNeedBindPhone(LOGIN_TYPE loginType, QQLogin qqLogin, WeChatLogin weChatLogin, String msg) {
            if (loginListener != null) {
                loginListener.onBindPhone(loginType, qqLogin, weChatLogin, msg);
            }
        }

        @Override
        public void onBindPhoneRequired(LOGIN_TYPE loginType, QQLogin qqLogin, WeChatLogin weChatLogin, String msg) {
            if (loginListener != null) {
                loginListener.onBindPhone(loginType, qqLogin, weChatLogin, msg);
            }
        }

        @Override
        public void onCancel() {
            if (loginListener != null) {
                loginListener.onCancel();
            }
        }

        @Override
        public void onLogout(int code, String msg) {
            if (loginListener != null) {
                loginListener.onLogoutResult(code, msg);
            }
        }

        // The flag set by whichever of logoff and deactivateAccount ran last picks the name, so
        // only one of the two should be in flight.
        @Override
        public void onUnregister(int code, String msg) {
            if (loginListener != null) {
                if (deactivating) {
                    loginListener.onDeactivateResult(code, msg);
                } else {
                    loginListener.onLogoffResult(code, msg);
                }
            }
        }
    };

    private VerificationCodeListener codeListener = new VerificationCodeListener() {
        @Override
        public void onValid(int code, String msg) {
            // The second step of requestAuthCode: the code request goes out for the number stored
            // in pendingTel, not for anything in this callback's arguments.
            codeManager.requestCode(pendingTel);
        }

        @Override
        public void onResult(int code, String msg) {
            if (authCodeView != null) {
                authCodeView.onSendResult(code, msg);
                // A first request that succeeds gives onSendResult(0, msg) and then
                // onAuthCodeResult(0, msg). A successful resend gives only onSendResult. Any
                // nonzero code gives only onSendResult.
                if (code == 0 && !resending) {
                    authCodeView.onAuthCodeResult(code, msg);
                }
            }
        }
    };

    private BindPhoneListener bindPhoneListener = new BindPhoneListener() {
        @Override
        public void onResult(LOGIN_TYPE loginType, int code, String msg) {
            if (bindCallback != null) {
                bindCallback.onBindResult(loginType, code, msg);
            }
        }
    };

    public LoginPresenter(Activity activity) {
        this.activity = activity;
        codeManager.setListener(codeListener);
    }

    /**
     * Runs once at app start: a stored session is signed in again.
     */
    public static void init() {
        autoLogin();
    }

    /**
     * Signs the stored user in again, when the preferences say someone is logged in.
     */
    public static void autoLogin() {
        if (PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            refreshLogin();
        }
    }

    /**
     * Logs in again the way the user last logged in, with the stored credentials, so the session
     * token stays fresh. LoginManager itself reports a logged-in state without a stored user as
     * expired.
     */
    public static void refreshLogin() {
        Context context = BBT_Video_ApplicationWrapper.getApplicationContext();
        LOGIN_TYPE loginType = PreferenceHelper.getLoginType(context);
        if (loginType == LOGIN_TYPE.PWD_LOGIN) {
            // 17 and 18 are the same type codes login takes. The credential a type does not use
            // goes as an empty string. No callback is set here, so the result goes to whatever
            // LoginManager holds.
            LoginManager.getInstance().login(context, 17, PreferenceHelper.getUserNameOrTel(context),
                    PreferenceHelper.getPassword(context), "");
        } else if (loginType == LOGIN_TYPE.AUTH_CODE_LOGIN) {
            LoginManager.getInstance().login(context, 18, PreferenceHelper.getUserNameOrTel(context),
                    "", PreferenceHelper.getAuthcode(context));
        } else if (loginType == LOGIN_TYPE.QQ_LOGIN) {
            // QQ refreshes through checkSession rather than a new authorisation; WeChat logs in
            // again with the application context. Any other stored type does nothing.
            QQLoginWrapper.getInstance().checkSession();
        } else if (loginType == LOGIN_TYPE.WX_LOGIN) {
            WXLoginWrapper.getInstance().login(context);
        }
    }

    public void setLoginCallback(LoginCallback callback) {
        this.loginCallback = callback;
        // Installed at once, so refreshLogin results already reach this callback.
        LoginManager.getInstance().setCallback(callback);
    }

    public void setLoginListener(LoginListener listener) {
        this.loginListener = listener;
    }

    public void setAuthCodeView(AuthCodeView view) {
        this.authCodeView = view;
    }

    public void setBindCallback(BindCallback callback) {
        this.bindCallback = callback;
    }

    public void setCallback(RegisterView view) {
        registerPresenter.setListener(view);
    }

    public void setCallback(ResultListener callback) {
        this.requestCallback = callback;
        PhoneChangeManager.getInstance().setListener(callback);
    }

    /**
     * Password (17) or SMS-code (18) login; the result goes to the login callback.
     */
    public void login(int loginType, String userNameOrTel, String password, String authCode) {
        // Installed again because another presenter may have replaced the singleton's callback
        // since setLoginCallback.
        LoginManager.getInstance().setCallback(loginCallback);
        LoginManager.getInstance().login(activity, loginType, userNameOrTel, password, authCode);
    }

    /**
     * Does the same as login with the same arguments.
     */
    public void loginWithAuthCode(int loginType, String tel, String password, String authCode) {
        login(loginType, tel, password, authCode);
    }

    /**
     * Checks the number, then asks the server to send it a code. The view hears onSendResult, and
     * onAuthCodeResult once the code is sent.
     */
    public void requestAuthCode(String tel) {
        // pendingTel must be stored before validateTel runs, because onValid reads it. Clearing
        // resending lets a success reach onAuthCodeResult.
        pendingTel = tel;
        resending = false;
        codeManager.validateTel(activity, tel);
    }

    /**
     * Sends a new code to a number that was checked before.
     */
    public void resendAuthCode(String tel) {
        // Skips the number check and goes straight to the code request. resending stays true until
        // the next requestAuthCode.
        resending = true;
        codeManager.requestCode(tel);
    }

    public void qqLogin() {
        // The listener goes in before the login starts, so no event from this login is missed.
        QQLoginWrapper.getInstance().setListener(accountListener);
        QQLoginWrapper.getInstance().login(activity);
    }

    public void wxLogin() {
        WXLoginWrapper.getInstance().setListener(accountListener);
        WXLoginWrapper.getInstance().login(activity);
    }

    /**
     * The QQ authorisation screen answers through the activity result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The activity has to forward its own onActivityResult here, or QQ login never gets its
        // answer.
        QQLoginWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * WeChat's answer to the authorisation request: the auth code, or an empty code and the reason.
     */
    public void onAuthResult(String code, String result) {
        // Set again before the code is handed over, so the result reaches this presenter whichever
        // presenter set the wrapper's listener last.
        WXLoginWrapper.getInstance().setListener(accountListener);
        WXLoginWrapper.getInstance().loginWithCode(code, result);
    }

    public void bindPhoneNumber(int type, String openid, String accessToken, String expiresIn,
                                String refreshToken, String scope, String unionid, String tel,
                                String verificationCode, String sex, String nickName, String avatar,
                                String province, String city) {
        BindPhoneManager.getInstance().setListener(bindPhoneListener);
        // All fields pass to the manager unchanged and in the same order; the result comes back
        // through bindPhoneListener.
        BindPhoneManager.getInstance().bindPhone(activity, type, openid, accessToken, expiresIn,
                refreshToken, scope, unionid, tel, verificationCode, sex, nickName, avatar, province, city);
    }

    /**
     * Registration (type 0) or password reset (type 1); the arguments go to RegisterPresenter in
     * the same order.
     */
    public void submit(int type, String tel, String verificationCode, String email,
                       String password, String confirmedPassword) {
        registerPresenter.register(type, tel, verificationCode, email, password, confirmedPassword);
    }

    public void changePhone(String oldPhone, String newPhone, String verificationCode) {
        // Installs whatever setCallback(ResultListener) stored, null included.
        PhoneChangeManager.getInstance().setListener(requestCallback);
        PhoneChangeManager.getInstance().changePhoneNumber(oldPhone, newPhone, verificationCode);
    }

    /**
     * Asks for confirmation, then logs out on the server; the result goes to onLogoutResult.
     */
    public void logout() {
        // Its result comes through accountListener.onLogout, which the screen hears as
        // onLogoutResult.
        LogoutManager.getInstance().setListener(accountListener);
        LogoutManager.getInstance().logout(activity);
    }

    /**
     * Deregisters the account with the user's reason; the result goes to onLogoffResult.
     */
    public void logoff(LogoffParams params) {
        // The flag is set before the call, so it is in place when UnregisterManager answers.
        deactivating = false;
        UnregisterManager.getInstance().setListener(accountListener);
        UnregisterManager.getInstance().unregister(params);
    }

    /**
     * Deletes the account; the result goes to onDeactivateResult.
     */
    public void deactivateAccount() {
        deactivating = true;
        UnregisterManager.getInstance().setListener(accountListener);
        UnregisterManager.getInstance().deleteAccount();
    }

    /**
     * Answers of login requests still on their way reach no screen any more.
     */
    public void cancelRequests() {
        // Each singleton is cleared outright, whoever installed its current listener. The checks
        // only skip the calls when this presenter never set the matching screen callback.
        if (loginCallback != null) {
            LoginManager.getInstance().clearCallback();
        }
        if (loginListener != null) {
            QQLoginWrapper.getInstance().clearListener();
            WXLoginWrapper.getInstance().clearListener();
        }
    }

    public void detachLoginCallback() {
        if (loginCallback != null) {
            LoginManager.getInstance().detachCallback();
        }
        loginCallback = null;
    }

    public void detachAuthCodeView() {
        authCodeView = null;
        // Releases this presenter's own code manager; later code requests through it are not
        // covered here.
        codeManager.release();
    }

    public void detachBindCallback() {
        if (bindCallback != null) {
            BindPhoneManager.getInstance().clearListener();
        }
        bindCallback = null;
    }

    /**
     * Drops every listener this presenter handed to the managers, and the screen's listeners.
     */
    public void detach() {
        // cancelRequests and the detach methods test the screen fields, so they run before
        // loginListener and requestCallback are nulled below.
        cancelRequests();
        detachLoginCallback();
        detachAuthCodeView();
        detachBindCallback();
        // Like cancelRequests, this checks loginListener, which is only nulled afterwards.
        if (loginListener != null) {
            LogoutManager.getInstance().clearListener();
            UnregisterManager.getInstance().clearListener();
        }
        if (requestCallback != null) {
            PhoneChangeManager.getInstance().clearListener();
        }
        // Also detaches the RegisterView this presenter gave its RegisterPresenter.
        registerPresenter.detach();
        loginListener = null;
        requestCallback = null;
    }

    /**
     * detach, and the logout confirmation that belongs to the screen is dropped too.
     */
    public void release() {
        if (loginListener != null) {
            // Runs before detach, because detach nulls loginListener and this check would then
            // always fail.
            LogoutManager.getInstance().release();
        }
        detach();
    }
}
