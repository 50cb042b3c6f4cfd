/*
 * Exercises the video player screen end to end under Robolectric with the in-process backend. It
 * covers opening a Home video and playing it, the detail with recommendations and paged comments,
 * the collect and follow toggles, posting a comment, the more menu, a deleted video, and a failed
 * load that is retried. Helpers start the app signed in or not, open a Home title, pass the
 * mobile-data prompt, seed comment rows and search the backend store, so each change on screen can
 * be checked against stored data. Whatever a test adds to or removes from the shared store is
 * undone in finally, so other tests see the data unchanged.
 */
package com.norrenix.video.live.bbt_video.player.ui;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.PHONE;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.drag;
import static com.norrenix.video.live.AppTestSupport.homeClassroom;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.shown;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitForText;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withDescription;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.report.ui.ReportActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.videoplayer.player.BBT_VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.PreferenceHelper;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

    /**
     * Gives both sample URLs ShadowMediaPlayer media info, a 60000 ms duration with a 100 ms
     * preparation delay, before every test.
     */
    @Before
    public void media() {
        for (String url : new String[]{"http://media.example/files/video1.mp4", "http://media.example/files/video2.mp4"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 100));
        }
    }

    /** The app from its start, signed in or not, on the Home tab once its videos are shown. */
    private static View home(boolean signIn) {
        startBackend();
        MainActivity main = launchToMain();
        if (signIn) {
            login(main, PHONE, PASSWORD);
        }
        // Waiting for a known title makes sure Home's list is filled before callers tap into it.
        View classroom = homeClassroom(main);
        waitForText(classroom, "高血压用药选择");
        return classroom;
    }

    /** Taps the Home video with this title; the player opens. */
    private static PlayVideoActivity open(View home, String title) {
        click((View) withText(home, title).getParent());
        return shown(started(PlayVideoActivity.class));
    }

    /** On mobile data the player asks first; the user plays on. */
    private static BBT_VideoView playOn(PlayVideoActivity play) {
        click(withText(play.getWindow().getDecorView(), "继续播放"));
        // The one-second idle is well past the 100 ms preparation delay set in media(), so
        // playback has started when callers check it.
        idleFor(Duration.ofSeconds(1));
        return play.findViewById(R.id.video_frame);
    }

    /** A comment of user 10002 on the video, dated after any other test's comments; removed again by the caller. */
    private static JsonObject comment(String vid, String text, long time) {
        JsonObject row = new JsonObject();
        row.addProperty("vid", vid);
        // cid and rid of "0" make this a top-level comment, not a reply.
        row.addProperty("cid", "0");
        row.addProperty("rid", "0");
        row.addProperty("uid", "10002");
        row.addProperty("targetUid", "10003");
        row.addProperty("commentContent", text);
        row.addProperty("commentTime", String.valueOf(time));
        row.addProperty("loveNumber", "0");
        return Backend.store().insert("comments", row);
    }

    /**
     * Arguments come in field, value pairs; for example ("uid", "10001", "type", "1") matches a
     * row only if both fields hold those strings. A missing field fails the row through has,
     * before getAsString is reached.
     */
    private static boolean hasRow(String table, String... fieldsAndValues) {
        for (JsonObject row : Backend.store().table(table)) {
            boolean all = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                all &= row.has(fieldsAndValues[i]) && fieldsAndValues[i + 1].equals(row.get(fieldsAndValues[i]).getAsString());
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /**
     * The resource id the background drawable was created from, read through its Robolectric
     * shadow; the collect tests use it to tell the normal icon from the selected one.
     */
    private static int backgroundRes(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void homeVideoPlaysWithItsDetailRecommendationsAndPagedCommentsAndARecommendationSwitchesTo() {
        // Six comments one second apart with times later than the current clock, so 第6条评论 heads
        // the list and, at five a page, 第1条评论 only arrives with the second page.
        View home = home(true);
        List<JsonObject> comments = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            comments.add(comment("v0014", "第" + i + "条评论", 4000000000000L + i * 1000));
        }
        try {
            PlayVideoActivity play = open(home, "高血压用药选择");
            View screen = play.getWindow().getDecorView();
            BBT_VideoView player = playOn(play);
            assertTrue(player.isPlaying());

            // the detail: uploader with the follow button, the same department's videos, 5 comments a page
            waitForText(screen, "第6条评论");
            assertNotNull(withText(screen, "王医生"));
            assertNotNull(withText(screen, "关注"));
            RecyclerView recommended = play.findViewById(R.id.rv_recommend);
            assertEquals(2, recommended.getAdapter().getItemCount());
            assertNotNull(withText(screen, "第2条评论"));
            // The sixth-newest comment must not be on the page before any load-more.
            assertNull(withText(screen, "第1条评论"));
            // pulling up at the end of the page loads the next one
            View page = (View) play.findViewById(R.id.video_scroll_view).getParent();
            drag(page, -3000);
            drag(page, -600);
            waitForText(screen, "第1条评论");

            // A recommendation switches the same activity to that video: the container shows its
            // title, the old comments leave, and the mobile-data prompt comes again before
            // playback.
            click(recommended.getChildAt(0).findViewById(R.id.pv_video_portrait));
            waitForText(play.findViewById(R.id.fl_container), "心电图快速判读");
            assertNull(withText(screen, "第6条评论"));
            assertTrue(playOn(play).isPlaying());
            assertEquals("心电图快速判读", ((TextView) play.findViewById(R.id.tv_title)).getText().toString());
        } finally {
            Backend.store().table("comments").removeAll(comments);
        }
    }

    @Test
    public void collectFollowAndAMainCommentReachTheBackendAndShow() {
        View home = home(true);
        PlayVideoActivity play = open(home, "高血压用药选择");
        final View screen = play.getWindow().getDecorView();
        waitForText(screen, "王医生");
        // Collect has no text, so it is found by content description, and its state is read from
        // the background resource.
        final View collect = withDescription(screen, "收藏");
        assertEquals(R.mipmap.ic_collect_big_normal, backgroundRes(collect));

        // The icon changes only after the backend answers, so the test waits; afterwards a
        // collects row for user 10001, type "1", target v0014 must exist, and it must be gone
        // after the second click.
        click(collect);
        waitUntil("the collect", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return backgroundRes(collect) == R.mipmap.ic_collect_big_selected;
            }
        });
        assertTrue(hasRow("collects", "uid", "10001", "type", "1", "targetId", "v0014"));
        click(collect);
        waitUntil("the uncollect", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return backgroundRes(collect) == R.mipmap.ic_collect_big_normal;
            }
        });
        assertFalse(hasRow("collects", "uid", "10001", "type", "1", "targetId", "v0014"));

        // Follow works the same way on the uploader 10003 and is checked through the button text
        // and the follows table.
        click(play.findViewById(R.id.tv_follow));
        waitForText(screen, "已关注");
        assertTrue(hasRow("follows", "uid", "10001", "targetUid", "10003"));
        click(play.findViewById(R.id.tv_follow));
        waitForText(screen, "关注");
        assertFalse(hasRow("follows", "uid", "10001", "targetUid", "10003"));

        // The comment dialog opens from btn_comment_more; the posted comment must show on the page
        // and be stored for user 10001 on v0014.
        click(play.findViewById(R.id.btn_comment_more));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(dialog.findViewById(R.id.comment_edit_text), "讲得很清楚");
        click(dialog.findViewById(R.id.submit_button));
        try {
            waitForText(screen, "讲得很清楚");
            assertTrue(hasRow("comments", "vid", "v0014", "uid", "10001", "commentContent", "讲得很清楚"));
        } finally {
            // The posted rows are found by their text on this video, because the test never holds
            // them.
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject row : Backend.store().where("comments", "vid", "v0014")) {
                if ("讲得很清楚".equals(row.get("commentContent").getAsString())) {
                    mine.add(row);
                }
            }
            Backend.store().table("comments").removeAll(mine);
        }
    }

    @Test
    public void loggedOutCollectOrFollowOpensLogin() {
        View home = home(false);
        click((View) withText(home, "高血压用药选择").getParent());
        // Logged out, Home sends the tap to the login screen, and the player is reached from other
        // screens (search results); here it is opened with the video Home handed to the login screen.
        PlayVideoActivity play = shown(Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                        .putExtra("vInfo", (VInfo) next(LoginActivity.class).getParcelableExtra("vInfo"))).setup().get());
        View screen = play.getWindow().getDecorView();
        waitForText(screen, "王医生");

        click(withDescription(screen, "收藏"));
        // Logged out, both collect and follow open LoginActivity with to_login_type 259.
        assertEquals(259, next(LoginActivity.class).getIntExtra("to_login_type", 0));
        click(play.findViewById(R.id.tv_follow));
        assertEquals(259, next(LoginActivity.class).getIntExtra("to_login_type", 0));
    }

    @Test
    public void moreMenuRefreshesTheDetailOrReportsTheVideo() {
        View home = home(true);
        PlayVideoActivity play = open(home, "高血压用药选择");
        View screen = play.getWindow().getDecorView();
        waitForText(screen, "王医生");
        // Added only after the page has loaded, so it can show only through the refresh item in
        // the more menu.
        JsonObject later = comment("v0014", "刚发的评论", 4000000000000L);
        try {
            click(play.findViewById(R.id.iv_more));
            // The latest popup window recorded by the application's shadow is the more menu; the
            // item text's parent row is what gets clicked.
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            click((View) withText(menu.getContentView(), "刷新").getParent());
            waitForText(screen, "刚发的评论");
        } finally {
            Backend.store().table("comments").remove(later);
        }

        // The menu is opened a second time, and 举报 reports the video itself with type "1000" and
        // the vid as its id.
        click(play.findViewById(R.id.iv_more));
        click((View) withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "举报").getParent());
        Intent report = next(ReportActivity.class);
        assertEquals("1000", report.getStringExtra("reportType"));
        assertEquals("v0014", report.getStringExtra("reportId"));
    }

    @Test
    public void deletedVideoReleasesThePlayerAndSaysSo() {
        View home = home(true);
        // the user has turned the mobile-data reminder off, so the player starts at once
        PreferenceHelper.setFlowRemind(RuntimeEnvironment.getApplication(), false);
        // The video row is removed in place from the store's own list and put back at the same
        // index in finally, so other tests see the list in its usual order.
        List<JsonObject> videos = Backend.store().table("videos");
        JsonObject video = Backend.store().find("videos", "vid", "v0014");
        int at = videos.indexOf(video);
        videos.remove(at);
        try {
            PlayVideoActivity play = open(home, "高血压用药选择");
            View screen = play.getWindow().getDecorView();
            waitForText(screen, "该视频已删除");
            idleFor(Duration.ofSeconds(1));
            BBT_VideoView player = play.findViewById(R.id.video_frame);
            // The player ends at play state 0 and is hidden, while the deleted notice stays on
            // screen.
            assertEquals(0, player.getPlayState());
            assertFalse(player.isShown());
            assertTrue(withText(screen, "该视频已删除").isShown());
        } finally {
            videos.add(at, video);
        }
    }

    @Test
    public void videoKnownOnlyByIdWaitsForItsDetailAndAFailedLoadRetries() {
        launchToMain();
        // as the watch history and the messages open it
        VInfo known = new VInfo();
        known.setVid("v0014");
        // The backend is stopped before the activity is built, so its first load fails; it is
        // restarted in finally so later tests still have it even if an assertion here fails.
        Backend.stop();
        PlayVideoActivity play;
        try {
            play = shown(Robolectric.buildActivity(PlayVideoActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class).putExtra("vInfo", known)).setup().get());
            waitForText(play.getWindow().getDecorView(), "网络连接失败，请检查网络设置");
            assertTrue(withText(play.getWindow().getDecorView(), "网络连接失败，请检查网络设置").isShown());
            assertFalse(play.findViewById(R.id.video_frame).isShown());
        } finally {
            startBackend();
        }
        // The retry runs against the restarted backend: the player shows once the detail loads,
        // and playback starts after the mobile-data prompt.
        click((View) withText(play.getWindow().getDecorView(), "点击重试").getParent());
        final View player = play.findViewById(R.id.video_frame);
        waitUntil("the player", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return player.isShown();
            }
        });
        assertTrue(playOn(play).isPlaying());
    }
}
