/*
 * Exercises the sign-in screen end to end against the in-process backend: password sign-in,
 * refusals, the SMS code screen, and QQ and WeChat sign-in. Each test reaches LoginActivity
 * through launchToMain and openLogin and ticks the agreement box, unless the test is about that
 * box. It then fills fields by id, clicks buttons by their text, and checks what PreferenceHelper
 * stored, which screen started and the last toast. Users are either fixed accounts, such as PHONE
 * with uid 10001, or come from newUser, whose record the tests read and write directly.
 */
package com.norrenix.video.live.bbt_video.login.ui;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.PHONE;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.installQq;
import static com.norrenix.video.live.AppTestSupport.installWeChat;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.openLogin;
import static com.norrenix.video.live.AppTestSupport.qqGrants;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitForStart;
import static com.norrenix.video.live.AppTestSupport.waitForToast;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.weChatAnswers;
import static com.norrenix.video.live.AppTestSupport.withDescription;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.widget.edittext.SeparatedEditText;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.core.PreferenceHelper;
import backend.Backend;
import backend.Store;
import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void passwordLoginOpensMainWithTheNicknameAndQueuesTheBackgroundLogin() throws Exception {
        // WorkManager outlives a test in this JVM: none of an earlier test's login work is left queued.
        WorkManager.getInstance(app).cancelUniqueWork("login").getResult().get();
        // PHONE and PASSWORD belong to the fixed user 10001, whose nickname the main screen then
        // shows.
        MainActivity main = login(launchToMain(), PHONE, PASSWORD);

        final JsonObject user = Backend.store().user("10001");
        assertEquals("10001", PreferenceHelper.getUid(app));
        assertEquals(Store.str(user, "token"), PreferenceHelper.getToken(app));
        assertTrue(withText(main.getWindow().getDecorView(), "演示用户").isShown());
        // The push id saved on the server must equal this device's JPush registration id.
        waitUntil("the push id to be saved", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return JPushInterface.getRegistrationID(app).equals(Store.str(user, "regId"));
            }
        });
        // Any ENQUEUED entry counts; the |= keeps the flag true once one is found, whatever order
        // the infos come in.
        boolean queued = false;
        for (WorkInfo work : WorkManager.getInstance(app).getWorkInfosForUniqueWork("login").get()) {
            queued |= work.getState() == WorkInfo.State.ENQUEUED;
        }
        assertTrue(queued);
    }

    @Test
    public void withoutTheAgreementTickedNothingIsSent() throws Exception {
        JsonObject user = newUser();
        LoginActivity login = openLogin(launchToMain());
        type(login.findViewById(R.id.pwd_phone_edit), Store.str(user, "tel"));
        type(login.findViewById(R.id.password_edit), PASSWORD);

        // The agreement box is left unticked, so this click must stop before any request is sent.
        click(withText(login.findViewById(R.id.password_layout), "登录"));
        // Gives anything the click started a moment to post back, then runs the main looper so its
        // toast is shown before the checks.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(2131821037), toastText());
        assertFalse(PreferenceHelper.isLoggedIn(app));
        // The backend record still has an empty token, so no sign-in reached it.
        assertEquals("", Store.str(user, "token"));
    }

    @Test
    public void wrongPasswordUnknownPhoneAndBannedUserAreRefused() {
        LoginActivity login = openLogin(launchToMain());
        ((CheckBox) login.findViewById(R.id.agreement_check)).setChecked(true);
        // Each row holds a phone, a password and the expected toast: a wrong password for PHONE, a
        // phone with no account, and a banned account.
        String[][] cases = {{PHONE, "654321", "密码错误"}, {"13900000999", PASSWORD, "该账号未注册"},
                {"13800000004", PASSWORD, "该账号已被封禁"}};
        for (String[] c : cases) {
            // Both fields are retyped on the same screen each round; because the screen stays open
            // after every refusal, the next case can reuse it.
            type(login.findViewById(R.id.pwd_phone_edit), c[0]);
            type(login.findViewById(R.id.password_edit), c[1]);
            click(withText(login.findViewById(R.id.password_layout), "登录"));
            waitForToast(c[2]);
            assertFalse(PreferenceHelper.isLoggedIn(app));
            assertFalse(login.isFinishing());
        }
    }

    /** SMS login from the login screen: a code is sent to the phone and the code screen comes up. */
    private AuthCodeLoginActivity smsCodeScreen(String phone) {
        LoginActivity login = openLogin(launchToMain());
        ((CheckBox) login.findViewById(R.id.agreement_check)).setChecked(true);
        // Switches to the code form before typing the phone into that form's own field.
        click(withText(login.findViewById(R.id.password_layout), "验证码登录"));
        type(login.findViewById(R.id.auth_code_phone_edit), phone);
        click(withText(login.findViewById(R.id.auth_code_layout), "获取验证码"));
        // Built from the started intent, so the code screen runs with the phone it was opened for.
        return Robolectric.buildActivity(AuthCodeLoginActivity.class, waitForStart(AuthCodeLoginActivity.class))
                .setup().get();
    }

    @Test
    public void smsLoginSendsACodeAndTheFullCodeSignsIn() {
        AuthCodeLoginActivity codeScreen = smsCodeScreen("13800000003");
        // Right after sending, the resend button counts down from 60 seconds and stays disabled.
        assertFalse(withText(codeScreen.getWindow().getDecorView(), "60秒后重新获取").isEnabled());

        // Typing the whole code signs in with no button press; 13800000003 belongs to user 10003.
        type(codeScreen.findViewById(R.id.auth_code_login_code_input),
                Store.str(Backend.store().find("smsCodes", "tel", "13800000003"), "code"));

        assertNotNull(waitForStart(MainActivity.class));
        assertEquals("10003", PreferenceHelper.getUid(app));
    }

    @Test
    public void aWrongSmsCodeShowsWhyAndClearsTheBoxes() {
        final SeparatedEditText codeInput = smsCodeScreen("13800000003").findViewById(R.id.auth_code_login_code_input);
        String code = Store.str(Backend.store().find("smsCodes", "tel", "13800000003"), "code");

        // Picks a six-digit code that surely differs from the real one: "111111" if the real code
        // is "000000", otherwise "000000".
        codeInput.setText(code.equals("000000") ? "111111" : "000000");

        // The screen empties the boxes after the refusal, and waiting for that also means the
        // error toast is already up.
        waitUntil("the boxes to be cleared", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return codeInput.getText().length() == 0;
            }
        });
        assertEquals("验证码错误", toastText());
        assertFalse(PreferenceHelper.isLoggedIn(app));
    }

    @Test
    public void qqLoginOfALinkedAccountSignsIn() throws Exception {
        JsonObject user = newUser();
        String openid = "qq_" + Store.str(user, "uid");
        // Linking the openid to the new user lets the QQ sign-in find an account instead of
        // opening the bind screen.
        user.addProperty("qqOpenid", openid);
        installQq();
        LoginActivity login = openLogin(launchToMain());
        ((CheckBox) login.findViewById(R.id.agreement_check)).setChecked(true);

        click(withDescription(login.getWindow().getDecorView(), "QQ登录"));
        qqGrants(login, openid);
        assertNotNull(waitForStart(MainActivity.class));
        assertEquals(Store.str(user, "uid"), PreferenceHelper.getUid(app));
    }

    @Test
    public void qqLoginWithoutQqInstalledSaysSo() {
        LoginActivity login = openLogin(launchToMain());
        ((CheckBox) login.findViewById(R.id.agreement_check)).setChecked(true);

        // Without installQq the click reports that QQ is missing at once, so the toast can be read
        // without waiting.
        click(withDescription(login.getWindow().getDecorView(), "QQ登录"));

        assertEquals(app.getString(R.string.qq_not_installed), toastText());
    }

    @Test
    public void weChatLoginOfALinkedAccountSignsIn() throws Exception {
        JsonObject user = newUser();
        String code = "c" + Store.str(user, "uid");
        user.addProperty("wxOpenid", "wx_" + code);
        installWeChat();
        LoginActivity login = openLogin(launchToMain());
        ((CheckBox) login.findViewById(R.id.agreement_check)).setChecked(true);

        click(withDescription(login.getWindow().getDecorView(), "微信登录"));
        // The click hands off to the WeChat app, whose package installWeChat put on the device.
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        weChatAnswers(BaseResp.ErrCode.ERR_OK, code);
        assertNotNull(waitForStart(MainActivity.class));
        assertEquals(Store.str(user, "uid"), PreferenceHelper.getUid(app));
        // The openid saved locally is "wx_" plus the code, matching the record's link, e.g.
        // "wx_c10005" for uid 10005.
        assertEquals("wx_" + code, PreferenceHelper.getWxLoginReturnData(app).getOpenid());
    }

    @Test
    public void weChatCancelledSaysSoAndSendsNothing() throws Exception {
        installWeChat();
        LoginActivity login = openLogin(launchToMain());
        ((CheckBox) login.findViewById(R.id.agreement_check)).setChecked(true);

        click(withDescription(login.getWindow().getDecorView(), "微信登录"));
        // A cancel carries no code; the sign-in stops with the cancel toast and no session.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);

        assertEquals("您取消了授权", toastText());
        assertFalse(PreferenceHelper.isLoggedIn(app));
    }
}
