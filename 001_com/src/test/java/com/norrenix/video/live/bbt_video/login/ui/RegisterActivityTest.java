/*
 * Drives registration from the login screen. registerWithCode fills in a fresh phone and its SMS
 * code on RegisterActivity, and the test then sets and confirms a password. nicknameScreen hands
 * over to MakeNicknameActivity once the new user is stored in Realm. The first test completes the
 * whole path and checks the backend, the login flag and what main shows. The second checks the
 * password-match and nickname-length refusals, and that a refused nickname leaves the default name
 * the backend gave.
 */
package com.norrenix.video.live.bbt_video.login.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.core.PreferenceHelper;
import backend.Backend;
import backend.Store;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** From Mine's login screen to the register screen, with a code sent to a phone nobody uses yet. */
    private View registerWithCode(MainActivity main, String phone) {
        LoginActivity login = openLogin(main);
        ((CheckBox) login.findViewById(R.id.agreement_check)).setChecked(true);
        // The register link is opened from the login screen after the agreement is ticked.
        click(withText(login.getWindow().getDecorView(), "注册"));
        View screen = started(RegisterActivity.class).getWindow().getDecorView();
        type(withHint(screen, "请输入手机号"), phone);
        click(withText(screen, "获取验证码"));
        // Waits for the success toast so the code is already in smsCodes when it is read.
        waitForToast(app.getString(R.string.verification_success));
        type(withHint(screen, "请输入验证码"), Store.str(Backend.store().find("smsCodes", "tel", phone), "code"));
        return screen;
    }

    /**
     * The nickname screen the registration opens. A device takes longer to bring a screen up than the
     * app takes to store the new user on it, which the screen reads.
     */
    private static View nicknameScreen() {
        // The start is awaited first so its intent is captured; the Realm wait then runs before
        // the screen is built from that intent.
        Intent intent = waitForStart(MakeNicknameActivity.class);
        waitUntil("the new user stored on the device", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !Realm.getDefaultInstance().where(UserInfo.class).findAll().isEmpty();
            }
        });
        return Robolectric.buildActivity(MakeNicknameActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    private static String freshPhone() {
        // Builds an 11-digit phone from "137" and the last eight digits of nanoTime, zero-padded,
        // so each run uses an unused number: nanoTime 123456789012 gives 56789012 and the phone
        // "13756789012".
        return "137" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    @Test
    public void registeringAndChoosingANicknameSignsInAndMineShowsIt() {
        MainActivity main = launchToMain();
        String phone = freshPhone();
        View screen = registerWithCode(main, phone);
        type(withHint(screen, "设置密码"), "abc12345");
        type(withHint(screen, "确认密码"), "abc12345");
        click(withText(screen, "下一步"));

        View nickname = nicknameScreen();
        type(withHint(nickname, "请输入昵称"), "新来的");
        // Confirming the nickname signs the user in and returns to MainActivity.
        click(withText(nickname, "开始"));
        assertNotNull(waitForStart(MainActivity.class));

        assertTrue(PreferenceHelper.isLoggedIn(app));
        assertEquals("新来的", Store.str(Backend.store().userByTelOrName(phone), "nickName"));
        // The new nickname is expected to show once main's fourth tab is open.
        click(main.binding.fourthTab);
        assertTrue(withText(main.getWindow().getDecorView(), "新来的").isShown());
    }

    @Test
    public void differentPasswordsAndAOneLetterNicknameAreRefused() {
        MainActivity main = launchToMain();
        String phone = freshPhone();
        View screen = registerWithCode(main, phone);
        type(withHint(screen, "设置密码"), "abc12345");
        type(withHint(screen, "确认密码"), "abc12346");
        click(withText(screen, "下一步"));
        // Mismatched passwords stop on the register screen, so the same fields are corrected and
        // submitted again.
        assertEquals(app.getString(R.string.password_not_same_tips), toastText());

        type(withHint(screen, "确认密码"), "abc12345");
        click(withText(screen, "下一步"));
        View nickname = nicknameScreen();
        type(withHint(nickname, "请输入昵称"), "a");
        click(withText(nickname, "开始"));
        // A one-letter nickname is refused with nickname_too_short_tips.
        assertEquals(app.getString(R.string.nickname_too_short_tips), toastText());
        // The backend keeps its default nickname, "用户" followed by the phone's last four digits:
        // "13756789012".substring(7) is "9012", giving "用户9012".
        assertEquals("用户" + phone.substring(7), Store.str(Backend.store().userByTelOrName(phone), "nickName"));
    }
}
