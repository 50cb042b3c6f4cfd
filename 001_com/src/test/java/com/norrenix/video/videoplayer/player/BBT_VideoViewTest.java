/*
 * Plays a video inside the first row of the see-more list, driving the player through its own
 * controls on Robolectric's media player. Each test registers media info for the row's URL before
 * rowPlayer() walks from the app's start to that row, and play() gets past the mobile-data prompt.
 * The tests cover pause and resume, full screen with a seeking swipe and a back press that leaves
 * full screen rather than the page, the replay button at the end, and the error toast from both a
 * player error and a lost network. setNetwork() changes connectivity and waits until the app's own
 * network check agrees.
 */
package com.norrenix.video.videoplayer.player;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.homeClassroom;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.shown;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.waitForText;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.apputils.network.NetworkMonitorReceiver;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.player.ui.SeeMoreVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.network.NetworkUtils;

@RunWith(RobolectricTestRunner.class)
public class BBT_VideoViewTest {
    /** The video of the first "see more" row (v0014). */
    private static final String VIDEO = "http://media.example/files/video2.mp4";

    /**
     * Set by rowPlayer() and read by the tests for the requested orientation and the back press.
     */
    private SeeMoreVideoActivity activity;

    @Before
    public void media() {
        // Robolectric's media player needs media info for each source it is given; this registers
        // the first file as 60 s long and ready 100 ms after preparing starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/files/video1.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 100));
    }

    /** From the app's start: Home, "see more" of its first department, and the first row's player. */
    private BBT_VideoView rowPlayer() {
        startBackend();
        View home = homeClassroom(launchToMain());
        waitForText(home, "心内科");
        click(home.findViewById(R.id.tv_comment_there_reply));
        // The click only records the intent, so the activity is built by hand from the intent
        // next() hands back.
        activity = shown(Robolectric.buildActivity(SeeMoreVideoActivity.class, next(SeeMoreVideoActivity.class)).setup().get());
        final RecyclerView list = activity.findViewById(R.id.see_more_video_list);
        // Rows are bound only after the list has loaded, so the holder for position 0 is polled
        // until it exists.
        waitUntil("the rows", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.findViewHolderForAdapterPosition(0) != null;
            }
        });
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_player);
    }

    /** The user taps play and, asked about mobile data, plays on. */
    private static void play(BBT_VideoView player) {
        click(player.findViewById(R.id.iv_play));
        assertNotNull(withText(player, "播放将消耗流量，是否继续?"));
        click(withText(player, "继续播放"));
        // Half a second covers the 100 ms preparation delay that each test registers.
        idleFor(Duration.ofMillis(500));
    }

    /** A finger drag across the view, from the given point by dx, dy. */
    private static void swipe(View view, float x, float y, float dx, float dy) {
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 30 ms apart, each a tenth of the way, so the drag reads as steady movement and
        // the release comes 330 ms after the press.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 30, MotionEvent.ACTION_MOVE,
                    x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 330, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idleFor(Duration.ofMillis(500));
    }

    @Test
    public void playsPausesGoesFullScreenWhereASwipeSeeksAndComesBack() {
        // A 60-second video, so the half-width swipe below should land at 30 s or later.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 100));
        BBT_VideoView player = rowPlayer();
        play(player);
        assertTrue(player.isPlaying());

        click(player.findViewById(R.id.iv_pause));
        assertFalse(player.isPlaying());
        click(player.findViewById(R.id.iv_pause));
        assertTrue(player.isPlaying());

        click(player.findViewById(R.id.iv_fullscreen));
        // Full screen must turn the activity landscape and give the controller the whole content
        // width, which the swipe below relies on.
        assertEquals(2, player.getPlayMode());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        View controller = player.getVideoController();
        assertEquals(activity.findViewById(android.R.id.content).getWidth(), controller.getWidth());
        // a sideways swipe over half the width moves on by half the video
        swipe(controller, controller.getWidth() / 4f, controller.getHeight() / 2f, controller.getWidth() / 2f, 0);
        assertTrue(player.getCurrentPosition() >= 30000);

        // The player must take the back press to leave full screen, so the page stays open and
        // playback keeps running.
        activity.onBackPressed();
        assertEquals(1, player.getPlayMode());
        assertFalse(activity.isFinishing());
        assertTrue(player.isPlaying());
    }

    @Test
    public void theEndOffersReplay() {
        // Only 3 s long, so four seconds of idle time run it to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(3000, 100));
        BBT_VideoView player = rowPlayer();
        play(player);
        idleFor(Duration.ofSeconds(4));
        assertTrue(player.isCompleted());
        View replay = player.findViewById(R.id.iv_replay);
        assertTrue(replay.isShown());

        click(replay);
        idleFor(Duration.ofMillis(500));
        assertTrue(player.isPlaying());
    }

    @Test
    public void anEngineErrorOrNoNetworkEndsPlaybackWithAToast() {
        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(60000, 100);
        // The player reports an error one second into playback; the test then expects playback
        // stopped, play state 0 and an error toast.
        broken.scheduleErrorAtOffset(1000, 1, -1004);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), broken);
        BBT_VideoView player = rowPlayer();
        play(player);
        idleFor(Duration.ofSeconds(2));
        assertFalse(player.isPlaying());
        assertEquals(0, player.getPlayState());
        assertEquals("播放出错，请稍后重试", toastText());

        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so the finally block can put it back even when an assertion
        // fails.
        NetworkInfo mobile = connectivity.getActiveNetworkInfo();
        setNetwork(null);
        try {
            click(player.findViewById(R.id.iv_play));
            assertEquals("网络连接失败，请检查网络设置", toastText());
            assertFalse(player.isPlaying());
        } finally {
            setNetwork(mobile);
        }
    }

    /** The device's network changes (null: none left) and the system tells the app. */
    private static void setNetwork(final NetworkInfo network) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        // For null the broadcast still needs a network info, so a disconnected mobile one
        // describes the loss.
        NetworkInfo changed = network != null ? network : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED);
        // The broadcast is handed to the app's receiver itself: the app registers it once per process,
        // and Robolectric gives each test a new application.
        new NetworkMonitorReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, changed));
        // Waiting until the app's own check matches lets the next step see the new state.
        waitUntil("the app to see the network", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return NetworkUtils.isConnected(RuntimeEnvironment.getApplication()) == (network != null);
            }
        });
    }
}
