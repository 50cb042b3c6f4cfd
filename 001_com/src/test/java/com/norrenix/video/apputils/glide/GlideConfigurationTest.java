/*
 * Checks the app's Glide setup from the outside, after the Shop tab has shown a goods picture. The
 * bitmap pool and memory cache must each be 1.2 times the size that Glide's own calculator gives
 * for two screens. The disk cache must be 50 MB, live in image_manager_disk_cache under the
 * external cache folder, and already hold files. The private cache fields are read through
 * ReflectionHelpers, so the test depends on Glide's internal field names.
 */
package com.norrenix.video.apputils.glide;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GlideConfigurationTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void listPicturesGoThroughCachesSizedByTheModuleAndKeptOnExternalStorage() {
        startBackend();
        MainActivity main = launchToMain();
        click(main.binding.thirdTab);
        // Fragment index 2 is the page the third tab shows.
        final RecyclerView goods = main.getSupportFragmentManager().getFragments().get(2).getView()
                .findViewById(R.id.shop_goods_list);
        waitUntil("a goods picture", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                GlideImageView image = goods.getChildCount() == 0 ? null : image(goods.getChildAt(0));
                // A drawable other than the one getLayerDrawable returns means a picture was set
                // on the view, so it went through the caches.
                return image != null && image.getDrawable() != image.getLayerDrawable();
            }
        });

        Glide glide = Glide.get(app);
        MemorySizeCalculator sizes = new MemorySizeCalculator.Builder(app).setMemoryCacheScreens(2).build();
        // Truncating to int before widening to long matches the configured size in whole bytes.
        assertEquals((long) (int) (1.2 * sizes.getBitmapPoolSize()), glide.getBitmapPool().getMaxSize());
        // Glide keeps its memory cache in a private field, so reflection reads it.
        MemoryCache memory = ReflectionHelpers.getField(glide, "memoryCache");
        assertEquals((long) (int) (1.2 * sizes.getMemoryCacheSize()), memory.getMaxSize());
        // The engine's disk cache provider hands out the cache instance whose size and folder are
        // checked below.
        Object disk = ReflectionHelpers.callInstanceMethod(
                ReflectionHelpers.getField(ReflectionHelpers.getField(glide, "engine"), "diskCacheProvider"), "getDiskCache");
        assertEquals(50L * 1024 * 1024, (long) (Long) ReflectionHelpers.getField(disk, "maxSize"));
        // on external storage (Glide was built at the process's first start, with that start's folders)
        File kept = ReflectionHelpers.getField(disk, "directory");
        assertEquals("image_manager_disk_cache", kept.getName());
        assertEquals(app.getExternalCacheDir().getName(), kept.getParentFile().getName());
        // More than one entry in the folder shows that loaded pictures were written to disk.
        assertTrue(kept.list().length > 1);
    }

    /**
     * A depth-first search for the first GlideImageView inside a list row.
     */
    private static GlideImageView image(View view) {
        if (view instanceof GlideImageView) {
            return (GlideImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GlideImageView found = image(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
