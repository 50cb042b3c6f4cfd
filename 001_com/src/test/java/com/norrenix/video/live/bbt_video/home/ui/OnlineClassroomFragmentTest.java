/*
 * Robolectric tests of the home screen's online-classroom list: a banner header of live rooms
 * followed by department rows. The list is paged by pull-up and reloaded by pull-down.
 * homeClassroom finds the page, and waitForRows polls the adapter count, then idles so the rows
 * bind before they are read. When logged out, a tap on a video or on the banner opens
 * LoginActivity with a to_login_type extra. Signing in after a banner tap goes on to LiveActivity
 * with that room's extras.
 */
package com.norrenix.video.live.bbt_video.home.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.drag;
import static com.norrenix.video.live.AppTestSupport.homeClassroom;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.PHONE;
import static com.norrenix.video.live.AppTestSupport.signIn;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.waitForStart;
import static com.norrenix.video.live.AppTestSupport.waitForText;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.live.ui.LiveActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.widget.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import model.PlayModel;

@RunWith(RobolectricTestRunner.class)
public class OnlineClassroomFragmentTest {

    /** The pages of the live-room banner, the list's header. */
    private static ViewPager bannerPages(RecyclerView list) {
        // The header at position 0 holds the Banner as its first child, and the Banner holds its
        // ViewPager first, so this reaches into that exact nesting.
        Banner banner = (Banner) ((ViewGroup) list.getLayoutManager().findViewByPosition(0)).getChildAt(0);
        return (ViewPager) banner.getChildAt(0);
    }

    private static void waitForRows(final RecyclerView list, final int rows) {
        waitUntil(rows + " rows", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.getAdapter().getItemCount() == rows;
            }
        });
        // The two-second idle after the count matches gives the rows and the banner time to bind
        // before the test inspects them.
        idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void showsLiveBannerAndDepartmentsPagesOnPullUpAndReloadsOnPullDown() {
        startBackend();
        MainActivity main = launchToMain();
        View page = homeClassroom(main);
        RecyclerView list = page.findViewById(R.id.recycler_view);

        // the banner header and the first 10 of the 12 seeded departments
        waitForRows(list, 11);
        assertEquals(2, bannerPages(list).getAdapter().getCount());
        assertNotNull(withText(list, "心内科"));
        assertNotNull(withText(list, "高血压用药选择"));

        drag(list, -4000);
        // Thirteen rows means one pull-up appended the last two of the twelve departments after
        // the header, and the footer then shows the end-of-data text.
        waitForRows(list, 13);
        assertNotNull(withText(page, "没有更多数据了"));

        // Scrolling back to the top makes the next drag a pull-down refresh, and the idle lets the
        // scroll settle first.
        list.scrollToPosition(0);
        idleFor(Duration.ofSeconds(1));
        drag(page, 600);
        // The reload resets to the first page, so the count drops back to eleven, and the footer
        // shows its pull-up hint again.
        waitForRows(list, 11);
        assertNotNull(withText(page, "上拉加载更多"));
    }

    @Test
    public void failedLoadShowsTheErrorWhoseRetryLoadsAgain() {
        View page;
        // The backend is down only for the first load and is restarted in finally, so the retry
        // hits a running backend and a failure doesn't leave it stopped.
        Backend.stop();
        try {
            page = homeClassroom(launchToMain());
            waitForText(page, "网络连接失败，请检查网络设置");
        } finally {
            startBackend();
        }
        // As in the shop test, the retry tap goes to the parent of the retry text.
        click((View) withText(page, "点击重试").getParent());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitForRows(list, 11);
        assertTrue(list.isShown());
    }

    @Test
    public void loggedOutTapOnVideoOrBannerOpensLogin() {
        startBackend();
        MainActivity main = launchToMain();
        RecyclerView list = homeClassroom(main).findViewById(R.id.recycler_view);
        waitForRows(list, 11);

        click((View) withText(list, "高血压用药选择").getParent());
        Intent login = next(LoginActivity.class);
        // The two logged-out taps differ in their to_login_type extra, and the video tap also
        // passes the tapped row's VInfo.
        assertEquals(262, login.getIntExtra("to_login_type", 0));
        assertEquals("v0014", ((VInfo) login.getParcelableExtra("vInfo")).getVid());

        click(bannerPages(list).getChildAt(0));
        assertEquals(263, next(LoginActivity.class).getIntExtra("to_login_type", 0));
    }

    @Test
    public void loggedOutBannerTapThenPasswordLoginEntersTheRoom() {
        startBackend();
        RecyclerView list = homeClassroom(launchToMain()).findViewById(R.id.recycler_view);
        waitForRows(list, 11);

        click(bannerPages(list).getChildAt(0));
        signIn(started(LoginActivity.class), PHONE, PASSWORD);
        // After the password login the app must go on to the live room of the tapped banner page,
        // as an audience member.
        Intent room = waitForStart(LiveActivity.class);
        assertEquals(PlayModel.AUDIENCE, room.getIntExtra("role", 0));
        assertEquals("880002", room.getStringExtra("channelId"));
        assertEquals("10003", room.getStringExtra("publishId"));
        assertEquals("骨科手术直播", room.getStringExtra("roomName"));
    }
}
