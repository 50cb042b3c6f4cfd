/*
 * Robolectric tests of the JPush message receiver, fed by broadcasts shaped like the push
 * service's. push wraps a JSON string of extras into the EXTRA payload, sends it and idles the
 * main looper so the receiver has run before assertions. An arrived notification lights the unread
 * dot and stores a notice flag. An opened notification routes by its keys to a screen, or to
 * LaunchActivity when no running task belongs to the app. tasks fakes those tasks through the
 * shadow ActivityManager and is reused by JPushReceiverTest.
 */
package com.norrenix.video.live.bbt_video.jpush;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.PHONE;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.login.ui.LaunchActivity;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.article.ui.CommentDetailActivity;
import com.norrenix.video.live.bbt_video.personal.info.NotificationInfo;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.core.PreferenceHelper;
import cn.jpush.android.service.JPushMessageReceiver;

@RunWith(RobolectricTestRunner.class)
public class BBT_JPushMessageReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPushLightsMinesDotAndTappingItOpensWhatItIsAbout() {
        MainActivity main = login(launchToMain(), PHONE, PASSWORD);
        View dot = main.findViewById(R.id.unread_dot);
        // A freshly logged-in user has no notice, so the dot starts hidden.
        assertEquals(View.GONE, dot.getVisibility());

        push("notification_arrived", "{\"tid\":\"4001\"}");
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertTrue(PreferenceHelper.hasNotice(app));

        // Putting the app's own package in the task list makes an opened notification start its
        // target screen directly.
        tasks(app.getPackageName());
        // tid with cid routes to the article detail, and both keys travel in the NotificationInfo
        // extra.
        push("notification_opened", "{\"tid\":\"4001\",\"cid\":\"7\"}");
        Intent article = next(ArticleDetailActivity.class);
        NotificationInfo info = article.getParcelableExtra("notificationInfo");
        assertEquals("4001", info.getTid());
        assertEquals("7", info.getCid());
    }

    @Test
    public void aTappedPushOpensTheScreenOfItsKeyOrTheLauncherWhenTheAppHasNoTask() {
        launchToMain();
        // The app's task is listed behind a launcher task, yet the screens below open directly, so
        // being present among the tasks is enough.
        tasks("com.android.launcher", app.getPackageName());

        // Both uid and tid are given, and the user screen opens, so uid takes precedence here.
        push("notification_opened", "{\"uid\":\"10003\",\"tid\":\"4001\"}");
        assertEquals("10003", next(UserInformationActivity.class).getStringExtra("uid"));
        // commentId with vid marks a video comment. The next push, with tid instead, must clear
        // that flag.
        push("notification_opened", "{\"commentId\":\"c9\",\"vid\":\"v0001\"}");
        Intent videoComment = next(CommentDetailActivity.class);
        assertEquals("c9", ((CommentsInfo) videoComment.getParcelableExtra("comment")).getId());
        assertTrue(videoComment.getBooleanExtra("is_video_comment", false));
        push("notification_opened", "{\"commentId\":\"c8\",\"tid\":\"4001\"}");
        assertFalse(next(CommentDetailActivity.class).getBooleanExtra("is_video_comment", true));
        push("notification_opened", "{\"vid\":\"v0002\"}");
        assertEquals("v0002", ((VInfo) next(PlayVideoActivity.class).getParcelableExtra("vInfo")).getVid());

        // With only a launcher task the app has no task, so the push goes to LaunchActivity,
        // carrying the NotificationInfo with the vid.
        tasks("com.android.launcher");
        push("notification_opened", "{\"vid\":\"v0002\"}");
        Intent launcher = next(LaunchActivity.class);
        assertEquals("v0002", ((NotificationInfo) launcher.getParcelableExtra("notificationInfo")).getVid());
    }

    @Test
    public void customMessagesAndTheRegistrationIdAreBroadcastAgain() {
        Intent message = new Intent(JPushMessageReceiver.ACTION);
        message.setPackage(app.getPackageName());
        message.putExtra(JPushMessageReceiver.EXTRA_EVENT, "message");
        message.putExtra("cn.jpush.android.MESSAGE", "hello");
        app.sendBroadcast(message);
        Intent register = new Intent(JPushMessageReceiver.ACTION);
        register.setPackage(app.getPackageName());
        register.putExtra(JPushMessageReceiver.EXTRA_EVENT, JPushMessageReceiver.EVENT_REGISTER);
        register.putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, "rid-1");
        app.sendBroadcast(register);
        // One idle after both sends lets the receiver handle both before the broadcast log is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> rebroadcast = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.jiguang.demo.message".equals(sent.getAction())) {
                // Each rebroadcast is summarised as msg=… or rid=…, depending on which extra it
                // has, so a failing assertion prints them all.
                rebroadcast.add(sent.hasExtra("msg") ? "msg=" + sent.getStringExtra("msg") : "rid=" + sent.getStringExtra("rid"));
            }
        }
        assertTrue(rebroadcast.toString(), rebroadcast.contains("msg=hello"));
        assertTrue(rebroadcast.toString(), rebroadcast.contains("rid=rid-1"));
    }

    /** A notification event from the push service (the JPush stand-in's broadcast) with these extras. */
    private void push(String event, String extras) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION);
        intent.setPackage(app.getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_EVENT, event);
        // The payload is a JSON object whose single field holds the extras JSON as a quoted
        // string.
        intent.putExtra("cn.jpush.android.EXTRA", "{\"androidNotification extras key\":" + JSONObject.quote(extras) + "}");
        app.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast and runs its receiver before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's running tasks, the front one first, each named by the package of its top activity. */
    static void tasks(String... packages) {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        for (String pkg : packages) {
            // Each fake task sets only topActivity, named from the package, and the list keeps the
            // given order with the front task first.
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = new ComponentName(pkg, pkg + ".MainActivity");
            tasks.add(task);
        }
        Context app = RuntimeEnvironment.getApplication();
        // The shadow's task list is replaced wholesale, so each call drops the tasks of the
        // previous one.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }
}
