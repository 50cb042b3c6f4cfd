/*
 * Starts TestActivity directly and checks that its BBT_VideoView starts playing after its resume
 * button is tapped, with the media backend simulated by Robolectric's ShadowMediaPlayer.
 */
package com.norrenix.video.live.bbt_video;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.shown;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertTrue;

import com.norrenix.video.live.R;
import com.norrenix.video.videoplayer.player.BBT_VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void playsItsSample() {
        // Registers the sample's data source with the shadow player. The source then reports a
        // 52000 ms duration and finishes preparing 100 ms after it is asked to.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.w3.org/2010/05/sintel/trailer.mp4"),
                new ShadowMediaPlayer.MediaInfo(52000, 100));
        // No screen opens it: it is started as the system starts a declared activity.
        TestActivity test = shown(Robolectric.buildActivity(TestActivity.class).setup().get());
        BBT_VideoView player = test.findViewById(R.id.test_video_view);

        // Taps the player's button labelled 继续播放.
        click(withText(player, "继续播放"));
        // One second of idle time covers the 100 ms preparation delay, so the player can reach the
        // playing state before the assertion.
        idleFor(Duration.ofSeconds(1));
        assertTrue(player.isPlaying());
    }
}
