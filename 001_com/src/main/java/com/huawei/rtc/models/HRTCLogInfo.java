package com.huawei.rtc.models;

/**
 * class for logs
 */
public class HRTCLogInfo {
    /**
     * Enum of the levels of logs
     */
    public enum HRTCLogLevel {
        /* ERROR */
        HRTC_LOG_LEVEL_ERROR, /* warn */
        /**
         * Ordinals run from ERROR as 0 to DEBUG as 3; code that uses ordinal or compareTo depends
         * on this order.
         */
        HRTC_LOG_LEVEL_WARNING, /*Info */
        HRTC_LOG_LEVEL_INFO,  /* Debug */
        HRTC_LOG_LEVEL_DEBUG;
    }

    /**
     * Get the level of the logs
     * @return
     *   the level of the logs reported
     */
    public HRTCLogLevel getLevel() {
        // Both getters return null until the matching setter runs; the fields have no defaults.
        return level;
    }

    /**
     * Get the Message of the logs
     * @return
     *   The Message of the logs reported
     */
    public String  getMessage() {
        return message;
    }

    /**
     * Set the level of the logs reported
     * @param level
     *   The level log reported
     */
    public void setLevel(HRTCLogLevel level) {
        this.level = level;
    }

    /**
     * Set the Message of the logs reported
     * @param  message
     *    The message of the log
     */
    public void setMessage(String message) {
        this.message = message;
    }

    // members
    private HRTCLogLevel level;
    /* Message of the log */
    private String  message;

}
