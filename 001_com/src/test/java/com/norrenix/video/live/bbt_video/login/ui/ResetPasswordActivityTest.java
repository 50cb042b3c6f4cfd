/*
 * Checks ResetPasswordActivity, which is opened from the login screen's forgot-password link. The
 * first test requests a code for a new user's phone and sets a new password. It waits for the
 * screen to close with its success toast, then signs in with that password on the LoginActivity
 * still underneath. The second test shows that a malformed phone stops the reset and keeps the
 * screen open.
 */
package com.norrenix.video.live.bbt_video.login.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.openLogin;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitForStart;
import static com.norrenix.video.live.AppTestSupport.waitForToast;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withHint;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.core.PreferenceHelper;
import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void resettingWithTheSmsCodeLetsTheNewPasswordSignIn() {
        // Uses a user of its own, so the password change leaves the fixed accounts that other
        // tests sign in with untouched.
        String phone = Store.str(newUser(), "tel");
        LoginActivity login = openLogin(launchToMain());
        // The agreement need not be ticked to reach or use the reset screen; it is ticked only
        // later, for the sign-in.
        click(withText(login.getWindow().getDecorView(), "忘记密码"));
        final ResetPasswordActivity reset = started(ResetPasswordActivity.class);
        View screen = reset.getWindow().getDecorView();
        type(withHint(screen, "请输入手机号"), phone);
        click(withText(screen, "获取验证码"));
        // The code is read only after the success toast shows the backend has stored it.
        waitForToast(app.getString(R.string.verification_success));
        type(withHint(screen, "请输入验证码"), Store.str(Backend.store().find("smsCodes", "tel", phone), "code"));
        type(withHint(screen, "请输入新密码"), "newpass88");
        type(withHint(screen, "请再次输入新密码"), "newpass88");
        click(withText(screen, "确定"));
        // The screen closes itself on success, and the toast is read only after that so it is the
        // reset's own toast.
        waitUntil("the screen to close", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return reset.isFinishing();
            }
        });
        assertEquals("重设密码成功", toastText());

        ((CheckBox) login.findViewById(R.id.agreement_check)).setChecked(true);
        type(login.findViewById(R.id.pwd_phone_edit), phone);
        type(login.findViewById(R.id.password_edit), "newpass88");
        click(withText(login.findViewById(R.id.password_layout), "登录"));
        assertNotNull(waitForStart(MainActivity.class));
        assertTrue(PreferenceHelper.isLoggedIn(app));
    }

    @Test
    public void aMalformedPhoneIsRefused() {
        LoginActivity login = openLogin(launchToMain());
        click(withText(login.getWindow().getDecorView(), "忘记密码"));
        ResetPasswordActivity reset = started(ResetPasswordActivity.class);
        View screen = reset.getWindow().getDecorView();
        // Every other field is valid and matching, so the phone format alone decides the refusal.
        type(withHint(screen, "请输入手机号"), "12345678901");
        type(withHint(screen, "请输入验证码"), "123456");
        type(withHint(screen, "请输入新密码"), "newpass88");
        type(withHint(screen, "请再次输入新密码"), "newpass88");
        click(withText(screen, "确定"));

        assertEquals(app.getString(R.string.tips_illegal_phone_num), toastText());
        // A refused reset leaves the screen open for another try.
        assertFalse(reset.isFinishing());
    }
}
