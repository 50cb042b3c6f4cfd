/*
 * Checks how ScrollUtils finds a scrolling view in a view tree. It also checks what the horizontal
 * scroll checks answer for a point outside the view or for no view at all.
 */
package app.scroll;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollUtilsTest {

    @Test
    public void theFirstVisibleScrollingViewIsFoundDepthFirstAndAPointOutsideKeepsTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        LinearLayout hidden = new LinearLayout(context);
        // The hidden branch comes first and holds a RecyclerView, so a search that ignored
        // visibility would return that instead.
        hidden.setVisibility(View.GONE);
        hidden.addView(new RecyclerView(context));
        LinearLayout shown = new LinearLayout(context);
        ScrollView scroll = new ScrollView(context);
        shown.addView(scroll);
        root.addView(hidden);
        root.addView(shown);
        // The search skips the gone branch, descends into the visible LinearLayout, and finds the
        // ScrollView one level below.
        assertSame(scroll, ScrollUtils.findScrollableChild(root));

        // (-10, -10) lies outside the view, so the passed default true comes back.
        assertTrue(ScrollUtils.canScrollRight(scroll, -10, -10, true));
        // With a null view the default is returned as well.
        assertTrue(ScrollUtils.canScrollLeft(null, 0, 0, true));
    }
}
