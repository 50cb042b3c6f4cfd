/*
 * Holds one history row as the server sent it, with read-only getters, plus a checked flag that
 * only the client sets.
 */
package com.norrenix.video.live.bbt_video.personal.history.info;

/**
 * One watched article (type "0") or video (type "1") of the history list, parsed by field name
 * from the server's JSON. checked is the row's selection in edit mode and is not sent.
 */
public class WatchHistory {
    private String id;
    private String watchId;
    /**
     * Kept as text, so callers compare "0" and "1" as strings.
     */
    private String type;
    private String title;
    private String url;
    /**
     * Time and counts stay as the server's strings; nothing here parses them.
     */
    private String watchTime;
    private String commentNumber;
    private String collectNumber;
    /**
     * transient, so serializers that skip transient fields neither read nor write it; a parsed row
     * starts unchecked.
     */
    private transient boolean checked;

    public String getId() {
        return id;
    }

    public String getWatchId() {
        return watchId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public String getCollectNumber() {
        return collectNumber;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
