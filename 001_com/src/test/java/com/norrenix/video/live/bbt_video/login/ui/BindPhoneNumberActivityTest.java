/*
 * Drives BindPhoneNumberActivity, which a QQ sign-in opens when no user holds that QQ openid.
 * bindScreenAfterQqLogin performs that sign-in and returns the bind screen's view tree, and the
 * tests fill it by hint and by button text. A successful bind signs in as the phone's existing
 * user and stores the openid on that user. An empty code is refused and no one is signed in.
 */
package com.norrenix.video.live.bbt_video.login.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.installQq;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.openLogin;
import static com.norrenix.video.live.AppTestSupport.qqGrants;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitForStart;
import static com.norrenix.video.live.AppTestSupport.waitForToast;
import static com.norrenix.video.live.AppTestSupport.withDescription;
import static com.norrenix.video.live.AppTestSupport.withHint;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.PreferenceHelper;
import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneNumberActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A QQ login of a QQ account no phone is bound to yet, which leads to the bind screen. */
    private View bindScreenAfterQqLogin(String openid) throws Exception {
        // QQ must be present on the device, or the QQ button only reports that it is missing.
        installQq();
        LoginActivity login = openLogin(launchToMain());
        ((CheckBox) login.findViewById(R.id.agreement_check)).setChecked(true);
        click(withDescription(login.getWindow().getDecorView(), "QQ登录"));
        qqGrants(login, openid);
        // The bind screen is built from the intent the sign-in started, so it runs with what that
        // sign-in passed to it.
        return Robolectric.buildActivity(BindPhoneNumberActivity.class, waitForStart(BindPhoneNumberActivity.class))
                .setup().get().getWindow().getDecorView();
    }

    @Test
    public void bindingAPhoneToANewQqAccountSignsInAndLinksThem() throws Exception {
        JsonObject user = newUser();
        String phone = Store.str(user, "tel");
        // nanoTime makes the openid unique to this run, so no user in the shared backend is linked
        // to it and the sign-in falls through to binding.
        String openid = "qq_new_" + System.nanoTime();
        View screen = bindScreenAfterQqLogin(openid);

        type(withHint(screen, "请输入手机号"), phone);
        click(withText(screen, "获取验证码"));
        // The code is read only after the success toast, which shows the backend has stored it in
        // smsCodes.
        waitForToast(app.getString(R.string.verification_success));
        type(withHint(screen, "请输入验证码"), Store.str(Backend.store().find("smsCodes", "tel", phone), "code"));
        click(withText(screen, "绑定"));

        assertNotNull(waitForStart(MainActivity.class));
        // The bind signs in as the phone's existing user instead of creating one, so the uid
        // matches the record from newUser.
        assertEquals(Store.str(user, "uid"), PreferenceHelper.getUid(app));
        assertEquals(openid, Store.str(Backend.store().userByTelOrName(phone), "qqOpenid"));
    }

    @Test
    public void anEmptyCodeIsRefused() throws Exception {
        View screen = bindScreenAfterQqLogin("qq_new_" + System.nanoTime());
        // The phone is filled but no code is requested or typed, so the bind stops at the
        // empty-code check.
        type(withHint(screen, "请输入手机号"), "13800000003");
        click(withText(screen, "绑定"));

        assertEquals(app.getString(R.string.verification_toast_empty), toastText());
        assertFalse(PreferenceHelper.isLoggedIn(app));
    }
}
