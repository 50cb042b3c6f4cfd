/*
 * Robolectric tests of the fans list, built on helpers shared with the follow and profile tests.
 * Signed in, two users follow the new user and the list shows a 关注 button on each of their rows.
 * Following one back turns its button into 互相关注 and writes a follows row, and tapping the row
 * opens that user's profile. Signed out, the fans list reached from another user's page hides the
 * list and offers login instead.
 */
package com.norrenix.video.live.bbt_video.personal.fans;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.waitForText;
import static com.norrenix.video.live.AppTestSupport.waitForToast;
import static com.norrenix.video.live.AppTestSupport.withText;
import static com.norrenix.video.live.bbt_video.personal.follow.MyFollowActivityTest.row;
import static com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivityTest.follows;
import static com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivityTest.openAuthorPageLoggedOut;
import static com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivityTest.openMyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyFansActivityTest {

    @Test
    public void myFansAreListedAndOneIsFollowedBackAndOpened() {
        JsonObject me = newUser();
        String uid = me.get("uid").getAsString();
        // Makes 10002 and 10003 follow the new user, so both appear in its fans list.
        follows("10002", uid);
        follows("10003", uid);
        MyFansActivity list = openMyList(me, R.id.g_fans, MyFansActivity.class);
        waitForText(list.getWindow().getDecorView(), "李医生");
        View button = row(list, "李医生").findViewById(R.id.tv_follow);
        assertEquals("关注", text(button));
        assertEquals("关注", text(row(list, "王医生").findViewById(R.id.tv_follow)));

        click(button);
        waitForToast("关注成功");
        assertEquals("互相关注", text(button));
        // Following back stores a follows row owned by the new user with the fan as targetUid.
        // get(0) is enough because this user had no follows before.
        assertEquals("10002", Backend.store().where("follows", "uid", uid).get(0).get("targetUid").getAsString());

        click(row(list, "李医生"));
        assertEquals("10002", next(UserInformationActivity.class).getStringExtra("uid"));
    }

    @Test
    public void signedOutTheFansOfAUserShowTheLoginButton() {
        UserInformationActivity page = openAuthorPageLoggedOut();
        click(page.findViewById(R.id.user_tab_fans));
        MyFansActivity list = started(MyFansActivity.class);

        View login = withText(list.getWindow().getDecorView(), "登录后查看粉丝");
        assertTrue(login.isShown());
        // While signed out the recycler is GONE, not merely empty.
        assertEquals(View.GONE, list.findViewById(R.id.my_fans_recycler_view).getVisibility());
        click(login);
        // The login screen gets a to_login_type extra. -1 as the default makes a missing extra
        // fail the check.
        assertEquals(261, next(LoginActivity.class).getIntExtra("to_login_type", -1));
    }
}
