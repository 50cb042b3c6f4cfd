/*
 * Drives MainActivity after AppTestSupport.launchToMain has taken the app to it. It checks that
 * each bottom tab moves the ViewPager and the selection highlight and builds its page fragment
 * with a view. It checks that the first back press only warns and the second finishes the
 * activity. It also checks that posting LoginEvent codes on the default EventBus restarts
 * LaunchActivity for some codes and leaves the main screen alone for another.
 */
package com.norrenix.video.live.bbt_video;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.wasStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.norrenix.video.live.bbt_video.fragment.ui.CommunityFragment;
import com.norrenix.video.live.bbt_video.fragment.ui.HomeFragment;
import com.norrenix.video.live.bbt_video.fragment.ui.MineFragment;
import com.norrenix.video.live.bbt_video.fragment.ui.ShopFragment;
import com.norrenix.video.live.bbt_video.login.ui.LaunchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import event.LoginEvent;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchPagesAndMoveTheHighlight() {
        MainActivity main = launchToMain();
        // Parallel arrays: pages[i] is the fragment class expected behind tabs[i].
        Class<?>[] pages = {HomeFragment.class, CommunityFragment.class, ShopFragment.class, MineFragment.class};
        android.view.View[] tabs = {main.binding.firstTab, main.binding.secondTab, main.binding.thirdTab, main.binding.fourthTab};
        // Walks the tabs from the last to the first. After each click, exactly the clicked tab
        // must be selected and every other tab must not be.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(tabs[i]);
            assertEquals(i, main.binding.viewPager.getCurrentItem());
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(i == j, tabs[j].isSelected());
            }
            // Relies on the fragment manager listing the four pages in tab order, so index i is
            // the page of tab i.
            Fragment page = main.getSupportFragmentManager().getFragments().get(i);
            assertEquals(pages[i], page.getClass());
            // A null view would mean the page fragment was created but never inflated.
            assertNotNull(page.getView());
        }
    }

    @Test
    public void backOnceWarnsAndBackTwiceExits() {
        MainActivity main = launchToMain();
        // Calls onKeyDown directly with a back-key down event. The first call must only show the
        // warning toast and leave the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second back press, with no time advanced in between, must finish the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void expiredBannedOrUnregisteredSessionBringsTheLauncherBack() {
        MainActivity main = launchToMain();
        // The three codes named by the test are posted one after another on the same screen. Each
        // one must start LaunchActivity.
        for (int code : new int[]{7, 0, 8}) {
            EventBus.getDefault().post(new LoginEvent(code));
            // Idles the main looper so anything the post queued there runs before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("code " + code, wasStarted(LaunchActivity.class));
        }
        // Code 1 is the contrast case: it must neither start the launcher nor finish the main
        // screen.
        EventBus.getDefault().post(new LoginEvent(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wasStarted(LaunchActivity.class));
        assertFalse(main.isFinishing());
    }
}
