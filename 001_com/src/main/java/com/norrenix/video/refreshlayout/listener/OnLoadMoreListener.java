/*
 * Callback through which a listener learns that more items should be loaded.
 */
package com.norrenix.video.refreshlayout.listener;

import androidx.annotation.NonNull;

import com.norrenix.video.refreshlayout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /**
     * The user pulled up or the list reached its end; finish with finishLoadMore.
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
