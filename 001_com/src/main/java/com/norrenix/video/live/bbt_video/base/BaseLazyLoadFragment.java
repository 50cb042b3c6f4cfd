/*
 * Tracks first and later visibility through onHiddenChanged, for show and hide transactions, and
 * through setUserVisibleHint, for pager adapters. It calls loadData at most once, and only after
 * the view exists and the fragment has been shown at least once. Subclasses get hooks for first
 * and repeated hide and show.
 */
package com.norrenix.video.live.bbt_video.base;

import com.norrenix.video.skinlibrary.base.SkinBaseFragment;

public abstract class BaseLazyLoadFragment extends SkinBaseFragment {
    /**
     * Set to false by the first show from either callback. lazyLoadIfReady waits for that.
     */
    protected boolean isFirstVisible = true;
    protected boolean isFirstHidden = true;

    protected boolean isDataLoaded = false;
    protected boolean isViewCreated = false; // 用于确认视图是否初始化完成

    /**
     * Example: a visible hint arrives before the view exists, so onFirstVisible finds
     * isViewCreated false and skips. Later onCreateView sets it and calls this method, and
     * loadData runs. isDataLoaded then blocks any repeat.
     */
    protected final void lazyLoadIfReady() {
        if (isViewCreated && !isFirstVisible && !isDataLoaded) {
            loadData();
            isDataLoaded = true;
        }
    }

    protected abstract void loadData();

    /**
     * No-op by default. Subclasses may override it to react to the first hide.
     */
    protected void onFirstHidden() {

    }

    protected void onFirstVisible() {
        lazyLoadIfReady();
    }

    protected void onHiddenAgain() {

    }

    /**
     * Also retries the load, in case the view was not ready at the first show.
     */
    protected void onVisibleAgain() {
        lazyLoadIfReady();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 当 Fragment 的可见性发生变化时，onHiddenChanged 会被调用
        if (hidden) {
            // 当 Fragment 被隐藏时，hidden 为 true ;当 Fragment 被显示时，hidden 为 false
            if (isFirstHidden) {
                isFirstHidden = false;
                onFirstHidden();
            } else {
                onHiddenAgain();
            }
        } else {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstVisible();
            } else {
                onVisibleAgain();
            }
        }
    }

    /**
     * For pager adapters that report visibility through this hint. It follows the same first and
     * repeat split as onHiddenChanged, so either callback can trigger the first show.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstVisible();
            } else {
                onVisibleAgain();
            }
        } else {
            if (isFirstHidden) {
                isFirstHidden = false;
                onFirstHidden();
            } else {
                onHiddenAgain();
            }
        }
    }

}
