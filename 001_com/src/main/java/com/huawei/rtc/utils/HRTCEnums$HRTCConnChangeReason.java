package com.huawei.rtc.utils;

/**
 * Enum of the reason for connecting changing
 */
public enum HRTCEnums$HRTCConnChangeReason {
    /** connecting state */
    HRTC_CONN_CHANGED_CONNECTING,
    /** join room success*/
    HRTC_CONN_CHANGED_JOIN_SUCCESS,
    /** reconnecting state*/
    HRTC_CONN_CHANGED_RECONNECTING,
    /**reconnecting success*/
    HRTC_CONN_CHANGED_RECONNECT_SUCCESS,
    /** joining room failed*/
    HRTC_CONN_CHANGED_JOIN_FAILED,
    /** reconnecting failed*/
    HRTC_CONN_CHANGED_RECONNCET_FAILED,
    /**interrupted during net work recovery*/
    HRTC_CONN_CHANGED_INTERRUPTED,
    /** overtime during keep alive state*/
    HRTC_CONN_CHANGED_KEEP_ALIVE_TIMEOUT,
    /**call leaveroom api by user*/
    HRTC_CONN_CHANGED_LEAVE_ROOM,
    /* Net work exception */
    HRTC_CONN_CHANGED_JOIN_ROOM_SERVER_ERROR,
    /** sfu breakdown reported by server*/
    HRTC_CONN_CHANGED_SFU_BREAKDOWN,
    /** authentication failed*/
    HRTC_CONN_CHANGED_JOIN_ROOM_AUTH_FAILED,
    /**authentication failed and try to reconnect*/
    HRTC_CONN_CHANGED_JOIN_ROOM_AUTH_RETRY,
    /** clocks out of sync*/
    HRTC_CONN_CHANGED_JOIN_ROOM_AUTH_CLOCK_SYNC,
    /**the url is invalid */
    HRTC_CONN_CHANGED_JOIN_ROOM_URL_NOT_RIGHT,
    /**service unreachable*/
    HRTC_CONN_CHANGED_JOIN_ROOM_SERVICE_UNREACHABLE,
    /**engine inner error*/
    HRTC_CONN_CHANGED_INTERNAL_ERROR,
    /** kicked off by administrator*/
    HRTC_CONN_CHANGED_KICKED_OFF,
    /**  the signature expired*/
    HRTC_CONN_CHANGED_SIGNATURE_EXPIRED,
    /**  the user is not exists*/
    HRTC_CONN_CHANGED_USER_REMOVED,
    /**  the room was dismissed*/
    HRTC_CONN_CHANGED_ROOM_DISMISSED;
}
