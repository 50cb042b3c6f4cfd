/*
 * Callbacks a host implements for the feedback category and type pickers.
 */
package com.norrenix.video.live.bbt_video.personal.feedback.info;

public interface OnSelectFeedbackListener {
    void getCategory();
    void onSelectCategory(FeedbackCategory category);
    void onSelectType(int type);
}
