/*
 * Robolectric tests of SeeMoreVideoActivity, opened from the "see more" of Home's first
 * department. They check ten-video pages on pull-up, reload on pull-down, inline playback of one
 * row at a time, pause and resume with the activity, and the failed and empty first loads. The
 * captured intent is used to build the activity's controller directly, so that tests can drive
 * pause and resume. Rows and videos added to the backend are restored in finally blocks so that
 * later steps see the seeded data.
 */
package com.norrenix.video.live.bbt_video.player.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.drag;
import static com.norrenix.video.live.AppTestSupport.homeClassroom;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.shown;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.waitForText;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.databinding.ItemClassicPartBinding;
import com.norrenix.video.videoplayer.player.BBT_VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.timeutil.AppUtils;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SeeMoreVideoActivityTest {

    @Before
    public void media() {
        for (String url : new String[]{"http://media.example/files/video1.mp4", "http://media.example/files/video2.mp4"}) {
            // Registers both video URLs with ShadowMediaPlayer as 60000 ms of media with a 100 ms
            // preparation delay, so the row players can prepare and play.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 100));
        }
    }

    /** From the app's start, the Home tab once its departments are shown. */
    private static View home() {
        startBackend();
        View home = homeClassroom(launchToMain());
        waitForText(home, "心内科");
        return home;
    }

    /** The user taps "see more" of Home's first department (心内科, three seeded videos). */
    private static ActivityController<SeeMoreVideoActivity> seeMore(View home) {
        click(home.findViewById(R.id.tv_comment_there_reply));
        Intent intent = next(SeeMoreVideoActivity.class);
        // The first department's code, 1001, is what the activity loads.
        assertEquals("1001", intent.getStringExtra("deptCode"));
        ActivityController<SeeMoreVideoActivity> controller = Robolectric.buildActivity(SeeMoreVideoActivity.class, intent).setup();
        shown(controller.get());
        return controller;
    }

    private static RecyclerView rows(SeeMoreVideoActivity activity) {
        return activity.findViewById(R.id.see_more_video_list);
    }

    private static void waitForRows(final RecyclerView list, final int rows) {
        waitUntil(rows + " rows", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.getAdapter().getItemCount() == rows;
            }
        });
        // Extra idle time after the count matches, so that the rows are laid out before tests read
        // or tap them.
        idleFor(Duration.ofSeconds(2));
    }

    /** The user taps a row's play button and, on mobile data, plays on; the row's player is returned. */
    private static BBT_VideoView play(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        click(row.findViewById(R.id.iv_play));
        click(withText(row, "继续播放"));
        idleFor(Duration.ofSeconds(1));
        return row.findViewById(R.id.video_player);
    }

    /** Older videos of the department, so that it has two pages of ten; removed again by the caller. */
    private static List<JsonObject> moreVideos(int count) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // Each extra video copies the seeded v0001 row, which gives it the same department,
            // and then gets its own vid, name and an older upload time.
            JsonObject row = Backend.store().find("videos", "vid", "v0001").deepCopy();
            row.addProperty("vid", "vm" + i);
            row.addProperty("videoName", "往期课程" + i);
            row.addProperty("uploadTime", String.valueOf(1600000000000L + i));
            rows.add(Backend.store().insert("videos", row));
        }
        return rows;
    }

    @Test
    public void departmentsVideosPageOnPullUpReloadOnPullDownAndPlayInline() {
        startBackend();
        // Nine extras plus the three seeded videos make 12: a first page of 10 and a second page
        // of 2.
        List<JsonObject> extra = moreVideos(9);
        try {
            SeeMoreVideoActivity activity = seeMore(home()).get();
            View screen = activity.getWindow().getDecorView();
            RecyclerView list = rows(activity);
            waitForRows(list, 10);
            assertNotNull(withText(screen, "心内科"));
            assertNotNull(withText(list, "高血压用药选择"));
            long newest = 0;
            // The newest uploadTime in the department should be formatted on row 0, which shows
            // that the list is sorted newest first.
            for (JsonObject video : Backend.store().where("videos", "deptCode", "1001")) {
                newest = Math.max(newest, video.get("uploadTime").getAsLong());
            }
            ItemClassicPartBinding first = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
            assertEquals(AppUtils.formatRelativeTime(newest), first.timeView.getText().toString());

            assertTrue(play(list, 0).isPlaying());

            // the refresh layout around the list (which sits in its state view's frame)
            View page = (View) list.getParent().getParent();
            // Two upward drags on the refresh layout bring in the second page, for 12 rows, and
            // then the "no more data" footer.
            drag(page, -20000);
            drag(page, -600);
            waitForRows(list, 12);
            waitForText(screen, "没有更多数据了");

            list.scrollToPosition(0);
            idleFor(Duration.ofSeconds(1));
            // Pulling down from the top reloads the first page, so the list drops back to 10 rows.
            drag(page, 600);
            waitForRows(list, 10);
        } finally {
            Backend.store().table("videos").removeAll(extra);
        }
    }

    @Test
    public void onlyOneRowPlaysAndARowScrolledAwayStops() {
        RecyclerView list = rows(seeMore(home()).get());
        waitForRows(list, 3);
        BBT_VideoView second = play(list, 1);
        // Starting row 0 stops row 1, so at most one row plays.
        BBT_VideoView first = play(list, 0);
        assertTrue(first.isPlaying());
        assertFalse(second.isPlaying());

        // Scrolling row 0 off screen detaches its player and stops it.
        drag(list, -2000);
        assertFalse(first.isAttachedToWindow());
        assertFalse(first.isPlaying());
    }

    @Test
    public void leavingPausesAndReturningResumesUnlessTheUserPaused() {
        ActivityController<SeeMoreVideoActivity> controller = seeMore(home());
        RecyclerView list = rows(controller.get());
        waitForRows(list, 3);
        BBT_VideoView player = play(list, 0);

        // Pausing the activity stops the player, and resuming restarts it because the user had not
        // paused it.
        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume();
        assertTrue(player.isPlaying());

        // After the user's own pause, an activity pause and resume leaves the video paused.
        click(player.findViewById(R.id.iv_pause));
        controller.pause();
        controller.resume();
        assertFalse(player.isPlaying());
    }

    @Test
    public void failedFirstLoadShowsItsMessageAndRetriesAndNoVideosSaySo() {
        View home = home();
        SeeMoreVideoActivity activity;
        // With the backend stopped, the first load fails and shows its network message. The
        // finally block restarts the backend so that the retry and later steps reach it.
        Backend.stop();
        try {
            activity = seeMore(home).get();
            waitForText(activity.getWindow().getDecorView(), "网络连接失败，请检查网络设置");
        } finally {
            startBackend();
        }
        // Tapping the retry container loads the department's three videos.
        click((View) withText(activity.getWindow().getDecorView(), "点击重试").getParent());
        waitForRows(rows(activity), 3);

        List<JsonObject> videos = Backend.store().where("videos", "deptCode", "1001");
        // With the department's videos removed, a new screen shows "该科室暂无视频". The videos are added
        // back in finally.
        Backend.store().table("videos").removeAll(videos);
        try {
            SeeMoreVideoActivity empty = seeMore(home).get();
            waitForText(empty.getWindow().getDecorView(), "该科室暂无视频");
        } finally {
            Backend.store().table("videos").addAll(videos);
        }
    }
}
