/*
 * Runs a picture carousel on a ViewPager it builds itself, with a dot row and a counter drawn over
 * it. Setters only store options; start rebuilds every page through the inner adapter, jumps to
 * the first page and arms the turnPage runnable on the main-thread handler, which re-posts itself
 * after each delay. onPageSelected keeps the indicator in step, attaching and detaching resume and
 * cancel the timer, and release stops it and empties the pages. Each page's view and picture come
 * from the ImageLoader, so setImageLoader must be called before start.
 */
package com.norrenix.video.live.widget.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norrenix.video.live.widget.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import banner.OnBannerClickListener;

/**
 * Picture carousel: one page per image, turning to the next every delay time while autoplay is
 * on, with dots (or a "2/5" counter) at the bottom. A tap on a page reports its position.
 */
public class Banner extends FrameLayout {
    /** Dots under the pages. */
    public static final int CIRCLE_INDICATOR = 1;
    /** "current/total" at the bottom right. */
    public static final int NUM_INDICATOR = 2;

    private final ViewPager viewPager;
    private final LinearLayout dotsLayout;
    private final TextView numberText;
    /**
     * The banner's own copy of the picture sources; each element is handed as-is to the loader.
     */
    private final List<Object> images = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoader imageLoader;
    private OnBannerClickListener listener;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private int bannerStyle = CIRCLE_INDICATOR;
    private int indicatorWidth;
    private int indicatorHeight;
    /**
     * Set by start and cleared by release; autoplay runs only while it is true, so attaching alone
     * never starts the timer.
     */
    private boolean started;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // Wraps past the end: with 3 images on page 2, (2 + 1) % 3 = 0. Re-posting keeps
                // the pages turning until fewer than two images remain.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // Without a loader the adapter reports no pages at all.
            return imageLoader == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View page = imageLoader.createImageView(container.getContext());
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(container.getContext(), images.get(position), page);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is captured when the page is made, so the listener receives
                        // that page's index.
                        listener.onBannerClick(position);
                    }
                }
            });
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages, so a
            // new image list shows even at unchanged positions.
            return POSITION_NONE;
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Dots default to 6dp square, e.g. 18px at density 3.
        indicatorWidth = (int) (6 * density);
        indicatorHeight = (int) (6 * density);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(pagerAdapter);
        // The pager is added first so that the dots and counter, added later, draw above it.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotsLayout = new LinearLayout(context);
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = (int) (8 * density);
        addView(dotsLayout, dotsParams);
        numberText = new TextView(context);
        numberText.setTextColor(0xFFFFFFFF);
        numberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        numberText.setPadding((int) (8 * density), (int) (2 * density), (int) (8 * density), (int) (2 * density));
        GradientDrawable numberBackground = new GradientDrawable();
        numberBackground.setColor(0x66000000);
        numberBackground.setCornerRadius(10 * density);
        numberText.setBackground(numberBackground);
        LayoutParams numberParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT);
        numberParams.setMargins(0, 0, (int) (12 * density), (int) (10 * density));
        addView(numberText, numberParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots and counter on the page shown after a swipe or an autoplay turn.
                showIndicator(position);
            }
        });
    }

    /**
     * Time each page stays, in ms.
     */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /**
     * Size of a dot, in px.
     */
    public Banner setIndicatorWidth(int width) {
        // Takes effect only when the dot row is rebuilt, which showIndicator does only when the
        // image count changes.
        indicatorWidth = width;
        return this;
    }

    public Banner setIndicatorHeight(int height) {
        indicatorHeight = height;
        return this;
    }

    /**
     * CIRCLE_INDICATOR or NUM_INDICATOR.
     */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images.clear();
        // Copies the list, so later changes to the caller's list are not seen, and the pages
        // change only after start. A null list throws NullPointerException from addAll.
        this.images.addAll(images);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void setBannerHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // No layout params exist before the view has a parent or has been inflated, and in that
        // case the height is not set.
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    /**
     * Shows the pages from the first one and starts autoplay.
     */
    public Banner start() {
        started = true;
        // Rebuilds all pages from the current images and loader.
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        // Called directly because onPageSelected does not fire when the pager already sits on page
        // 0.
        showIndicator(0);
        startAutoPlay();
        return this;
    }

    /**
     * Replaces the pictures and starts again from the first.
     */
    public void updateImages(List<?> images) {
        setImages(images);
        start();
    }

    /**
     * Stops autoplay and drops the pages.
     */
    public void release() {
        started = false;
        // Clearing started as well keeps a later attach from restarting the timer.
        handler.removeCallbacks(turnPage);
        images.clear();
        pagerAdapter.notifyDataSetChanged();
    }

    private void startAutoPlay() {
        // Removing first leaves at most one pending turnPage, so repeated start calls do not speed
        // up paging.
        handler.removeCallbacks(turnPage);
        // All four conditions must hold; a banner that is not yet attached starts autoplay from
        // onAttachedToWindow instead.
        if (started && autoPlay && images.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(turnPage, delayTime);
        }
    }

    private void showIndicator(int position) {
        int count = images.size();
        numberText.setVisibility(bannerStyle == NUM_INDICATOR && count > 0 ? VISIBLE : GONE);
        // Shown 1-based: position 1 of 5 reads 2/5.
        numberText.setText((position + 1) + "/" + count);
        // A single picture gets no dots.
        dotsLayout.setVisibility(bannerStyle == CIRCLE_INDICATOR && count > 1 ? VISIBLE : GONE);
        if (dotsLayout.getChildCount() != count) {
            dotsLayout.removeAllViews();
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
                // Half a width on each side puts one dot width between dots, e.g. 18px dots sit
                // 18px apart.
                params.leftMargin = indicatorWidth / 2;
                params.rightMargin = indicatorWidth / 2;
                dotsLayout.addView(dot, params);
            }
        }
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Every dot is recolored on each call: the current one opaque white, the rest
            // translucent.
            dot.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            dotsLayout.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops page turns while off screen; reattaching resumes them through startAutoPlay if the
        // banner is still started.
        handler.removeCallbacks(turnPage);
    }
}
