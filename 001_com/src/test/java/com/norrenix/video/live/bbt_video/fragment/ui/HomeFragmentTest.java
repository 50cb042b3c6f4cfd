/*
 * Checks that the home tab shows one titled page, 在线课堂, backed by a visible
 * OnlineClassroomFragment, after the user returns to it from another tab.
 */
package com.norrenix.video.live.bbt_video.fragment.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.home.ui.OnlineClassroomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeTabShowsTheTitleStripOverTheOnlineClassroom() {
        startBackend();
        MainActivity main = launchToMain();
        // Visits the fourth tab and then taps the first, so the home tab is reached by a tap.
        click(main.binding.fourthTab);
        click(main.binding.firstTab);

        assertNotNull(withText(main.findViewById(R.id.home_indicator), "在线课堂"));
        ViewPager pages = main.findViewById(R.id.home_view_pager);
        assertEquals(1, pages.getAdapter().getCount());
        // The cast fails the test if the only page is not an OnlineClassroomFragment.
        OnlineClassroomFragment page = (OnlineClassroomFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        assertTrue(page.isVisible());
    }
}
