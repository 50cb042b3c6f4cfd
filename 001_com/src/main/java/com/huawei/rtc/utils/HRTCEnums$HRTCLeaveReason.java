package com.huawei.rtc.utils;

/**
 * Enum of reasons for user to leaving room
 */
public enum HRTCEnums$HRTCLeaveReason {
    /* call leaveroom api */
    HRTC_LEAVE_REASON_USER_LEAVE_ROOM,
    /*  net work exception */
    HRTC_LEAVE_REASON_SERVER_ERROR,
    /*  reported breakdown */
    HRTC_LEAVE_REASON_BREAKDOWN,
    /* service unreachable */
    HRTC_LEAVE_REASON_SERVICE_UNREACHABLE,
    /* inner error */
    HRTC_LEAVE_REASON_INTERNAL_ERROR,
    /*  kicked off by administrator */
    HRTC_LEAVE_REASON_KICKED_OFF,
    /* signature expired */
    HRTC_LEAVE_REASON_SIGNATURE_EXPIRED,
    /**  reconnect failed */
    HRTC_LEAVE_REASON_RECONNECT_FAILED,
    /**  try to test the net work */
    HRTC_LEAVE_REASON_NETWOKT_TEST,

    /* the user was removed. */
    HRTC_LEAVE_REASON_USER_REMOVED,
    /* the room was dismissed. */
    HRTC_LEAVE_REASON_ROOM_DISMISSED;
}
