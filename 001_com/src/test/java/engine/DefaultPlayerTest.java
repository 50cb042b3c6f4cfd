package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.list.ListUpdateListener;

/**
 * The built-in engine on the platform MediaPlayer (Robolectric's shadow plays the media).
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultPlayerTest {
    private static final String URL = "http://media.example/files/clip.mp4";

    private final List<String> events = new ArrayList<>();
    private final ListUpdateListener listener = new ListUpdateListener() {
        @Override
        public void onLoadingStarted() {
            events.add("prepared");
        }

        @Override
        public void onRefreshComplete() {
            events.add("complete");
        }

        @Override
        public void onItemRangeChanged(int width, int height) {
            events.add("size");
        }

        @Override
        public void onItemRangeInserted(int what, int extra) {
            events.add("info " + what);
        }

        @Override
        public void onItemRemoved(int what) {
            events.add("error");
        }
    };
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(URL), new HashMap<String, String>()),
                new ShadowMediaPlayer.MediaInfo(3000, 100));
    }

    private DefaultPlayer newPlayer() {
        DefaultPlayer player = new DefaultPlayer(app);
        player.setPlayerEventListener(listener);
        player.initPlayer();
        return player;
    }

    @Test
    public void preparedThenPlayingThenComplete() {
        DefaultPlayer player = newPlayer();
        player.setDataSource(URL, new HashMap<String, String>());
        player.prepareAsync();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertEquals(Arrays.asList("prepared", "info 3"), events);
        assertTrue(player.isPlaying());
        assertEquals(3000, player.getDuration());

        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("complete", events.get(events.size() - 1));
        player.release();
    }

    @Test
    public void unplayableSourceReportsOneError() {
        DefaultPlayer player = newPlayer();
        player.setDataSource("http://media.example/files/missing.mp4", new HashMap<String, String>());
        player.prepareAsync();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertEquals(Arrays.asList("error"), events);
        player.release();
    }
}
