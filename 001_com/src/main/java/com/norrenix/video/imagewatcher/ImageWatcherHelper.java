/*
 * Builds a full-screen overlay once and reuses it. prepare creates a black, clickable FrameLayout
 * holding a ViewPager and the optional other view, and adds it hidden inside the activity's
 * content frame. show fills the shared uri list, sets a fresh adapter, reports the start page to
 * listeners and reveals the overlay; reset, called from the back callback or an image tap, hides
 * it and empties the list. Pager events go to every listener from addOnPageChangeListener, and
 * pages load through the supplied Loader. setOtherView only takes effect before the first prepare
 * or show, since prepare builds the views only once.
 */
package com.norrenix.video.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer laid over an activity: a black pager with one page per image, loaded
 * through a Loader, and an optional view on top (such as a download button). A tap on an image or
 * the back key closes it.
 */
public class ImageWatcherHelper {

    private final FragmentActivity activity;
    private final Loader loader;
    /**
     * The images currently shown. The adapter reads it by position, and getUri lets a listener map
     * a page index back to its image.
     */
    private final List<Uri> uris = new ArrayList<>();
    /**
     * Listeners added after prepare still receive events, because the forwarding listener walks
     * this list on each event.
     */
    private final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private View otherView;
    private FrameLayout watcherView;
    private ViewPager viewPager;

    /**
     * Starts disabled so the back key behaves normally while the viewer is closed. show enables it
     * and reset disables it.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            reset();
        }
    };

    private ImageWatcherHelper(FragmentActivity activity, Loader loader) {
        this.activity = activity;
        this.loader = loader;
        // Registered with the activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        activity.getOnBackPressedDispatcher().addCallback(activity, backCallback);
    }

    public static ImageWatcherHelper with(FragmentActivity activity, Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /**
     * A view shown above the images while the viewer is open.
     */
    public ImageWatcherHelper setOtherView(View otherView) {
        this.otherView = otherView;
        return this;
    }

    public ImageWatcherHelper addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
        return this;
    }

    /**
     * Builds the viewer and lays it, hidden, over the activity's content.
     */
    public void prepare() {
        // Builds the views only once; later calls, including the one inside show, return here.
        if (watcherView != null) {
            return;
        }
        watcherView = new FrameLayout(activity);
        watcherView.setBackgroundColor(Color.BLACK);
        // Clickable so taps on the black background are consumed instead of reaching the views
        // beneath it.
        watcherView.setClickable(true);
        viewPager = new ViewPager(activity);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (ViewPager.OnPageChangeListener listener : pageChangeListeners) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (ViewPager.OnPageChangeListener listener : pageChangeListeners) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener listener : pageChangeListeners) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        watcherView.addView(viewPager, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (otherView != null) {
            watcherView.addView(otherView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // Stays hidden until show.
        watcherView.setVisibility(View.GONE);
        // BaseActivity gives the content id to its vertical page layout; the viewer goes over it,
        // into the frame that holds it.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content).getParent();
        content.addView(watcherView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Opens the viewer on the image at position.
     */
    public void show(List<Uri> images, int position) {
        // prepare does nothing after its first call, so show works whether or not prepare was
        // called before.
        prepare();
        uris.clear();
        uris.addAll(images);
        // A new adapter makes the pager drop the previous pages and build pages for the new list.
        viewPager.setAdapter(new ImagePagerAdapter());
        // Jumps without scrolling; for example, show(list, 3) opens directly on the fourth image.
        viewPager.setCurrentItem(position, false);
        // The pager reports no selection for the page it opens on.
        for (ViewPager.OnPageChangeListener listener : pageChangeListeners) {
            listener.onPageSelected(position);
        }
        watcherView.setVisibility(View.VISIBLE);
        // Raises the overlay above any siblings added to the frame after prepare.
        watcherView.bringToFront();
        backCallback.setEnabled(true);
    }

    /**
     * Closes the viewer and drops its images.
     */
    public void reset() {
        backCallback.setEnabled(false);
        // reset may be called before prepare, when there is nothing to hide.
        if (watcherView != null) {
            watcherView.setVisibility(View.GONE);
            // Clearing the adapter removes the page views.
            viewPager.setAdapter(null);
        }
        uris.clear();
    }

    /**
     * The image at position of those shown last, or null.
     */
    public Uri getUri(int position) {
        // Out-of-range positions, including any position after reset, return null instead of
        // throwing.
        return position >= 0 && position < uris.size() ? uris.get(position) : null;
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView, which destroyItem removes again.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on any image closes the whole viewer, not just that page.
                    reset();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The callback sets the drawable on this page's ImageView whenever the Loader answers,
            // with the error drawable on failure.
            loader.load(container.getContext(), uris.get(position), new LoadCallback() {
                @Override
                public void onResourceReady(Drawable resource) {
                    imageView.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    imageView.setImageDrawable(errorDrawable);
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Loads the pictures the viewer shows.
     */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback callback);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadFailed(Drawable errorDrawable);
    }
}
