/*
 * Checks how the app's network layer reacts to connectivity changes made through the support
 * helper. Losing the network keeps the session token. When the network returns, the stored user is
 * signed in again and receives a new token from the test backend. A connectivity broadcast that
 * finds no active network leaves the recorded state untouched.
 */
package app.network;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.PHONE;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.network;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.norrenix.video.apputils.network.APN;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import app.core.PreferenceHelper;
import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static NetworkInfo connected(int type) {
        // A connected, available network info of the given type, built by the shadow's factory.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    @After
    public void mobileAgain() {
        // the app's network state lives in the process, which the following tests share
        network(connected(ConnectivityManager.TYPE_MOBILE));
    }

    @Test
    public void aLostNetworkThatComesBackSignsTheStoredUserInAgain() {
        login(launchToMain(), PHONE, PASSWORD);
        final String token = PreferenceHelper.getToken(app);

        // null stands for no network: the APN reads NO_NETWORK, while the stored token stays as it
        // was.
        network(null);
        assertEquals(APN.NO_NETWORK, NetworkUtils.getApn());
        assertEquals(token, PreferenceHelper.getToken(app));

        // The sign-in that follows reconnecting runs in the background, hence the wait instead of
        // an immediate check.
        network(connected(ConnectivityManager.TYPE_WIFI));
        assertEquals(APN.WIFI, NetworkUtils.getApn());
        waitUntil("the new session", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !token.equals(PreferenceHelper.getToken(app));
            }
        });
        // The new token is the one the test backend now holds for user 10001.
        assertEquals(Store.str(Backend.store().user("10001"), "token"), PreferenceHelper.getToken(app));
    }

    @Test
    public void aBroadcastWithoutTheNetworkChangesNothing() throws InterruptedException {
        launchToMain();
        // Wi-Fi is recorded first, so there is a known state to keep.
        network(connected(ConnectivityManager.TYPE_WIFI));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The broadcast below then arrives while the connectivity service reports no active
        // network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the receiver; the sleep leaves time for any background follow-up before the
        // state is read.
        Thread.sleep(500);
        // Still Wi-Fi, with network info present: a broadcast that finds no network is not
        // recorded as a loss.
        assertEquals(APN.WIFI, NetworkUtils.getApn());
        assertNotEquals(null, NetworkUtils.getNetworkInfo());
    }
}
