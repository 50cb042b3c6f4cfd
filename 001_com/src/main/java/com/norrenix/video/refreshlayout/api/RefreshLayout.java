package com.norrenix.video.refreshlayout.api;

/**
 * The refresh container as its listeners receive it (BBT_RefreshLayout).
 */
public interface RefreshLayout {
}
