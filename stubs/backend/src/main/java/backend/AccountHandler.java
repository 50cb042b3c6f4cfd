// Backend stand-in: accounts and sessions — password and SMS login, QQ/WeChat login and binding, registration,
// password and phone changes, logout, deregistration, user info, push registration id and the live SDK's user
// signature (callers: app/account/*, app/account2/*, app/base/PersonalPresenter).
//
// Passwords are kept as the app sends them at registration, encrypt(encrypt(password)) with encrypt = MD5 hex;
// a password login first gets a salt (loginBefore) and then must send encrypt(encrypt(salt + stored)).
// The QQ/WeChat sign-in servers are stood in for here too: a WeChat auth code "c" stands for the WeChat user
// whose openid is "wx_c".
package backend;

import java.util.UUID;

import com.google.gson.JsonObject;

/**
 * Routes each account request by its action string to one handler, which reads the request, looks
 * up or changes user records held in the shared Store as JsonObjects edited in place, and returns
 * a Reply; an action it does not know gives null. Password login takes two calls in order:
 * loginBefore puts a fresh salt on the user, and loginToken removes that salt before comparing, so
 * each password attempt, right or wrong, needs a new loginBefore, and a missing salt answers as an
 * expired login. The SMS flows (code login, phone binding, phone and password change,
 * registration) check the code issued by sendCode for that phone through the Store. The login
 * paths turn away users whose banned flag is true, and each successful login or registration
 * returns the new session from Store.newSession.
 */
public class AccountHandler implements Handler {

    static final String NOT_REGISTERED = "该账号未注册";
    static final String BANNED = "该账号已被封禁";
    static final String WRONG_PASSWORD = "密码错误";
    static final String EXPIRED = "登录已失效，请重新登录";
    static final String WRONG_CODE = "验证码错误";
    static final String NO_USER = "用户不存在";

    @Override
    public Reply handle(Req req, Store store) {
        switch (req.action) {
            case "Login/generateVerificationCodeTencent":
                return sendCode(req, store);
            case "Login/loginBefore":
                return loginBefore(req, store);
            case "Login/loginToken":
                return loginToken(req, store);
            case "Login/loginVerificationCode2":
                return loginWithCode(req, store);
            case "Login/ifPhoneNumberBind":
                return ifPhoneNumberBind(req, store);
            case "Login/loginQQ3": {
                // The background re-login of a signed-in app sends its uid and openid "0" (QQLoginWrapper.checkSession).
                JsonObject self = store.user(req.str("uid"));
                boolean relogin = ("0".equals(req.str("openid")) || req.str("openid").isEmpty()) && self != null;
                return loginThirdParty(store, "qqOpenid", relogin ? Store.str(self, "qqOpenid") : req.str("openid"));
            }
            case "Login/loginWechat4":
                return loginThirdParty(store, "wxOpenid", wxOpenid(req.str("openid"), req.str("code")));
            case "Login/bindPhoneNumber4":
                return bindPhoneNumber(req, store);
            case "Login/bindAccount":
                return bindAccount(req, store);
            case "Login/changePhoneNumber":
                return changePhoneNumber(req, store);
            case "Login/changePwd":
                return changePassword(req, store);
            case "Login/logOut":
                return logout(req, store);
            case "Register/saveRegisterInfo2":
                return register(req, store);
            case "Register/updateUserInfo":
            case "Person/updateUserInfo":
                return updateUserInfo(req, store);
            case "Register/unRegisterInfo":
                return unregister(store, store.user(req.str("uid")), req);
            case "Register/deleteRegisterInfo":
                // Sent without any user information: it acts for the user of the latest login.
                return unregister(store, store.lastSessionUser(), req);
            case "Person/getUserInfo3":
                return userInfo(req, store);
            case "Jpush/saveRegId": {
                JsonObject u = store.user(req.str("uid"));
                if (u == null) return Reply.fail(NO_USER);
                u.addProperty("regId", req.str("regId"));
                return Reply.ok(null);
            }
            case "Tencent/getUserSig": {
                JsonObject u = store.user(req.str("uid"));
                if (u == null) return Reply.fail(NO_USER);
                // The live SDK's sign-in check is a stand-in too; it accepts this signature for the user.
                return Reply.ok(Store.md5(req.str("sdkAppId") + ":" + req.str("uid") + ":" + Store.str(u, "token")));
            }
            default:
                return null;
        }
    }

    private Reply sendCode(Req req, Store store) {
        String tel = req.str("tel");
        if (tel.isEmpty()) return Reply.fail("请输入手机号");
        store.newSmsCode(tel);
        return Reply.ok(null).msg("验证码已发送");
    }

    private Reply loginBefore(Req req, Store store) {
        JsonObject u = store.userByTelOrName(req.str("userNameOrTel"));
        if (u == null) return Reply.fail(NOT_REGISTERED);
        String salt = UUID.randomUUID().toString().replace("-", "");
        u.addProperty("loginSalt", salt);
        return Reply.ok(salt);
    }

    private Reply loginToken(Req req, Store store) {
        JsonObject u = store.userByTelOrName(req.str("userNameOrTel"));
        if (u == null) return Reply.fail(NOT_REGISTERED);
        if (isBanned(u)) return Reply.fail(BANNED);
        String salt = Store.str(u, "loginSalt");
        if (salt.isEmpty()) return Reply.fail(EXPIRED);
        u.remove("loginSalt");
        String expected = Store.md5(Store.md5(salt + Store.str(u, "password")));
        if (!expected.equals(req.str("password"))) return Reply.fail(WRONG_PASSWORD);
        return Reply.ok(store.newSession(u));
    }

    /** SMS-code login; a logged-in app may renew its session with its headers instead of a code. */
    private Reply loginWithCode(Req req, Store store) {
        String tel = req.str("tel");
        JsonObject u = store.userByTelOrName(tel);
        if (u == null) return Reply.fail(NOT_REGISTERED);
        if (isBanned(u)) return Reply.fail(BANNED);
        String code = req.str("verificationCode");
        if (code.isEmpty()) {
            boolean session = Store.str(u, "uid").equals(req.header("userId"))
                    && !req.header("token").isEmpty() && req.header("token").equals(Store.str(u, "token"));
            if (!session) return Reply.fail(EXPIRED);
        } else if (!store.smsCodeValid(tel, code)) {
            return Reply.fail(WRONG_CODE);
        }
        return Reply.ok(store.newSession(u));
    }

    /** data "1" when the QQ (type 1) or WeChat (type 2) account is linked to a user with a phone, else "0". */
    private Reply ifPhoneNumberBind(Req req, Store store) {
        boolean wx = "2".equals(req.str("type"));
        String openid = wx ? wxOpenid(req.str("openid"), req.str("code")) : req.str("openid");
        if (openid.isEmpty()) return Reply.fail("授权失败，请重试");
        JsonObject u = store.find("users", wx ? "wxOpenid" : "qqOpenid", openid);
        Reply r = Reply.ok(u != null && !Store.str(u, "tel").isEmpty() ? "1" : "0");
        if (wx) {
            // What the WeChat sign-in server returns for the code: the tokens and the WeChat profile.
            String code = req.str("code");
            JsonObject third = new JsonObject();
            third.addProperty("openid", openid);
            third.addProperty("access_token", "at_" + code);
            third.addProperty("expires_in", "7200");
            third.addProperty("refresh_token", "rt_" + code);
            third.addProperty("scope", "snsapi_userinfo");
            third.addProperty("unionid", "un_" + code);
            JsonObject profile = new JsonObject();
            profile.addProperty("sex", "1");
            profile.addProperty("nickName", "微信用户");
            profile.addProperty("avatar", Store.FILES_URL + "avatar1.png");
            r.with("thirdPartyData", third).with("detail", profile);
        }
        return r;
    }

    private Reply loginThirdParty(Store store, String field, String openid) {
        JsonObject u = openid.isEmpty() ? null : store.find("users", field, openid);
        if (u == null) return Reply.fail(NOT_REGISTERED);
        if (isBanned(u)) return Reply.fail(BANNED);
        return Reply.ok(store.newSession(u));
    }

    /** Links a QQ/WeChat account to the phone's user (made when the phone is new) and logs in. */
    private Reply bindPhoneNumber(Req req, Store store) {
        String tel = req.str("tel");
        if (!store.smsCodeValid(tel, req.str("verificationCode"))) return Reply.fail(WRONG_CODE);
        boolean wx = "2".equals(req.str("type"));
        String field = wx ? "wxOpenid" : "qqOpenid";
        String openid = req.str("openid");
        if (openid.isEmpty() || "0".equals(openid)) return Reply.fail("授权信息无效，请重新登录");
        JsonObject other = store.find("users", field, openid);
        JsonObject u = store.userByTelOrName(tel);
        if (other != null && other != u) return Reply.fail("该账号已绑定其他手机号");
        if (u == null) {
            // The avatar URL came with '/' as '&' and '?' as ',' to fit in a path segment.
            String avatar = req.str("avatar").replace('&', '/').replace(',', '?');
            u = newUser(store, tel, "", req.str("nickName"), avatar.isEmpty() || "0".equals(avatar) ? null : avatar);
            u.addProperty("sex", req.str("sex"));
            if (!"0".equals(req.str("province"))) u.addProperty("province", req.str("province"));
            if (!"0".equals(req.str("city"))) u.addProperty("city", req.str("city"));
        }
        if (isBanned(u)) return Reply.fail(BANNED);
        u.addProperty(field, openid);
        JsonObject third = new JsonObject();
        if (wx) {
            third.addProperty("openid", openid);
            third.addProperty("access_token", req.str("accessToken"));
            third.addProperty("expires_in", req.str("expiresIn"));
            third.addProperty("refresh_token", req.str("refreshToken"));
            third.addProperty("scope", req.str("scope"));
            third.addProperty("unionid", req.str("unionid"));
        }
        return Reply.ok(store.newSession(u)).with("thirdPartyData", third);
    }

    /** Binds (flag 1) or unbinds (flag 0) a QQ (type 1) or WeChat (type 2) account on a logged-in user. */
    private Reply bindAccount(Req req, Store store) {
        JsonObject u = store.user(req.str("uid"));
        if (u == null) return Reply.fail(NO_USER);
        boolean wx = "2".equals(req.str("type"));
        String field = wx ? "wxOpenid" : "qqOpenid";
        if ("1".equals(req.str("flag"))) {
            String openid = wx ? wxOpenid(req.str("openid"), req.str("openid")) : req.str("openid");
            if (openid.isEmpty()) return Reply.fail("授权失败，请重试");
            JsonObject other = store.find("users", field, openid);
            if (other != null && other != u) return Reply.fail("该账号已绑定其他用户");
            u.addProperty(field, openid);
            return Reply.ok(Views.user(store, u, Store.str(u, "uid"))).msg("绑定成功");
        }
        u.remove(field);
        return Reply.ok(Views.user(store, u, Store.str(u, "uid"))).msg("解绑成功");
    }

    private Reply changePhoneNumber(Req req, Store store) {
        String newTel = req.str("newTel");
        JsonObject u = store.userByTelOrName(req.str("oldTel"));
        if (u == null) return Reply.fail(NOT_REGISTERED);
        if (!store.smsCodeValid(newTel, req.str("verificationCode"))) return Reply.fail(WRONG_CODE);
        JsonObject other = store.find("users", "tel", newTel);
        if (other != null && other != u) return Reply.fail("该手机号已被注册");
        u.addProperty("tel", newTel);
        return Reply.ok(null).msg("手机号修改成功");
    }

    private Reply changePassword(Req req, Store store) {
        String tel = req.str("tel");
        JsonObject u = store.userByTelOrName(tel);
        if (u == null) return Reply.fail(NOT_REGISTERED);
        if (!store.smsCodeValid(tel, req.str("verificationCode"))) return Reply.fail(WRONG_CODE);
        if (req.str("newPwd").isEmpty()) return Reply.fail("请输入新密码");
        u.addProperty("password", req.str("newPwd"));
        return Reply.ok(null).msg("密码修改成功");
    }

    private Reply logout(Req req, Store store) {
        JsonObject u = store.user(req.header("userId"));
        if (u == null) return Reply.fail(NO_USER);
        if (!store.sessionValid(req)) return Reply.fail(EXPIRED);
        u.addProperty("token", "");
        u.addProperty("cookie", "");
        return Reply.ok(null).msg("退出成功");
    }

    /** Registers a phone with a password, logs in: data LoginToken, detail UserInfo. */
    private Reply register(Req req, Store store) {
        String tel = req.str("tel");
        if (tel.isEmpty()) return Reply.fail("请输入手机号");
        if (store.userByTelOrName(tel) != null) return Reply.fail("该手机号已注册");
        if (!store.smsCodeValid(tel, req.str("verificationCode"))) return Reply.fail(WRONG_CODE);
        if (req.str("password").isEmpty()) return Reply.fail("请输入密码");
        String avatar = req.str("avatar");
        JsonObject u = newUser(store, tel, req.str("password"), req.str("nickName"), "0".equals(avatar) ? null : avatar);
        String email = req.str("email");
        u.addProperty("email", "0".equals(email) ? "" : email);
        JsonObject token = store.newSession(u);
        return Reply.ok(token).with("detail", Views.user(store, u, Store.str(u, "uid"))).msg("注册成功");
    }

    /** Sets one profile field (key/value/uid; "address" is "province city county"); data UserInfo. */
    private Reply updateUserInfo(Req req, Store store) {
        JsonObject u = store.user(req.str("uid"));
        if (u == null) return Reply.fail(NO_USER);
        String key = req.str("key");
        String value = req.str("value");
        // the profile's edit page URL-encodes a nickname itself (PersonalPresenter.validateField) before the
        // path encoding; the registration's form sends it plain
        if (key.equals("nickName") && req.action.equals("Person/updateUserInfo")) value = Req.decode(value);
        switch (key) {
            case "":
            case "uid":
            case "password":
            case "token":
            case "cookie":
            case "privilege":
                return Reply.fail("不能修改该信息");
            case "tel": {
                JsonObject other = store.find("users", "tel", value);
                if (other != null && other != u) return Reply.fail("该手机号已被注册");
                u.addProperty("tel", value);
                break;
            }
            case "address": {
                String[] parts = value.trim().split("[\\s,，\\-]+");
                u.addProperty("province", parts.length > 0 ? parts[0] : "");
                u.addProperty("city", parts.length > 1 ? parts[1] : "");
                u.addProperty("county", parts.length > 2 ? parts[2] : "");
                break;
            }
            default:
                u.addProperty(key, value);
        }
        return Reply.ok(Views.user(store, u, Store.str(u, "uid"))).msg("修改成功");
    }

    /** Removes the user; later logins answer 未注册. The reason is kept. */
    private Reply unregister(Store store, JsonObject u, Req req) {
        if (u == null) return Reply.fail(NO_USER);
        store.table("users").remove(u);
        JsonObject row = new JsonObject();
        row.addProperty("uid", Store.str(u, "uid"));
        row.addProperty("tel", Store.str(u, "tel"));
        row.addProperty("unRegisterReason", req.str("unRegisterReason"));
        row.addProperty("unRegisterExplain", req.str("unRegisterExplain"));
        row.addProperty("urls", req.str("urls"));
        row.addProperty("time", Store.millis());
        store.insert("unregistered", row);
        return Reply.ok(null).msg("账号已注销");
    }

    private Reply userInfo(Req req, Store store) {
        String uid = req.first("uid", "userId");
        if (uid.isEmpty()) uid = req.header("userId");
        JsonObject u = store.user(uid);
        if (u == null) return Reply.fail(NO_USER);
        if (!store.sessionValid(req)) return Reply.fail(EXPIRED);
        return Reply.ok(Views.user(store, u, req.header("userId")));
    }

    /** A new user for the phone; nickName "0" or empty means none was chosen yet. */
    static JsonObject newUser(Store store, String tel, String password, String nickName, String avatar) {
        JsonObject u = new JsonObject();
        String uid = store.newId();
        u.addProperty("uid", uid);
        u.addProperty("userName", "user" + uid);
        u.addProperty("nickName", nickName.isEmpty() || "0".equals(nickName)
                ? "用户" + tel.substring(Math.max(0, tel.length() - 4)) : nickName);
        u.addProperty("name", "");
        u.addProperty("userType", "0");
        u.addProperty("avatar", avatar == null ? Store.FILES_URL + "avatar1.png" : avatar);
        for (String f : new String[]{"hospital", "dept", "province", "city", "county", "desc", "email", "qq", "wechat", "alipay"}) {
            u.addProperty(f, "");
        }
        u.addProperty("realNameStatus", "0");
        u.addProperty("certificateStatus", "0");
        u.addProperty("vip", "0");
        u.addProperty("sex", "0");
        u.addProperty("tel", tel);
        u.addProperty("privilege", "0");
        u.addProperty("password", password);
        u.addProperty("registerTime", Store.now());
        u.addProperty("flag", "0");
        store.table("users").add(u);
        return u;
    }

    static boolean isBanned(JsonObject u) {
        return u.has("banned") && u.get("banned").getAsBoolean();
    }

    /** The WeChat openid for a request that carries either the openid or the auth code it stands for. */
    static String wxOpenid(String openid, String code) {
        if (openid.startsWith("wx_")) return openid;
        if (!code.isEmpty() && !"0".equals(code)) return "wx_" + code;
        return openid.isEmpty() || "0".equals(openid) ? "" : "wx_" + openid;
    }
}
