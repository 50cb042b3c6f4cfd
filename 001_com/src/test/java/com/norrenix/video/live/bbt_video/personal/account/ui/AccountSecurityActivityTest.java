/*
 * Drives the account and security screen for a newly created backend user, covering linking QQ,
 * linking WeChat and cancelling WeChat. Each test installs the relevant app, signs in, taps the
 * account's row and plays the third party's answer. It then checks the row's status text and
 * colour and the openid stored on the user record. The record is read back through Store, so the
 * assertions see what the backend saved.
 */
package com.norrenix.video.live.bbt_video.personal.account.ui;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.installQq;
import static com.norrenix.video.live.AppTestSupport.installWeChat;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.openAccountSecurity;
import static com.norrenix.video.live.AppTestSupport.qqGrants;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.waitForToast;
import static com.norrenix.video.live.AppTestSupport.weChatAnswers;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.skin2.SkinColors;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {
    /**
     * Used to read strings and to inspect the activities the application started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The row of a linked account (QQ or 微信): the status text shown in it. */
    private static TextView status(AccountSecurityActivity account, String name) {
        ViewGroup row = (ViewGroup) withText(account.getWindow().getDecorView(), name).getParent();
        return (TextView) row.getChildAt(row.getChildCount() - 1);
    }

    @Test
    public void linkingQqThenUnlinkingItAfterConfirming() throws Exception {
        JsonObject user = newUser();
        // The expected openid is derived from the uid; for example, uid 1234 gives qq_1234.
        String openid = "qq_" + Store.str(user, "uid");
        installQq();
        AccountSecurityActivity account = openAccountSecurity(login(launchToMain(), Store.str(user, "tel"), PASSWORD));
        assertEquals("未绑定", text(status(account, "QQ")));

        // Tapping the row of an unlinked account starts the QQ grant, which qqGrants answers with
        // the openid.
        click((View) status(account, "QQ").getParent());
        qqGrants(account, openid);
        waitForToast("绑定成功");
        assertEquals("已绑定", text(status(account, "QQ")));
        // After linking, the status turns to the regular text colour, and unlinking later switches
        // it to light gray.
        assertEquals(SkinColors.getColor(R.color.colorRegularText), status(account, "QQ").getCurrentTextColor());
        assertEquals(openid, Store.str(user, "qqOpenid"));

        click((View) status(account, "QQ").getParent());
        // Tapping a linked row does not unlink at once: it opens a confirmation dialog, and the
        // unlink happens only after the button is tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The message is looked up by resource id, with QQ filling both of its format arguments.
        assertNotNull(withText(confirm.getWindow().getDecorView(), app.getString(2131821120, "QQ", "QQ")));
        click(withText(confirm.getWindow().getDecorView(), app.getString(2131821040)));
        waitForToast("解绑成功");
        assertEquals("未绑定", text(status(account, "QQ")));
        assertEquals(SkinColors.getColor(R.color.colorLightGray), status(account, "QQ").getCurrentTextColor());
        // Unlinking clears the stored openid to an empty string rather than removing it.
        assertTrue(Store.str(user, "qqOpenid").isEmpty());
    }

    @Test
    public void linkingWeChatThroughTheWeChatApp() throws Exception {
        JsonObject user = newUser();
        installWeChat();
        AccountSecurityActivity account = openAccountSecurity(login(launchToMain(), Store.str(user, "tel"), PASSWORD));

        click((View) status(account, "微信").getParent());
        // The tap must launch the WeChat app's package before an answer is played back.
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // The code sent back is "c" plus the uid. The backend stores it with a wx_ prefix, so uid
        // 1234 gives code c1234 and then openid wx_c1234.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "c" + Store.str(user, "uid"));
        waitForToast("绑定成功");

        assertEquals("已绑定", text(status(account, "微信")));
        assertEquals("wx_c" + Store.str(user, "uid"), Store.str(user, "wxOpenid"));
    }

    @Test
    public void weChatCancelledSaysSoAndLinksNothing() throws Exception {
        JsonObject user = newUser();
        installWeChat();
        AccountSecurityActivity account = openAccountSecurity(login(launchToMain(), Store.str(user, "tel"), PASSWORD));

        click((View) status(account, "微信").getParent());
        // A cancelled authorisation carries no code, so null is passed.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);

        // The toast is read at once because the cancel path shows it without a backend call.
        assertEquals("您取消了授权", toastText());
        assertEquals("未绑定", text(status(account, "微信")));
        assertTrue(Store.str(user, "wxOpenid").isEmpty());
    }
}
