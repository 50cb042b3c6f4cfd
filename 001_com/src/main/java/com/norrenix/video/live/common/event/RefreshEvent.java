/*
 * Carries an int code that stays 0 when the empty constructor is used, so a subscriber can tell a
 * plain refresh from a coded one.
 */
package com.norrenix.video.live.common.event;

/**
 * EventBus event asking screens to refresh. Posted without a code after a skin change, and with
 * a code when a list must reload (7: an audit was handled).
 */
public class RefreshEvent {
    private int code;

    public RefreshEvent() {
    }

    public RefreshEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
