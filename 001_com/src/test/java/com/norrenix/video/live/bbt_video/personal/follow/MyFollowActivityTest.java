/*
 * Robolectric tests for the follow list of a signed-in user, and for its signed-out prompt. Each
 * test seeds follows in the Backend store with a new user, then opens the list from the profile
 * screen with openMyList. It drives the rows through the AppTestSupport helpers and checks button
 * labels, toasts, the started intents and the store's row count. row is the shared lookup that
 * turns a shown name into its whole row.
 */
package com.norrenix.video.live.bbt_video.personal.follow;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.drag;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.waitForText;
import static com.norrenix.video.live.AppTestSupport.waitForToast;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivityTest.follows;
import static com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivityTest.openAuthorPageLoggedOut;
import static com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivityTest.openMyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyFollowActivityTest {

    /** The row (its avatarView layout) showing this name. */
    public static View row(Activity list, String name) {
        View row = withText(list.getWindow().getDecorView(), name);
        while (row != null && row.getId() != R.id.avatarView) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void myFollowsAreListedAndARowIsUnfollowedFollowedBackAndOpened() {
        JsonObject me = newUser();
        String uid = me.get("uid").getAsString();
        // Two follows, so the store count starts at 2; it drops to 1 on unfollow and comes back to
        // 2 on follow.
        follows(uid, "10002");
        follows(uid, "10003");
        MyFollowActivity list = openMyList(me, R.id.g_following, MyFollowActivity.class);
        waitForText(list.getWindow().getDecorView(), "王医生");
        // The same button view is read again after each click, so the test expects the row to
        // update this view in place rather than rebind a new one.
        View button = row(list, "王医生").findViewById(R.id.tv_follow);
        assertEquals("已关注", text(row(list, "李医生").findViewById(R.id.tv_follow)));
        assertEquals("已关注", text(button));

        click(button);
        waitForToast("已取消关注");
        assertEquals("关注", text(button));
        assertEquals(1, Backend.store().where("follows", "uid", uid).size());
        click(button);
        waitForToast("关注成功");
        assertEquals("已关注", text(button));
        assertEquals(2, Backend.store().where("follows", "uid", uid).size());

        click(row(list, "王医生"));
        // The row named 王医生 must carry uid 10003, the second follow, into the profile screen it
        // starts.
        assertEquals("10003", next(UserInformationActivity.class).getStringExtra("uid"));
    }

    @Test
    public void loadMoreAppendsPagesUntilTheLast() {
        JsonObject me = newUser();
        // Eleven follows are one full page of 10 plus one, as the two waits below check.
        for (int i = 0; i < 11; i++) {
            follows(me.get("uid").getAsString(), newUser().get("uid").getAsString());
        }
        MyFollowActivity list = openMyList(me, R.id.g_following, MyFollowActivity.class);
        final RecyclerView rows = list.findViewById(R.id.my_follow_recycler_view);
        waitUntil("the first page", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return rows.getAdapter().getItemCount() == 10;
            }
        });

        final View refresh = list.findViewById(R.id.refresh_layout);
        waitUntil("the second page", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The drag sits inside the poll, so the pull is repeated until the second page
                // lands, not tried only once.
                drag(refresh, -600);
                return rows.getAdapter().getItemCount() == 11;
            }
        });
        // After the last page the footer shows 没有更多数据了, and a further pull must leave the count at
        // 11.
        waitForText(list.getWindow().getDecorView(), "没有更多数据了");
        drag(refresh, -600);
        assertEquals(11, rows.getAdapter().getItemCount());
    }

    @Test
    public void signedOutTheFollowsOfAUserAskToSignIn() {
        // Signed out, the follow tab of an author page still starts MyFollowActivity, but it shows
        // the sign-in prompt instead of rows.
        UserInformationActivity page = openAuthorPageLoggedOut();
        click(page.findViewById(R.id.user_tab_follow));
        MyFollowActivity list = started(MyFollowActivity.class);

        assertTrue(withText(list.getWindow().getDecorView(), "登录后查看关注").isShown());
        assertEquals(View.GONE, list.findViewById(R.id.my_follow_recycler_view).getVisibility());
        assertNull(row(list, "李医生"));
        click(withText(list.getWindow().getDecorView(), "登录后查看关注"));
        // The prompt starts LoginActivity with to_login_type 261; the -1 default makes a missing
        // extra fail.
        assertEquals(261, next(LoginActivity.class).getIntExtra("to_login_type", -1));
    }
}
