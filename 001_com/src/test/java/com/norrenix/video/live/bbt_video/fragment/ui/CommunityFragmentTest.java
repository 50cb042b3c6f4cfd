/*
 * Checks the community tab's title strip and pager: two pages that start on 推荐, and switching
 * pages by a tap on a title or by a swipe. The title of the shown page is the bold one.
 */
package com.norrenix.video.live.bbt_video.fragment.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {

    @Test
    public void stripShowsFollowAndRecommendAndTapOrSwipeSwitchesPages() {
        MainActivity main = launchToMain();
        click(main.binding.secondTab);
        View strip = main.findViewById(R.id.indicator);
        ViewPager pager = main.findViewById(R.id.view_pager);

        assertEquals(2, pager.getAdapter().getCount());
        // The strip opens on index 1, 推荐, not on the first page.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(bold(withText(strip, "推荐")));
        assertFalse(bold(withText(strip, "关注")));

        click(withText(strip, "关注"));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(bold(withText(strip, "关注")));

        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(bold(withText(strip, "推荐")));
        assertFalse(bold(withText(strip, "关注")));
    }

    /** A finger swipe from right to left across the view, as a user turns to the next page. */
    private static void swipeLeft(View view) {
        long start = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // Starts at 80% of the width. Ten moves of 6% bring the finger to 20%, and the up event at
        // 220 ms is also at 20%, a fast 60% swipe to the left.
        float x = view.getWidth() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, MotionEvent.ACTION_MOVE,
                    x - view.getWidth() * 0.06f * i, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP,
                x - view.getWidth() * 0.6f, y, 0));
        // Waits one second so the page-turn animation finishes before the current item is read.
        idleFor(Duration.ofSeconds(1));
    }

    private static boolean bold(View title) {
        Typeface typeface = ((TextView) title).getTypeface();
        // A null typeface counts as not bold.
        return typeface != null && typeface.getStyle() == Typeface.BOLD;
    }
}
