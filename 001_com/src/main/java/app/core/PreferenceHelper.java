/*
 * Stores app settings and login state in the app's default SharedPreferences through static setter
 * and getter pairs, where each pair shares one key string. Identity and credential values (imei,
 * uid, password, authcode, user name or phone) go through StringCipher.encrypt on write and
 * decrypt on read. They must therefore be read through their matching getter, because the raw key
 * holds ciphertext. Token, cookie, the QQ fields and user id are stored as given. Every write uses
 * apply(), which updates the in-memory values at once and saves them to disk in the background.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.norrenix.video.apputils.security.StringCipher;
import com.norrenix.video.live.bbt_video.login.BBT_ILogin;
import com.norrenix.video.live.bbt_video.login.info.WxLoginReturnData;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

import util.DateUtil;

public class PreferenceHelper {

    public static void setFontSize(Context ctx, int size) {
        getPreferences(ctx).edit().putInt("font_size", size).apply();
    }

    public static void setHasNotice(Context ctx, boolean hasNotice) {
        getPreferences(ctx).edit().putBoolean("has_notice", hasNotice).apply();
    }

    public static void setImei(Context ctx, String imei) {
        // A null imei is turned into an empty string before encryption, so getImei later decrypts
        // a stored value rather than finding the key missing.
        if (imei == null)
            imei = "";
        getPreferences(ctx).edit().putString("imei", new StringCipher().encrypt(imei)).apply();
    }

    public static void setIp(Context ctx, String ip) {
        getPreferences(ctx).edit().putString("ip", ip).apply();
    }

    public static void setLoggedIn(Context ctx, boolean isLogin) {
        getPreferences(ctx).edit().putBoolean("isLogin", isLogin).apply();
    }

    public static void setUploadLastTime(Context ctx, long lastTime) {
        getPreferences(ctx).edit().putLong("upload_last_time", lastTime).apply();
    }

    public static void setLoginType(Context ctx, BBT_ILogin.LOGIN_TYPE type) {
        // Each LOGIN_TYPE maps to an int code from 16 to 21, and getLoginType reverses the
        // mapping, so the two must change together. A type not listed here, including null, stores
        // 16.
        int loginType;
        SharedPreferences preferences = getPreferences(ctx);
        if (type == BBT_ILogin.LOGIN_TYPE.PWD_LOGIN) {
            loginType = 17;
        } else if (type == BBT_ILogin.LOGIN_TYPE.AUTH_CODE_LOGIN) {
            loginType = 18;
        } else if (type == BBT_ILogin.LOGIN_TYPE.QQ_LOGIN) {
            loginType = 19;
        } else if (type == BBT_ILogin.LOGIN_TYPE.WX_LOGIN) {
            loginType = 20;
        } else if (type == BBT_ILogin.LOGIN_TYPE.WEIBO_LOGIN) {
            loginType = 21;
        } else {
            loginType = 16;
        }
        preferences.edit().putInt("loginType", loginType).apply();
    }

    public static void setNetPicShow(Context ctx, boolean show) {
        getPreferences(ctx).edit().putBoolean("net_pic_show", show).apply();
    }

    public static void setNightMode(Context ctx, boolean isNightMode) {
        getPreferences(ctx).edit().putBoolean("night_mode", isNightMode).apply();
    }

    public static void setPassword(Context ctx, String password) {
        getPreferences(ctx).edit().putString("password", new StringCipher().encrypt(password)).apply();
    }

    public static void setQqAccessToken(Context ctx, String access_token) {
        getPreferences(ctx).edit().putString("qq_access_token", access_token).apply();
    }

    public static void setQqExpiresIn(Context ctx, String expires_in) {
        // Turns a lifetime in seconds into an absolute expiry time in epoch milliseconds. For
        // example, "7200" saved at time T stores T + 7,200,000. A null or non-numeric string
        // throws NumberFormatException from Long.parseLong.
        getPreferences(ctx).edit().putLong("qq_expires_in", System.currentTimeMillis() + (Long.parseLong(expires_in) * 1000L)).apply();
    }

    public static void setQqOpenid(Context ctx, String openid) {
        getPreferences(ctx).edit().putString("qq_openid", openid).apply();
    }

    public static void setToken(Context ctx, String token) {
        getPreferences(ctx).edit().putString("token", token).apply();
    }

    public static void setUid(Context ctx, String uid) {
        if (uid == null)
            uid = "";
        // As with setImei, a null uid is stored as the encryption of an empty string.
        getPreferences(ctx).edit().putString("uid", new StringCipher().encrypt(uid)).apply();
    }

    public static void setUploadTimes(Context ctx, int times) {
        getPreferences(ctx).edit().putInt("upload_times", times).apply();
    }

    public static void setUserId(Context ctx, String userId) {
        getPreferences(ctx).edit().putString("user_id", userId).apply();
    }

    public static void setUserNameOrTel(Context ctx, String loginInfo) {
        getPreferences(ctx).edit().putString("userNameOrTel", new StringCipher().encrypt(loginInfo)).apply();
    }

    public static void setWxLoginReturnData(Context ctx, WxLoginReturnData wxLoginReturnData) {
        SharedPreferences spf = getPreferences(ctx);
        // A null value is stored as an empty string, which getWxLoginReturnData turns into a fresh
        // default object rather than null.
        if (null == wxLoginReturnData) {
            spf.edit().putString("wx_login_return_data", "").apply();
        } else {
            spf.edit().putString("wx_login_return_data", new Gson().toJson(wxLoginReturnData)).apply();
        }
    }

    public static boolean isAgreePrivacyPolicy(Context ctx) {
        return getPreferences(ctx).getBoolean("agree_privacy_policy", false);
    }

    public static String getAuthcode(Context ctx) {
        SharedPreferences preferences = getPreferences(ctx);
        return new StringCipher().decrypt(preferences.getString("authcode", ""));
    }

    public static String getCookie(Context ctx) {
        return getPreferences(ctx).getString("cookie", "");
    }

    public static boolean isFlowRemind(Context ctx) {
        // Defaults to true, so reminders stay on until setFlowRemind(false) has been stored.
        return getPreferences(ctx).getBoolean("flow_remind", true);
    }

    public static float getFontScale(Context ctx) {
        // Maps the stored font-size step to a text scale factor: 0 gives 0.86, 1 gives 1.0, 2
        // gives 1.143 and 3 gives 1.286. Any other stored value also gives 1.0. Each comparison
        // reads the preferences again.
        if (getFontSize(ctx) == 0) {
            return 0.86f;
        }
        if (getFontSize(ctx) == 1) {
            return 1.0f;
        }
        if (getFontSize(ctx) == 2) {
            return 1.143f;
        }
        if (getFontSize(ctx) == 3) {
            return 1.286f;
        }
        return 1.0f;
    }

    public static int getFontSize(Context ctx) {
        // The default step of 1 corresponds to scale 1.0 in getFontScale.
        return getPreferences(ctx).getInt("font_size", 1);
    }

    public static boolean hasNotice(Context ctx) {
        return getPreferences(ctx).getBoolean("has_notice", false);
    }

    public static String getImei(Context ctx) {
        SharedPreferences preferences = getPreferences(ctx);
        return new StringCipher().decrypt(preferences.getString("imei", ""));
    }

    public static boolean isLoggedIn(Context ctx) {
        return getPreferences(ctx).getBoolean("isLogin", false);
    }

    public static long getUploadLastTime(Context ctx) {
        return getPreferences(ctx).getLong("upload_last_time", 0);
    }

    public static BBT_ILogin.LOGIN_TYPE getLoginType(Context ctx) {
        SharedPreferences preferences = getPreferences(ctx);
        // A missing key reads as 0 and falls to the default branch, and so does the 16 that
        // setLoginType writes for an unlisted type. Both yield NONE.
        switch (preferences.getInt("loginType", 0)) {
            case 17:
                return BBT_ILogin.LOGIN_TYPE.PWD_LOGIN;
            case 18:
                return BBT_ILogin.LOGIN_TYPE.AUTH_CODE_LOGIN;
            case 19:
                return BBT_ILogin.LOGIN_TYPE.QQ_LOGIN;
            case 20:
                return BBT_ILogin.LOGIN_TYPE.WX_LOGIN;
            case 21:
                return BBT_ILogin.LOGIN_TYPE.WEIBO_LOGIN;
            default:
                return BBT_ILogin.LOGIN_TYPE.NONE;
        }
    }

    public static boolean isNetPicShow(Context ctx) {
        // Defaults to true, so network pictures show until they are explicitly turned off.
        return getPreferences(ctx).getBoolean("net_pic_show", true);
    }

    public static boolean isNightMode(Context ctx) {
        return getPreferences(ctx).getBoolean("night_mode", false);
    }

    public static String getPassword(Context ctx) {
        SharedPreferences preferences = getPreferences(ctx);
        return new StringCipher().decrypt(preferences.getString("password", ""));
    }

    public static SharedPreferences getPreferences(Context ctx) {
        // Every accessor here goes through the app's single default preferences store, so these
        // keys share that namespace with any other code that uses getDefaultSharedPreferences.
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static String getToken(Context ctx) {
        return getPreferences(ctx).getString("token", "");
    }

    public static String getUid(Context ctx) {
        SharedPreferences preferences = getPreferences(ctx);
        return new StringCipher().decrypt(preferences.getString("uid", ""));
    }

    public static int getUploadTimes(Context ctx) {
        return getPreferences(ctx).getInt("upload_times", 0);
    }

    public static String getUserId(Context ctx) {
        return getPreferences(ctx).getString("user_id", "");
    }

    public static String getUserNameOrTel(Context ctx) {
        SharedPreferences preferences = getPreferences(ctx);
        return new StringCipher().decrypt(preferences.getString("userNameOrTel", ""));
    }

    public static WxLoginReturnData getWxLoginReturnData(Context ctx) {
        String info = getPreferences(ctx).getString("wx_login_return_data", "");
        // An empty string covers both a value that was never stored and the value written for
        // null, and in both cases a new default object is returned instead of null. A malformed
        // stored string would throw from Gson.
        if (TextUtils.isEmpty(info)) {
            return new WxLoginReturnData();
        } else {
            return new Gson().fromJson(info, WxLoginReturnData.class);
        }

    }

    /**
     * Compares the given epoch milliseconds with the current moment, in the device's default time
     * zone, through DateUtil.isSameDay. Any exception is printed and reported as false.
     */
    public static boolean isSameDay(long timeMillisecond) {
        try {
            Calendar today = Calendar.getInstance();
            today.setTime(new Date());

            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(timeMillisecond);

            return DateUtil.isSameDay(today, time);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void setAgreePrivacyPolicy(Context ctx, boolean isAgree) {
        getPreferences(ctx).edit().putBoolean("agree_privacy_policy", isAgree).apply();
    }

    public static void setAuthcode(Context ctx, String authcode) {
        // The authcode is stored encrypted, so read it back only through getAuthcode, which
        // decrypts it.
        getPreferences(ctx).edit().putString("authcode", new StringCipher().encrypt(authcode)).apply();
    }

    public static void setCookie(Context ctx, String cookie) {
        getPreferences(ctx).edit().putString("cookie", cookie).apply();
    }

    public static void setFlowRemind(Context ctx, boolean isRemind) {
        getPreferences(ctx).edit().putBoolean("flow_remind", isRemind).apply();
    }

    /**
     * The settings switch for push notifications; on until the user turns it off.
     */
    public static boolean isNotificationOn(Context ctx) {
        return getPreferences(ctx).getBoolean("notification_on", true);
    }

    public static void setNotificationOn(Context ctx, boolean isOn) {
        getPreferences(ctx).edit().putBoolean("notification_on", isOn).apply();
    }
}
