/*
 * Keeps each user's slot inside the slots themselves: a slot's userId names its holder, and null
 * means the slot is free. get returns the slot that already holds the user or else claims the
 * first free one. remove and release free slots, and freeing a slot also hides it.
 */
package com.norrenix.live.rtcliveplayer.widget.video;

import java.util.List;

/**
 * Hands out link-mic slots to users: the slot a user already has, else a free one.
 */
public class LinkMicVideoManager {
    private final List<TCVideoView> videoViews;

    public LinkMicVideoManager(List<TCVideoView> videoViews, TCVideoView.TCVideoViewListener listener) {
        this.videoViews = videoViews;
        for (TCVideoView view : videoViews) {
            view.setListener(listener);
        }
    }

    /**
     * The user's slot; null when the user has none and every slot is taken.
     */
    public TCVideoView get(String userId) {
        TCVideoView free = null;
        for (TCVideoView view : videoViews) {
            // A slot that already holds the user wins, even when a free slot comes earlier in the
            // list.
            if (userId != null && userId.equals(view.getUserId())) {
                return view;
            }
            // Only the first free slot is remembered, so slots fill in list order.
            if (free == null && view.getUserId() == null) {
                free = view;
            }
        }
        // With a null userId the free slot is returned but stays free, because setUserId(null)
        // frees and hides it again.
        if (free != null) {
            free.setUserId(userId);
        }
        return free;
    }

    /**
     * Frees the user's slot.
     */
    public void remove(String userId) {
        // Frees every slot that holds this user, not only the first one found.
        for (TCVideoView view : videoViews) {
            if (userId != null && userId.equals(view.getUserId())) {
                view.setUserId(null);
            }
        }
    }

    public void release() {
        for (TCVideoView view : videoViews) {
            view.setUserId(null);
        }
    }
}
