/*
 * Integer codes and string keys shared by the login screens: two account actions, six login
 * methods, eight screens that can open login, and three account-state results.
 */
package com.norrenix.video.live.bbt_video.login.info;

public class LoginMgrConstant
{
    public static final String GET_AUTH_CODE_TYPE = "get_auth_code_type";
    public static final String LOGIN_TYPE = "login_type";
    public static final String TO_LOGIN_TYPE = "to_login_type"; // 未登录时, 进入登录界面的类型

    /**
     * REGISTER and RESET_PASSWORD sit at 0 and 1, outside the 0x10 block, so they never equal a
     * login-method code.
     */
    public static final int REGISTER = 0; // 注册
    public static final int RESET_PASSWORD = 1; // 重设密码
    public static final int NONE = 0x10; // 什么都不做
    public static final int PWD_LOGIN = 0x11; // 密码登录
    public static final int AUTH_CODE_LOGIN = 0x12; // 验证码登录
    public static final int QQ_LOGIN = 0x13; // QQ 登录
    public static final int WX_LOGIN = 0x14; // 微信登录
    public static final int WEIBO_LOGIN = 0x15;

    /**
     * Each group starts at its own hex base (0x10, 0x100, 0x1001), so codes from different groups
     * never collide, even when they are compared in one switch.
     */
    public static final int MINE_TO_LOGIN = 0x100; // 从我界面进入登录界面
    public static final int COMMENT_TO_LOGIN = 0x101; // 从回复界面进入登录
    public static final int ARTICLE_TO_LOGIN = 0x102; // 从文章界面进入登录
    public static final int FOLLOW_COLLECT_TO_LOGIN = 0x103; // 从关注收藏界面跳转登录
    public static final int PUBLISH_TO_LOGIN = 0x104; // 发布文件时, 跳转到登录界面
    public static final int GET_LIST_TO_LOGIN = 0x105; // 获取各种列表, 跳转登录
    public static final int VIDEO_TO_LOGIN = 0x106; // 视频评论, 到登录界面
    public static final int LIVE_TO_LOGIN = 0x107; // 直播电台查看评论

    public static final int USER_BANNED_ACCOUNT = 0x1001; // 用户账号被封禁
    public static final int USER_NO_REGISTER = 0x1002; // 用户没有注册
    public static final int USER_INFO_EXPIRED = 0x1003; // 用户登录信息过期
}
