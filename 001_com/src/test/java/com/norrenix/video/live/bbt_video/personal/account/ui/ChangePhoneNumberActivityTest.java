/*
 * Exercises the two-step phone change for a new user. The first screen takes the current and the
 * new number and, on 下一步, starts a second instance of the same activity. The second instance runs
 * the resend countdown and takes the SMS code that the backend stored for the new number. A wrong
 * current number must be refused before any code row exists.
 */
package com.norrenix.video.live.bbt_video.personal.account.ui;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.openAccountSecurity;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitForStart;
import static com.norrenix.video.live.AppTestSupport.waitForText;
import static com.norrenix.video.live.AppTestSupport.waitForToast;
import static com.norrenix.video.live.AppTestSupport.withHint;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.PreferenceHelper;
import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneNumberActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds an 11-digit number from "136" and the last eight digits of nanoTime, zero-padded; for
     * example, a nanoTime ending in 12345 gives 13600012345. Each call gives a different number,
     * so runs do not collide on a phone already in use.
     */
    private static String freshPhone() {
        return "136" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    @Test
    public void theCodeSentToTheNewPhoneMovesTheAccountThere() {
        JsonObject user = newUser();
        String old = Store.str(user, "tel");
        String fresh = freshPhone();
        AccountSecurityActivity account = openAccountSecurity(login(launchToMain(), old, PASSWORD));
        click((View) withText(account.getWindow().getDecorView(), "修改手机号").getParent());
        View first = started(ChangePhoneNumberActivity.class).getWindow().getDecorView();
        type(withHint(first, "当前手机号"), old);
        type(withHint(first, "新手机号"), fresh);
        click(withText(first, "下一步"));

        // The second step is a fresh ChangePhoneNumberActivity built from the intent the first
        // step started.
        View second = Robolectric.buildActivity(ChangePhoneNumberActivity.class,
                waitForStart(ChangePhoneNumberActivity.class)).setup().get().getWindow().getDecorView();
        // The resend button starts disabled with its countdown text, which shows that a code has
        // just been requested.
        assertFalse(withText(second, "60秒后重新获取").isEnabled());
        // Reads the code that the backend saved in smsCodes for the new number, as the user would
        // receive it.
        type(withHint(second, "请输入验证码"), Store.str(Backend.store().find("smsCodes", "tel", fresh), "code"));
        click(withText(second, "完成"));
        waitForToast("换绑成功");

        assertEquals(fresh, Store.str(user, "tel"));
        // Both the backend record and the locally saved login name must move to the new number.
        assertEquals(fresh, PreferenceHelper.getUserNameOrTel(app));
        // The account screen masks the middle four digits; for example, 13600012345 shows as
        // 136****2345.
        waitForText(account.getWindow().getDecorView(), fresh.substring(0, 3) + "****" + fresh.substring(7));
    }

    @Test
    public void aWrongCurrentPhoneIsRefusedBeforeAnyCodeIsSent() {
        JsonObject user = newUser();
        String fresh = freshPhone();
        AccountSecurityActivity account = openAccountSecurity(login(launchToMain(), Store.str(user, "tel"), PASSWORD));
        click((View) withText(account.getWindow().getDecorView(), "修改手机号").getParent());
        View first = started(ChangePhoneNumberActivity.class).getWindow().getDecorView();
        // A valid-looking number that differs from the user's phone.
        type(withHint(first, "当前手机号"), "13800000003");
        type(withHint(first, "新手机号"), fresh);
        click(withText(first, "下一步"));

        assertEquals("当前绑定手机号码输入错误", toastText());
        // No smsCodes row for the new number proves the check ran before any code was sent.
        assertNull(Backend.store().find("smsCodes", "tel", fresh));
    }
}
