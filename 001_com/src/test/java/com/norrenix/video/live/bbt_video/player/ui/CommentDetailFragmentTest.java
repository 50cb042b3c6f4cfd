/*
 * Drives the player's comment-detail view end to end under Robolectric against the in-process
 * backend. Each test seeds a comment with replies into the backend store, opens PlayVideoActivity,
 * and works the CommentDetailFragment through its RecyclerView. Helpers find the added fragment in
 * the activity's fragment manager, wait until the adapter holds a given row count, scroll rows
 * into view to read their reply text, and pick items from long-press popup menus. The detail list
 * puts the comment itself at row 0, so row counts are written as 1 plus the number of replies.
 * Seeded rows are removed in finally blocks because the tests share one backend store, and
 * leftovers would change other tests' comment lists.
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
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitForText;
import static com.norrenix.video.live.AppTestSupport.waitForToast;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrenix.video.live.AppTestSupport.PostedMessages;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.report.ui.ReportActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;

import org.greenrobot.eventbus.EventBus;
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

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class CommentDetailFragmentTest {

    /**
     * Runs before each test and gives both sample URLs ShadowMediaPlayer media info: a 60000 ms
     * duration and a 100 ms preparation delay, so the player can prepare them.
     */
    @Before
    public void media() {
        for (String url : new String[]{"http://media.example/files/video1.mp4", "http://media.example/files/video2.mp4"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 100));
        }
    }

    @Test
    public void replyCountOpensTheCommentOverTheDetailFiveAPageAndAReplyReloadsIt() {
        startBackend();
        // Seven replies means the first page of five leaves two for the load-more step;
        // rows.get(0) is the comment and rows.get(1) to rows.get(7) are 回复01 to 回复07.
        List<JsonObject> rows = commentWithReplies("有回复的视频评论", 7);
        // Registered before the app launches so every post in the flow is counted, and
        // unregistered in finally so the counter does not outlive this test.
        PostedMessages events = new PostedMessages();
        EventBus.getDefault().register(events);
        try {
            MainActivity main = launchToMain();
            login(main, PHONE, PASSWORD);
            PlayVideoActivity play = openVideo(main);
            View screen = play.getWindow().getDecorView();
            waitForText(screen, "有回复的视频评论");

            // Tapping the reply count opens the detail; 1 + 5 rows is the comment plus the first
            // page, which ends at 回复05 because replies come oldest first.
            click(withText(screen, "共7条回复"));
            RecyclerView list = detailList(play);
            waitForRows(list, 1 + 5);
            assertEquals("回复05", lastRow(list));
            // Pulling the load-more layout up by 400 asks for the next page, which adds the last
            // two replies: 1 + 7 rows, ending at 回复07.
            drag(refreshLayout(list), -400);
            waitForRows(list, 1 + 7);
            assertEquals("回复07", lastRow(list));

            // Replying to row 7 addresses 回复07's author, so the dialog hint names 王医生.
            click(replyText(list, 7));
            View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertEquals("回复 王医生:", ((EditText) input.findViewById(R.id.comment_edit_text)).getHint().toString());
            type(input.findViewById(R.id.comment_edit_text), "视频里的回复");
            click(input.findViewById(R.id.submit_button));
            waitForToast("评论成功");
            // The stored reply must carry the video, the top comment's id as cid and the tapped
            // reply's id as rid, which ties it to 回复07 and not to the comment.
            JsonObject sent = Backend.store().find("comments", "commentContent", "视频里的回复");
            assertEquals("v0014", Store.str(sent, "vid"));
            assertEquals(Store.str(rows.get(0), "id"), Store.str(sent, "cid"));
            assertEquals(Store.str(rows.get(7), "id"), Store.str(sent, "rid"));
            // The detail is looked up again on every poll; the reload shows when the new reply
            // appears as the last row, with the same addressee prefix the hint had.
            waitUntil("the replies to reload", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return lastRow(detailList(play)).equals("回复 王医生: 视频里的回复");
                }
            });
            // Over the whole flow, PostedMessages must have counted exactly one post for 5.
            assertEquals(1, events.count(5));

            // back does nothing while the player shows its controls; a tap on the video hides them
            tap(play.findViewById(R.id.video_frame));
            // With the controls hidden, back closes the detail, and the video page's own comment
            // list is visible again.
            play.onBackPressed();
            idleFor(Duration.ofSeconds(1));
            assertFalse(shownDetail(play));
            assertTrue(withText(screen, "有回复的视频评论").isShown());
        } finally {
            EventBus.getDefault().unregister(events);
            // Removes the seeded rows and also the reply the test posted, found by its text
            // because the test never holds that row.
            Backend.store().table("comments").removeAll(rows);
            Backend.store().table("comments").removeAll(Backend.store().where("comments", "commentContent", "视频里的回复"));
        }
    }

    @Test
    public void longPressReportsTheCommentOrAReplyAndALoggedOutReplyAsksToLogIn() {
        startBackend();
        // One reply, so the detail shows 1 + 1 rows.
        List<JsonObject> rows = commentWithReplies("长按的视频评论", 1);
        try {
            launchToMain();
            // logged out, the player is reached with a video known by the screen that opened it
            VInfo video = new VInfo();
            video.setVid("v0014");
            // Built directly with a VInfo that holds only the vid, so no login happens and the
            // later reply runs logged out.
            PlayVideoActivity play = shown(Robolectric.buildActivity(PlayVideoActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class).putExtra("vInfo", video)).setup().get());
            View screen = play.getWindow().getDecorView();
            waitForText(screen, "长按的视频评论");
            click(withText(screen, "长按的视频评论"));
            RecyclerView list = detailList(play);
            waitForRows(list, 1 + 1);

            // Each target reports with its own type and id: the comment's text gives "1001" with
            // the comment id, and the reply below gives "1002" with the reply id.
            menu(play, withText(list, "长按的视频评论"), "举报");
            Intent report = next(ReportActivity.class);
            assertEquals("1001", report.getStringExtra("reportType"));
            assertEquals(Store.str(rows.get(0), "id"), report.getStringExtra("reportId"));
            menu(play, replyText(list, 1), "举报");
            report = next(ReportActivity.class);
            assertEquals("1002", report.getStringExtra("reportType"));
            assertEquals(Store.str(rows.get(1), "id"), report.getStringExtra("reportId"));

            // Still logged out, the reply dialog opens, but submitting is refused with a toast and
            // opens LoginActivity with to_login_type 257.
            click(replyText(list, 1));
            View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            type(input.findViewById(R.id.comment_edit_text), "没登录的回复");
            click(input.findViewById(R.id.submit_button));
            assertEquals("请先登录", toastText());
            assertEquals(257, next(LoginActivity.class).getIntExtra("to_login_type", 0));
        } finally {
            Backend.store().table("comments").removeAll(rows);
        }
    }

    /** The video 高血压用药选择 from the Home tab, as a signed-in user opens it. */
    private static PlayVideoActivity openVideo(MainActivity main) {
        // The title's parent row is clicked rather than the text itself.
        View home = homeClassroom(main);
        waitForText(home, "高血压用药选择");
        click((View) withText(home, "高血压用药选择").getParent());
        PlayVideoActivity play = shown(started(PlayVideoActivity.class));
        // on mobile data the player asks first; the user plays on
        waitForText(play.getWindow().getDecorView(), "继续播放");
        click(withText(play.getWindow().getDecorView(), "继续播放"));
        return play;
    }

    /** A comment of 李医生 on the video with replies of 王医生 (回复01 ..), oldest first; the comment comes first. */
    private static List<JsonObject> commentWithReplies(String text, int replies) {
        List<JsonObject> rows = new ArrayList<>();
        // the comment heads the video's list (newest first); its replies are older than any new one
        rows.add(row("0", "0", "10002", "10003", text, 4000000000000L));
        // Replies are dated 100 s before now plus i ms, so they keep the order 回复01, 回复02 and so
        // on, and a reply posted during the test is later than all of them.
        long time = System.currentTimeMillis() - 100000;
        for (int i = 1; i <= replies; i++) {
            // cid is the top comment's store id and rid is "0"; the format pads to two digits, so
            // i = 7 gives 回复07, the text the assertions compare.
            rows.add(row(Store.str(rows.get(0), "id"), "0", "10003", "10002", "回复" + String.format("%02d", i), time + i));
        }
        return rows;
    }

    /**
     * Builds a comments row on video v0014 with every field as a string, the time included in ms,
     * and inserts it. The returned object is kept so finally blocks can remove exactly these rows.
     */
    private static JsonObject row(String cid, String rid, String uid, String targetUid, String text, long time) {
        JsonObject row = new JsonObject();
        row.addProperty("vid", "v0014");
        row.addProperty("cid", cid);
        row.addProperty("rid", rid);
        row.addProperty("uid", uid);
        row.addProperty("targetUid", targetUid);
        row.addProperty("commentContent", text);
        row.addProperty("commentTime", String.valueOf(time));
        row.addProperty("loveNumber", "0");
        return Backend.store().insert("comments", row);
    }

    /**
     * Returns the first CommentDetailFragment that is still added, or null when no detail is open;
     * isAdded skips fragments that are listed but already removed.
     */
    private static CommentDetailFragment detail(PlayVideoActivity play) {
        for (Fragment f : play.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentDetailFragment && f.isAdded()) {
                return (CommentDetailFragment) f;
            }
        }
        return null;
    }

    /**
     * True only when the fragment exists, has a view and that view is on screen, so a closed
     * detail gives false rather than an exception.
     */
    private static boolean shownDetail(PlayVideoActivity play) {
        CommentDetailFragment detail = detail(play);
        return detail != null && detail.getView() != null && detail.getView().isShown();
    }

    /**
     * Fails with "no comment detail" when no detail is open, instead of a bare
     * NullPointerException on getView.
     */
    private static RecyclerView detailList(PlayVideoActivity play) {
        CommentDetailFragment detail = detail(play);
        assertNotNull("no comment detail", detail);
        return detail.getView().findViewById(R.id.comment_detail_recycler_view);
    }

    /**
     * Waits for an exact count, so a list that grows past it never matches; the extra 100 ms lets
     * the new rows lay out before the caller reads them.
     */
    private static void waitForRows(final RecyclerView list, final int rows) {
        waitUntil(rows + " rows", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.getAdapter().getItemCount() == rows;
            }
        });
        idleFor(Duration.ofMillis(100));
    }

    /** A single tap in the middle of the view. */
    private static void tap(View view) {
        // Down and up at the view's centre, in its own coordinates, 50 ms apart, so the gesture
        // reads as a single tap; the 500 ms idle gives the controls time to hide before back is
        // pressed.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(Duration.ofMillis(500));
    }

    /** The pull-to-load layout around the list. */
    private static View refreshLayout(View list) {
        // Climbs one parent at a time to the nearest enclosing BBT_RefreshLayout, the view the
        // load-more drag has to reach.
        View view = list;
        while (!(view instanceof com.norrenix.video.refreshlayout.BBT_RefreshLayout)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The reply text view of a row, scrolled into view as a user does. */
    private static View replyText(RecyclerView list, int position) {
        // A RecyclerView binds only rows near the screen, so the row is scrolled to first and
        // given 100 ms; a row that still has no holder gives null.
        list.scrollToPosition(position);
        idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView.findViewById(R.id.reply_content_text);
    }

    /** The reply text of the list's last row. */
    private static String lastRow(RecyclerView list) {
        // The last adapter position, for example 7 when there are 1 + 7 rows; an unbound row gives
        // "" so a polling wait simply tries again.
        View text = replyText(list, list.getAdapter().getItemCount() - 1);
        return text == null ? "" : text(text);
    }

    /** Long-presses the text and picks the action of the menu that pops up. */
    private static void menu(PlayVideoActivity play, View text, String action) {
        // After the long press, the action is taken from the latest popup window recorded by the
        // application's shadow, which is the menu that press opened.
        text.performLongClick();
        idleFor(Duration.ofMillis(200));
        View window = shadowOf(play.getApplication()).getLatestPopupWindow().getContentView();
        click(withText(window, action));
    }
}
