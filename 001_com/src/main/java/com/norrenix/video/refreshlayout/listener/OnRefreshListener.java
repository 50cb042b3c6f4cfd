/*
 * Callback through which a listener learns that a refresh should start.
 */
package com.norrenix.video.refreshlayout.listener;

import androidx.annotation.NonNull;

import com.norrenix.video.refreshlayout.api.RefreshLayout;

public interface OnRefreshListener {
    /**
     * The user pulled down (or autoRefresh ran); finish with finishRefresh.
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
