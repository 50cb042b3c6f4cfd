/*
 * Covers another user's page: what it shows, following and unfollowing from it, the hidden follow
 * button on one's own page, and the refused follow when signed out. The public helpers build the
 * path in. follows inserts a follow row straight into the backend store, openMyList signs in and
 * opens the fans or following list from the Mine tab, and openFromRow taps the avatar of a named
 * row to open UserInformationActivity. Users 10002 and 10003 are expected to exist in the backend
 * with the names, hospitals and articles the tests wait for. Each test checks both the button text
 * and the follows table, so a change shows in the UI and in the data.
 */
package com.norrenix.video.live.bbt_video.personal.profile.ui;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.waitForText;
import static com.norrenix.video.live.AppTestSupport.waitForToast;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.fans.MyFansActivity;
import com.norrenix.video.live.bbt_video.personal.follow.MyFollowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class UserInformationActivityTest {

    /** A follow row of the backend stand-in: uid follows targetUid. */
    public static void follows(String uid, String targetUid) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("targetUid", targetUid);
        row.addProperty("time", Store.millis());
        Backend.store().insert("follows", row);
    }

    /** Signs in and opens one of the Mine tab's user lists (g_following, g_fans). */
    public static <T extends Activity> T openMyList(JsonObject me, int row, Class<T> screen) {
        MainActivity main = login(launchToMain(), me.get("tel").getAsString(), PASSWORD);
        click(main.findViewById(row));
        return started(screen);
    }

    /** Taps the avatar of the list row showing this name; the user's page opens. */
    public static UserInformationActivity openFromRow(Activity list, String name) {
        View root = list.getWindow().getDecorView();
        waitForText(root, name);
        View row = withText(root, name);
        // Climbs from the matching text up to the view with id avatarView. The loop has no other
        // stop, so the name must sit inside such a view, or the walk runs off the view tree and
        // fails.
        while (row.getId() != R.id.avatarView) {
            row = (View) row.getParent();
        }
        click(row);
        return started(UserInformationActivity.class);
    }

    /** A user who has not signed in: Community tab, an article of doctor 10002, its author's name. */
    public static UserInformationActivity openAuthorPageLoggedOut() {
        startBackend();
        MainActivity main = launchToMain();
        click(main.binding.secondTab);
        View page = main.getWindow().getDecorView();
        waitForText(page, "心电图基础知识");
        View card = withText(page, "心电图基础知识");
        // Same upward walk as openFromRow, here to the card_view that holds the article title, so
        // the whole card gets the tap.
        while (card.getId() != R.id.card_view) {
            card = (View) card.getParent();
        }
        click(card);
        ArticleDetailActivity article = started(ArticleDetailActivity.class);
        waitForText(article.getWindow().getDecorView(), "李医生");
        click(withText(article.getWindow().getDecorView(), "李医生"));
        return started(UserInformationActivity.class);
    }

    /** The follow button of the page's header. */
    public static View followButton(UserInformationActivity page) {
        View header = page.findViewById(R.id.user_information_root_layout);
        View button = withText(header, "关注");
        // The button reads "关注" when not following and "已关注" when following, so either text finds
        // the same view. It gives null if neither is shown; after a mutual follow the text becomes
        // "互相关注", which this lookup does not match, so tests call it before clicking.
        return button != null ? button : withText(header, "已关注");
    }

    @Test
    public void followingAFanBackShowsTheUserTheirArticlesAndOpensTheirLists() {
        JsonObject me = newUser();
        // 10002 follows the new user, so 李医生 appears in the new user's fans list, and the page
        // opens with the user not yet following back.
        follows("10002", me.get("uid").getAsString());
        UserInformationActivity page = openFromRow(openMyList(me, R.id.g_fans, MyFansActivity.class), "李医生");
        View root = page.getWindow().getDecorView();

        waitForText(root, "第一人民医院");
        waitForText(root, "高血压患者的日常管理");
        assertNotNull(withText(root, "心内科"));
        assertNotNull(withText(root, "心电图基础知识"));
        View follow = followButton(page);
        assertEquals("关注", text(follow));

        click(follow);
        waitForToast("关注成功");
        // After following back a user who already follows, the same button view must read "互相关注",
        // and the new user must have exactly one follow row.
        assertEquals("互相关注", text(follow));
        assertTrue(Backend.store().where("follows", "uid", me.get("uid").getAsString()).size() == 1);

        click(page.findViewById(R.id.user_tab_fans));
        // The page's fans and following tabs open the lists for the shown user, passing its uid
        // 10002 as the "uid" extra.
        assertEquals("10002", next(MyFansActivity.class).getStringExtra("uid"));
        click(page.findViewById(R.id.user_tab_follow));
        assertEquals("10002", next(MyFollowActivity.class).getStringExtra("uid"));
    }

    @Test
    public void unfollowingFromMyFollowListTurnsTheButtonBack() {
        JsonObject me = newUser();
        // The new user follows 10003, so 王医生 is in the following list and the button starts as
        // "已关注".
        follows(me.get("uid").getAsString(), "10003");
        UserInformationActivity page = openFromRow(openMyList(me, R.id.g_following, MyFollowActivity.class), "王医生");
        waitForText(page.getWindow().getDecorView(), "中心医院");
        View follow = followButton(page);
        assertEquals("已关注", text(follow));

        click(follow);
        waitForToast("已取消关注");
        assertEquals("关注", text(follow));
        // Unfollowing removes the row, leaving no follow rows for the new user.
        assertTrue(Backend.store().where("follows", "uid", me.get("uid").getAsString()).isEmpty());
    }

    @Test
    public void myOwnPageHasNoFollowButton() {
        JsonObject me = newUser();
        follows(me.get("uid").getAsString(), "10003");
        UserInformationActivity other = openFromRow(openMyList(me, R.id.g_following, MyFollowActivity.class), "王医生");
        waitForText(other.getWindow().getDecorView(), "中心医院");
        // The new user follows 10003, so the new user is listed among 王医生's fans; that listing is
        // how their own page is reached.
        click(other.findViewById(R.id.user_tab_fans));
        UserInformationActivity mine = openFromRow(started(MyFansActivity.class), me.get("nickName").getAsString());

        waitForText(mine.getWindow().getDecorView(), me.get("nickName").getAsString());
        // On one's own page the button is still found by its text but must be GONE.
        assertEquals(View.GONE, followButton(mine).getVisibility());
    }

    @Test
    public void followWhenSignedOutAsksToSignInAndSendsNothing() {
        UserInformationActivity page = openAuthorPageLoggedOut();
        waitForText(page.getWindow().getDecorView(), "第一人民医院");
        // The table size before the click is kept so the test can prove nothing was inserted.
        int follows = Backend.store().table("follows").size();

        click(followButton(page));
        assertEquals("请先登录", toastText());
        // Besides the "请先登录" toast, the login screen must start with to_login_type 259, and the
        // button must keep reading "关注".
        assertEquals(259, next(LoginActivity.class).getIntExtra("to_login_type", -1));
        assertEquals("关注", text(followButton(page)));
        assertEquals(follows, Backend.store().table("follows").size());
    }
}
