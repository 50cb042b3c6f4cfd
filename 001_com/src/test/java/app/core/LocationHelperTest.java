/*
 * Drives the process-wide LocationHelper against Robolectric's shadow location manager. It checks
 * which provider the helper listens to, which fix it reports and when it stops. Each test starts
 * from a stopped helper with both providers disabled and permissions granted. It then enables
 * providers, seeds last-known fixes, and either launches the main screen or calls getLastLocation
 * directly. The shadow's listener lists show what was requested.
 */
package app.core;

import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.norrenix.video.live.bbt_video.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLocationManager locations =
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));

    /**
     * Builds a fix for the given provider; only the latitude tells fixes apart, and all fixes
     * share one longitude.
     */
    private static Location fix(String provider, double latitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(113.3);
        return location;
    }

    @Before
    public void noHelperRunning() {
        // the process-wide helper of an earlier test's main screen is stopped, as that screen's close does
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationHelper.getInstance(app).stopLocationUpdates();
        // Both providers start disabled, so each test turns on only what it needs.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    }

    @Test
    public void theMainScreenFollowsGpsKeepsTheLastFixAndStopsOnClose() {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location known = fix(LocationManager.GPS_PROVIDER, 23.1);
        // Seeded before launch, so the helper's first read on the main screen finds this exact
        // object.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, known);

        MainActivity main = launchToMain();
        LocationHelper helper = LocationHelper.getInstance(app);
        // assertSame shows the helper hands back the manager's own last-known object.
        assertSame(known, helper.getLastLocation());
        // With GPS available, only GPS is followed: it has one listener and the network provider
        // has none, even though that provider is enabled too.
        assertEquals(1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        assertTrue(locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());

        locations.simulateLocation(fix(LocationManager.GPS_PROVIDER, 23.2));
        // The simulated update reaches the helper through the main looper, so the looper is idled
        // before the stored fix is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The newer fix at 23.2 has replaced the seeded 23.1.
        assertEquals(23.2, helper.getLastLocation().getLatitude(), 0);

        // Destroying the main screen removes every listener on every provider.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void withoutPermissionOrProviderNothingIsRequestedAndNetworkServesWithoutGps() {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 23.1));
        // With permissions denied, getLastLocation gives null and registers nothing, even though
        // GPS is enabled and has a fix.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        assertNull(LocationHelper.getInstance(app).getLastLocation());
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Stopping resets the shared helper, so the next getLastLocation decides again from the
        // current permissions and providers.
        LocationHelper.getInstance(app).stopLocationUpdates();
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Permission alone is not enough: with GPS disabled and the network provider off, nothing
        // is returned or requested.
        assertNull(LocationHelper.getInstance(app).getLastLocation());
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        LocationHelper.getInstance(app).stopLocationUpdates();
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location network = fix(LocationManager.NETWORK_PROVIDER, 22.5);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);
        // With GPS disabled the network provider serves instead: its seeded fix comes back and one
        // listener is registered on it.
        assertSame(network, LocationHelper.getInstance(app).getLastLocation());
        assertEquals(1, locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
        // Stopped at the end so that no listener carries over into the next test.
        LocationHelper.getInstance(app).stopLocationUpdates();
    }
}
