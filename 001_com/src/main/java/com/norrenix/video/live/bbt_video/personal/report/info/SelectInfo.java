/*
 * Pairs a fixed title, set once in the constructor, with a selection flag that setSelected
 * changes.
 */
package com.norrenix.video.live.bbt_video.personal.report.info;

/**
 * One choice of a single-choice list (report reasons, log-off reasons, rejection reasons).
 */
public class SelectInfo {
    private String title;
    private boolean selected;

    public SelectInfo(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Nothing here clears the other choices; keeping a single selection is up to the list that
     * holds them.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
