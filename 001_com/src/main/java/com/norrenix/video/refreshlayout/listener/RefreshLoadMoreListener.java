package com.norrenix.video.refreshlayout.listener;

/**
 * Both callbacks of BBT_RefreshLayout in one.
 */
public interface RefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
