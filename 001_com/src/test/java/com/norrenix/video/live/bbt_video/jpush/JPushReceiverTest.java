/*
 * Robolectric test of the older NOTIFICATION_RECEIVED and NOTIFICATION_OPENED broadcasts.
 * broadcast sends the action, with the extras payload only when given, and idles the main looper.
 * A received notification stores a notice only when it has extras. An opened one starts nothing
 * without extras, and with a uid, tid or vid key it opens the user, article or video screen. The
 * app's package is made a running task first, so openings go straight to their screens.
 */
package com.norrenix.video.live.bbt_video.jpush;

import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.personal.info.NotificationInfo;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void legacyBroadcastsLightTheNoticeAndOpenByKeyButWithoutExtrasAreIgnored() {
        launchToMain();
        BBT_JPushMessageReceiverTest.tasks(app.getPackageName());

        broadcast("cn.jpush.android.intent.NOTIFICATION_RECEIVED", null);
        // A received broadcast without extras must not store a notice.
        assertFalse(PreferenceHelper.hasNotice(app));
        broadcast("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"vid\":\"v0001\"}");
        assertTrue(PreferenceHelper.hasNotice(app));

        // Draining every activity started so far means the null check below sees only what the
        // extra-less open would start.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start-up opened
        }
        broadcast("cn.jpush.android.intent.NOTIFICATION_OPENED", null);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Each opened broadcast carries one key, so the expected screen depends only on that key.
        broadcast("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"uid\":\"10002\"}");
        assertEquals("10002", next(UserInformationActivity.class).getStringExtra("uid"));
        broadcast("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"tid\":\"4003\"}");
        assertEquals("4003", ((NotificationInfo) next(ArticleDetailActivity.class).getParcelableExtra("notificationInfo")).getTid());
        broadcast("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"vid\":\"v0001\"}");
        assertEquals("v0001", ((VInfo) next(PlayVideoActivity.class).getParcelableExtra("vInfo")).getVid());
    }

    /** A broadcast of the older push service, with the notification's extras when given. */
    private void broadcast(String action, String extras) {
        Intent intent = new Intent(action);
        intent.setPackage(app.getPackageName());
        // With null extras the EXTRA key is left out entirely rather than sent empty, which is the
        // case the receiver must ignore.
        if (extras != null) {
            // The extras are wrapped the same way as in the newer receiver's test: a quoted JSON
            // string inside one field.
            intent.putExtra("cn.jpush.android.EXTRA", "{\"androidNotification extras key\":" + JSONObject.quote(extras) + "}");
        }
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
