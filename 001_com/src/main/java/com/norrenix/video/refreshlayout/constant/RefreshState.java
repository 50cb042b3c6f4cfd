/*
 * Lists the phases that a pull-down refresh and a pull-up load pass through.
 */
package com.norrenix.video.refreshlayout.constant;

/**
 * States of BBT_RefreshLayout.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
