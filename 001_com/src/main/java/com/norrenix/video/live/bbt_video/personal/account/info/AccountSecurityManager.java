/*
 * Holds account-security constants and maps a linked-account type code to its display name.
 */
package com.norrenix.video.live.bbt_video.personal.account.info;

import android.content.Context;

import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

/**
 * The step constants, the bind flags and the type codes are separate sets with overlapping values,
 * so VERIFY_PHONE and FLAG_UNBIND both equal 0; compare each constant only within its own set.
 */
public class AccountSecurityManager {

    /**
     * 校验手机号码
     */
    public static final int VERIFY_PHONE = 0;

    /**
     * 确认修改
     */
    public static final int CONFIRM_CHANGE = 1;

    /**
     * 账户未绑定
     */
    public static final int FLAG_UNBIND = 0;

    /**
     * 账户已绑定
     */
    public static final int FLAG_BIND = 1;

    /**
     * QQ
     */
    public static final int TYPE_QQ = 1;

    /**
     * 微信
     */
    public static final int TYPE_WECHAT = 2;

    /**
     * Resolves TYPE_QQ and TYPE_WECHAT to string resources through the application context; any
     * other type, such as 0, returns an empty string.
     */
    public String getType(int type) {
        Context context = BBT_Video_ApplicationWrapper.getApplicationContext();
        String text = "";
        switch (type) {
            case TYPE_QQ:
                text = context.getString(2131821045);
                break;
            case TYPE_WECHAT:
                text = context.getString(2131821136);
                break;
            default:
                break;
        }
        return text;
    }
}
