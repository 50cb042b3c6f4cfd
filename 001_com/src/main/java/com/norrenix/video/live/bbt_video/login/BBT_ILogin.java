/*
 * Declares the login types and the callback contracts between login code and its listeners, and
 * has no methods of its own. LoginCallback covers start, errors, type choice, third-party login
 * and logout. The smaller interfaces each report one outcome as a code and a message, some tagged
 * with the login type. Members written without public are still public, as members of an
 * interface.
 */
package com.norrenix.video.live.bbt_video.login;

import com.norrenix.video.live.bbt_video.login.info.QQLogin;
import com.norrenix.video.live.bbt_video.login.info.WeChatLogin;

/**
 * 登录统一接口
 */
public interface BBT_ILogin {

    /**
     * 登录方式枚举
     */
    enum LOGIN_TYPE {
        NONE, // 空
        PWD_LOGIN, // 用户名密码登录
        AUTH_CODE_LOGIN, // 验证码登录
        QQ_LOGIN, // QQ登录
        WX_LOGIN, // 微信登录
        WEIBO_LOGIN // 微博登录
    }

    /////////////////////////////////////////////////////////////////////////////
    /// 接口
    /////////////////////////////////////////////////////////////////////////////

    public interface LoginCallback {
        // 开始登录
        void onLoginStart();

        // 登录出错
        void onLoginError(int code, String msg);

        // 选择登录方式
        void onLoginTypeSelected(LOGIN_TYPE type);

        // 登录失败
        void onLoginTypeError(LOGIN_TYPE type, int code, String msg);

        // 第三方登录
        void onThirdPartyLogin(LOGIN_TYPE type, QQLogin qqLogin, WeChatLogin wxLogin, String weiboLogin);

        // 注销
        void onLogout(int code, String msg);
    }

    /**
     * Splits the outcome into separate success and failure methods, where LoginResultCallback
     * reports both through one code.
     */
    public interface LoginStateListener {
        // 登录成功回调
        void onLoginSuccess(int code, String msg);
        // 登录失败回调
        void onLoginFailure(int code, String msg);
    }

    public interface LoginResultCallback {
        // 登录的结果
        void onResult(int code, String msg);
    }

    interface LoginTypeCallback {
        // 每种登录方式的结果
        void onTypedResult(LOGIN_TYPE type, int code, String msg);
    }

    interface LoginErrorListener {
        // 登录出错回调
        void onLoginError(int code,String msg);
        // 登录取消回调
        void onLoginCancel(int code,String msg);
        // 登录超时回调
        void onLoginTimeout(int code,String msg);
    }

    /**
     * Same shape as LoginTypeCallback, under another method name.
     */
    interface LoginTypeResultCallback {
        // 每种登录方式的结果
        void onLoginResult(LOGIN_TYPE type, int code, String msg);
    }

}
