/*
 * Shows that GlideImageView.loadUrl starts a Glide request only while its activity is alive. A
 * started request leaves Glide's custom-target tag on the view, so the tag is present on the view
 * loaded before callActivityOnDestroy and absent from the one loaded after it.
 */
package com.norrenix.video.apputils.glide;

import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.test.platform.app.InstrumentationRegistry;

import com.norrenix.video.live.bbt_video.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlideImageViewTest {

    @Test
    public void aViewOfADestroyedScreenStartsNoLoad() {
        MainActivity main = launchToMain();
        GlideImageView shown = new GlideImageView(main);
        GlideImageView gone = new GlideImageView(main);
        shown.loadUrl("http://media.example/files/cover1.png", true);
        assertNotNull(shown.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        gone.loadUrl("http://media.example/files/cover1.png", true);
        assertNull(gone.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }
}
