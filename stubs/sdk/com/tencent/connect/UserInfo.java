/*
 * Stand-in for the QQ Connect SDK (com.tencent.connect, not served): the profile request of the
 * signed-in QQ account. QQ's servers are not reached; the answer is the profile that came with the
 * authorisation (nickname, figureurl, figureurl_qq_2 …).
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (token == null || !token.isSessionValid()) {
            listener.onError(new UiError(100030, "用户未登录", null));
        } else {
            listener.onComplete(token.getProfile());
        }
    }
}
