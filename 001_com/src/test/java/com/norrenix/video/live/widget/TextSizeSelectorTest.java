/*
 * Lays the text size selector out at a known width and taps it at five places, expecting each
 * release to report the level of the nearest tick. Sizes are given in dp and scaled by the display
 * density, so the check holds at whatever density Robolectric runs with.
 */
package com.norrenix.video.live.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextSizeSelectorTest {

    @Test
    public void aReleaseChoosesTheLevelWhoseTickIsNearest() {
        TextSizeSelector selector = new TextSizeSelector(RuntimeEnvironment.getApplication(), null);
        final List<Integer> levels = new ArrayList<>();
        selector.setOnTextSizeLevelClickListener(new TextSizeSelector.OnTextSizeLevelClickListener() {
            @Override
            public void onTextSizeLevelClick(int level) {
                levels.add(level);
            }
        });
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // a track of 300 dp: ticks at 24, 124, 224 and 324 dp
        int width = Math.round(366 * density);
        selector.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.round(120 * density), View.MeasureSpec.EXACTLY));
        selector.layout(0, 0, width, Math.round(120 * density));
        // Traced: 10 dp is nearest 24 (level 0), 130 is nearest 124 (1), 220 is nearest 224 (2),
        // and 350 is nearest 324 (3); 180 lies 56 from 124 but 44 from 224, so it gives level 2.
        for (float dp : new float[]{10, 130, 220, 350, 180}) {
            long now = SystemClock.uptimeMillis();
            selector.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, dp * density, 70, 0));
            selector.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, dp * density, 70, 0));
        }
        assertEquals("[0, 1, 2, 3, 2]", levels.toString());
    }
}
