/*
 * Checks ReleaseManager, a singleton that collects releasables and releases them on a later
 * main-looper turn. Registering twice releases once. Unregistering before that turn keeps the
 * resource. Register refuses to run off the main thread. Releases are recorded by name, so their
 * count and order can be asserted.
 */
package app.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReleaseManagerTest {
    private final List<String> released = new ArrayList<>();

    private ReleaseManager.Releasable releasable(final String name) {
        return new ReleaseManager.Releasable() {
            @Override
            public void release() {
                released.add(name);
            }
        };
    }

    @Test
    public void registeredResourcesAreReleasedOnceOnTheMainLoopUnlessTakenBack() {
        ReleaseManager manager = ReleaseManager.getInstance();
        ReleaseManager.Releasable player = releasable("player");
        ReleaseManager.Releasable surface = releasable("surface");
        manager.register(player);
        manager.register(surface);
        // Registering player a second time still leads to a single release.
        manager.register(player);
        manager.unregister(surface);
        // Nothing is released at registration; the release waits for the looper to run.
        assertTrue(released.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[player]", released.toString());

        // After its release the same object may be registered again, and it is released a second
        // time.
        manager.register(player);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[player, player]", released.toString());
    }

    @Test
    public void offTheMainThreadItRefuses() throws InterruptedException {
        final Throwable[] thrown = new Throwable[1];
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Called on a plain worker thread; the throwable is caught so the test thread
                    // can assert on it after join.
                    ReleaseManager.getInstance().register(releasable("player"));
                } catch (Throwable t) {
                    thrown[0] = t;
                }
            }
        });
        worker.start();
        worker.join();
        // The failure message shows what was thrown, or null when nothing was.
        assertTrue(String.valueOf(thrown[0]), thrown[0] instanceof IllegalStateException);
    }
}
