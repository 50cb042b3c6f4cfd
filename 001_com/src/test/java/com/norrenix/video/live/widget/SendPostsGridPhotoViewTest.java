/*
 * Checks the photo grid in its empty state: it must already hold four children, a click on the
 * first must reach the add listener with that same child as the argument, and the count of photos
 * still allowed must be eight.
 */
package com.norrenix.video.live.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SendPostsGridPhotoViewTest {

    @Test
    public void anEmptyGridOffersItsAddButtonInAFourCellRow() {
        SendPostsGridPhotoView grid = new SendPostsGridPhotoView(RuntimeEnvironment.getApplication(), null);
        final List<View> asked = new ArrayList<>();
        grid.setOnAddPhotoListener(new SendPostsGridPhotoView.OnAddPhotoListener() {
            @Override
            public void onAddPhoto(View v) {
                asked.add(v);
            }
        });
        assertEquals(4, grid.getChildCount());
        grid.getChildAt(0).performClick();
        assertEquals(1, asked.size());
        assertEquals(grid.getChildAt(0), asked.get(0));
        assertEquals(8, grid.getRemainAmount());
    }
}
