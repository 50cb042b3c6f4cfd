/*
 * Drives the app's uncaught-exception handling end to end by throwing from a worker thread and
 * then checking each effect. The process is marked killed, a toast is posted to the main looper, a
 * crash log is written under the cache folder, and the log reaches the backend's crashLogs table.
 * Upload counting lives in PreferenceHelper as a count plus the time of the last upload. The
 * second test seeds those two preferences to check that a day's limit blocks an upload and that a
 * day later the count starts again.
 */
package app.thread;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.PHONE;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.PreferenceHelper;
import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Throwing on a fresh thread sends the exception to the default uncaught-exception handler
     * instead of to JUnit. The handler runs on that dying thread, so join returns only after it
     * has returned, and the kill can be checked straight away.
     */
    private static void crash(final String message) throws InterruptedException {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException(message);
            }
        });
        worker.start();
        worker.join();
    }

    @Test
    public void aCrashIsLoggedToldUploadedAndEndsTheProcess() throws Exception {
        login(launchToMain(), PHONE, PASSWORD);
        // A live list of the backend table, so rows the upload adds later show up in it; every row
        // from index before onward belongs to this test.
        final List<JsonObject> logs = Backend.store().table("crashLogs");
        final int before = logs.size();
        // Kills recorded by earlier tests in the same JVM are cleared, so wasKilled reflects only
        // this crash.
        ShadowProcess.clearKilledProcesses();

        crash("测试崩溃");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The toast is posted to the main looper, so it exists only once the looper has been
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("很抱歉，程序出现异常即将退出！", ShadowToast.getTextOfLatestToast());
        String log = new String(Files.readAllBytes(new File(app.getCacheDir(), "log/crash.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.startsWith("Exception time:"));
        assertTrue(log, log.contains("版本:1.0\n系统: "));
        assertTrue(log, log.contains("java.lang.IllegalStateException: 测试崩溃"));

        // The upload runs in the background, and its end shows as the stored count reaching 1,
        // counted from this test's fresh preferences.
        waitUntil("the upload", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return PreferenceHelper.getUploadTimes(app) == 1;
            }
        });
        // The first row added after the crash is this upload, and it must carry the signed-in
        // user's uid and username.
        JsonObject uploaded = logs.get(before);
        assertEquals("10001", Store.str(uploaded, "uid"));
        assertEquals("demo", Store.str(uploaded, "username"));
    }

    @Test
    public void aFourthCrashOfTheDayUploadsNothingAndANewDayCountsFromZero() throws Exception {
        startBackend();
        launchToMain();
        final List<JsonObject> logs = Backend.store().table("crashLogs");
        final int before = logs.size();
        // Three uploads are recorded for today, the count at which the next crash must upload
        // nothing.
        PreferenceHelper.setUploadLastTime(app, System.currentTimeMillis());
        PreferenceHelper.setUploadTimes(app, 3);

        crash("第四次");
        // A skipped upload leaves nothing to wait for, so a fixed pause gives any background
        // upload time to appear before the test checks that none did.
        Thread.sleep(500);
        assertEquals(before, logs.size());
        assertEquals(3, PreferenceHelper.getUploadTimes(app));

        // Moving the last upload a full day back makes the next crash the first of a new day, so
        // the count goes from 3 to 1 and one row is added.
        PreferenceHelper.setUploadLastTime(app, System.currentTimeMillis() - 24 * 3600 * 1000L);
        crash("次日");
        waitUntil("the upload", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return PreferenceHelper.getUploadTimes(app) == 1;
            }
        });
        assertEquals(before + 1, logs.size());
    }
}
