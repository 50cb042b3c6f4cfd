/*
 * An overlay frame that pins a download button to the bottom-right corner and, when the button is
 * tapped, passes the view and the pager's selected page to a registered listener. It acts as a
 * ViewPager page-change listener. It tracks the selected page and the latest scroll offset, and it
 * drops taps while the pager sits between two pages.
 */
package com.norrenix.video.imagewatcher.decoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.norrenix.video.imagewatcher.ImageWatcherHelper;
import com.norrenix.video.imagewatcher.R;

import app.timeutil.DensityUtil;

public class DecorationLayout extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Pixel offset from the last onPageScrolled callback. It is zero only when the pager rests
     * exactly on a page, and onClick requires that before it acts.
     */
    private int scrollOffset;
    private int currentPage;

    private View downloadView;
    private OnDownloadListener downloadListener;

    public DecorationLayout(Context context){
        this(context, null);
    }

    public DecorationLayout(Context context, AttributeSet attrs){
        super(context, attrs);

        // Inflating with this view as root adds the layout's children straight into this frame and
        // returns the frame itself, so the cast holds.
        FrameLayout root=(FrameLayout)LayoutInflater.from(context).inflate(R.layout.layout_watcher_decoration, this);

        View downloadView=root.findViewById(R.id.vDownload);
        // Copying the inflated params keeps the button's width and height while gravity and
        // margins are replaced.
        LayoutParams downloadViewParams=new LayoutParams(downloadView.getLayoutParams());
        downloadViewParams.gravity=Gravity.BOTTOM|Gravity.RIGHT;
        // The bottom margin adds the navigation bar height to the same inset used on the right, so
        // the button stays clear of that bar.
        downloadViewParams.setMargins(0, 0
                , DensityUtil.dp2px(context, 5.0F)
                , DensityUtil.dp2px(context, 5.0F) + DensityUtil.getNavigationBarHeight(context));
        downloadView.setLayoutParams(downloadViewParams);
        downloadView.setOnClickListener(this);

        this.downloadView=downloadView;
    }

    public void bindImageWatcher(ImageWatcherHelper iwHelper) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollOffset = positionOffsetPixels;
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void onClick(View v) {
        // A nonzero offset means a swipe is under way, and currentPage could still name the page
        // being left, so the tap is dropped.
        if (scrollOffset != 0) {
            return;
        }

        if (v.getId() == R.id.vDownload) {
            int position = currentPage;
            // With no listener set, a tap on the download button has no effect.
            if (downloadListener != null) {
                downloadListener.onDownload(v, position);
            }
        }
    }

    public void setOnPicDownloadListener(OnDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public interface OnDownloadListener {
        void onDownload(View view, int position);
    }
}
