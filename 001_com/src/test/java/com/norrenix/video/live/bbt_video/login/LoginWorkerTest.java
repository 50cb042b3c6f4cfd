/*
 * Checks the background work that every kind of sign-in queues under the unique name "login".
 * After a password, SMS, QQ or WeChat sign-in, running that work signs the same user in again with
 * a new token; a session whose stored name was blanked is ended instead. Each sign-in test starts
 * with loginScreen, which clears the user's regId and any earlier login work, then signs in and
 * passes the user record to theWorkSignsInAgain. The records are the backend's own objects, so the
 * tests read token and regId straight from them while the app writes them.
 */
package com.norrenix.video.live.bbt_video.login;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.installQq;
import static com.norrenix.video.live.AppTestSupport.installWeChat;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.openLogin;
import static com.norrenix.video.live.AppTestSupport.qqGrants;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitForStart;
import static com.norrenix.video.live.AppTestSupport.waitForToast;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.weChatAnswers;
import static com.norrenix.video.live.AppTestSupport.withDescription;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.login.ui.AuthCodeLoginActivity;
import com.norrenix.video.live.bbt_video.login.ui.LaunchActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.core.PreferenceHelper;
import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class LoginWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * WorkManager outlives a test in this JVM: an earlier test's "login" work, which already ran, is
     * cancelled so that this test's login queues a new one, as on a device just set up.
     */
    private void noQueuedLoginWork() throws Exception {
        // Waits for the cancel to complete before returning, so the sign-in that follows never
        // races it.
        WorkManager.getInstance(app).cancelUniqueWork("login").getResult().get();
    }

    /** Runs the queued "login" work as WorkManager's scheduler does when it is due. */
    private void runLoginWork() throws Exception {
        // Starts the work by id at once instead of waiting for the scheduler; get(0) throws if
        // nothing is listed under "login".
        WorkInfo work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("login").get().get(0);
        WorkManagerImpl.getInstance(app).startWork(work.getId().toString());
    }

    /**
     * After a sign-in: the queued work runs and signs the user in again, the same way, to a new
     * session (its last step saves the push id on the server again).
     */
    private void theWorkSignsInAgain(JsonObject user) throws Exception {
        // The first sign-in counts as finished only once its push id is saved, so the token is
        // read only after that point.
        waitForRegId(user);
        String before = Store.str(user, "token");
        // Removing regId means the next wait passes only when the work's own sign-in saves it
        // again, not on the first sign-in's value.
        user.remove("regId");

        runLoginWork();

        waitForRegId(user);
        // A new session means a new token; an equal token would show the work kept the old session
        // instead of signing in.
        assertNotEquals(before, Store.str(user, "token"));
        assertEquals(Store.str(user, "token"), PreferenceHelper.getToken(app));
        assertTrue(PreferenceHelper.isLoggedIn(app));
    }

    /** The login screen, its agreement ticked, for a user of its own with no login work queued yet. */
    private LoginActivity loginScreen(JsonObject user) throws Exception {
        // regId is cleared so that waitForRegId waits for this test's sign-in rather than a value
        // already on the record.
        user.remove("regId");
        noQueuedLoginWork();
        LoginActivity login = openLogin(launchToMain());
        ((CheckBox) login.findViewById(R.id.agreement_check)).setChecked(true);
        return login;
    }

    @Test
    public void afterAPasswordLoginTheWorkSignsInAgain() throws Exception {
        JsonObject user = newUser();
        LoginActivity login = loginScreen(user);
        // Signs in with the record's own phone and the shared test password PASSWORD.
        type(login.findViewById(R.id.pwd_phone_edit), Store.str(user, "tel"));
        type(login.findViewById(R.id.password_edit), PASSWORD);
        click(withText(login.findViewById(R.id.password_layout), "登录"));
        assertNotNull(waitForStart(MainActivity.class));

        theWorkSignsInAgain(user);
    }

    @Test
    public void afterAnSmsLoginTheWorkSignsInAgain() throws Exception {
        JsonObject user = newUser();
        LoginActivity login = loginScreen(user);
        click(withText(login.findViewById(R.id.password_layout), "验证码登录"));
        type(login.findViewById(R.id.auth_code_phone_edit), Store.str(user, "tel"));
        click(withText(login.findViewById(R.id.auth_code_layout), "获取验证码"));
        // waitForStart yields the intent LoginActivity started, and the code screen is built from
        // it so it runs with what the sign-in passed.
        AuthCodeLoginActivity codeScreen = Robolectric.buildActivity(AuthCodeLoginActivity.class,
                waitForStart(AuthCodeLoginActivity.class)).setup().get();
        // The code is read from the backend's smsCodes table for this phone; typing it in full
        // signs in with no button press.
        type(codeScreen.findViewById(R.id.auth_code_login_code_input),
                Store.str(Backend.store().find("smsCodes", "tel", Store.str(user, "tel")), "code"));
        assertNotNull(waitForStart(MainActivity.class));

        theWorkSignsInAgain(user);
    }

    @Test
    public void afterAQqLoginTheWorkSignsInAgain() throws Exception {
        JsonObject user = newUser();
        // Linking the openid to the record lets the QQ sign-in find this user: uid 10005 gives
        // "qq_10005", the same value qqGrants returns below.
        user.addProperty("qqOpenid", "qq_" + Store.str(user, "uid"));
        installQq();
        LoginActivity login = loginScreen(user);
        click(withDescription(login.getWindow().getDecorView(), "QQ登录"));
        qqGrants(login, "qq_" + Store.str(user, "uid"));
        assertNotNull(waitForStart(MainActivity.class));

        theWorkSignsInAgain(user);
    }

    @Test
    public void afterAWeChatLoginTheWorkSignsInAgain() throws Exception {
        JsonObject user = newUser();
        // The code is "c" plus the uid and the record holds "wx_" plus that code, e.g. uid 10005
        // gives code "c10005" and openid "wx_c10005", so the answer resolves to this user.
        user.addProperty("wxOpenid", "wx_c" + Store.str(user, "uid"));
        installWeChat();
        LoginActivity login = loginScreen(user);
        click(withDescription(login.getWindow().getDecorView(), "微信登录"));
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "c" + Store.str(user, "uid"));
        assertNotNull(waitForStart(MainActivity.class));

        theWorkSignsInAgain(user);
    }

    /** The last step of a login: the push id saved on the server. */
    private static void waitForRegId(final JsonObject user) {
        waitUntil("the push id to be saved", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !Store.str(user, "regId").isEmpty();
            }
        });
    }

    @Test
    public void aSessionWithoutAStoredNameIsTreatedAsExpired() throws Exception {
        JsonObject user = newUser();
        noQueuedLoginWork();
        // Signs in normally, then blanks the stored name so the queued work finds a session with
        // no name.
        login(launchToMain(), Store.str(user, "tel"), PASSWORD);
        PreferenceHelper.setUserNameOrTel(app, "");

        // Finding no stored name, the work shows the expiry toast, signs out and returns to
        // LaunchActivity, which the three checks below confirm.
        runLoginWork();

        waitForToast("用户信息过期，请重新登录");
        assertFalse(PreferenceHelper.isLoggedIn(app));
        assertNotNull(waitForStart(LaunchActivity.class));
    }
}
