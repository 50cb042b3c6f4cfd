/*
 * Hosts the page that ArticleFragmentFactory creates for index 4 directly in MainActivity's
 * content view. It checks that the page lists only the videos flagged for the index page, grouped
 * by department, under a two-page live banner.
 */
package com.norrenix.video.live.bbt_video.home.ui;

import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.widget.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import factory.ArticleFragmentFactory;

@RunWith(RobolectricTestRunner.class)
public class OperationLiveFragmentTest {

    @Test
    public void pageOfTheFactoryShowsTheIndexVideosUnderTheLiveBanner() {
        startBackend();
        MainActivity main = launchToMain();
        // No screen shows this page: it is hosted here as a pager shows the factory's pages.
        Fragment page = new ArticleFragmentFactory().createFragment(4, null);
        // commitNow attaches the fragment synchronously, so getView is non-null on the following
        // lines.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The page is marked user-visible, as a pager does when it shows the page.
        page.setUserVisibleHint(true);
        final RecyclerView list = page.getView().findViewById(R.id.operation_video_list);

        // the departments that have videos flagged for the index page, with only those videos
        waitUntil("the index videos", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The wait asks for exactly five items. The text checks then show that a flagged
                // video is present.
                return list.getAdapter().getItemCount() == 5;
            }
        });
        assertNotNull(withText(list, "心内科"));
        assertNotNull(withText(list, "心电图快速判读"));
        // This video appears in the classroom list, so its absence here shows that unflagged
        // videos are filtered out.
        assertNull(withText(list, "高血压用药选择"));
        Banner banner = page.getView().findViewById(R.id.operation_banner);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }
}
