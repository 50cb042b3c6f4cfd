/*
 * Groups the value sets exchanged with a real-time communication engine: audio routes and frame
 * types, connection states and the reasons they change, reasons for leaving a room, local and
 * remote audio and video stream states with their reasons, network quality and test results,
 * orientation, rotation, speaker mode, stream tiers, and display, mirror and encoder-resolution
 * modes. No enum carries fields, so a value is known only by its name and its ordinal, which
 * follows declaration order. Inserting or reordering constants shifts the ordinal of every
 * constant after them. For example, the rotation types hold 0, 90, 180 and 270 degrees clockwise
 * at ordinals 0 to 3.
 */
package com.huawei.rtc.utils;

/**
 * Holder with no members of its own. The nested enums are implicitly static, so callers write
 * HRTCEnums.HRTCMediaType.HRTC_MEDIA_TYPE_VIDEO without any instance. Some orders carry meaning.
 * Network quality runs from ordinal 0 for excellent to 3 for very poor, so a higher ordinal means
 * a worse link. Stream types climb from LD at ordinal 0 to FHD at 3.
 */
public class HRTCEnums {
    /**
     * Enum of the audio frame type
     */
    public enum HRTCAudioFrameType {
        /**
         * Only value, ordinal 0; adding constants after it keeps that ordinal.
         */
        HRTC_AUDIO_FRAME_TYPE_PCM16;
    }

    /**
     * Enum of the Audio route
     */
    public enum HRTCAudioRoute {
        /* using loud speaker to play audio */
        HRTC_AUDIO_ROUTE_SPEAKER,
        /* Audio played by Bluetooth headset */
        HRTC_AUDIO_ROUTE_BLUETOOTH,
        /* audio played by earpiece */
        HRTC_AUDIO_ROUTE_RECEIVER,
        /**audio played by Headset */
        HRTC_AUDIO_ROUTE_HEADSET;
    }

    /**
     * Enum of the reason for connecting changing
     */
    public enum HRTCConnChangeReason {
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

    /**
     * Enum of the Connecting state
     */
    public enum HRTCConnStateTypes {
        /** disconnect */
        HRTC_CONN_DISCONNECTED,
        /** connecting */
        HRTC_CONN_CONNECTING,
        /**  connected */
        HRTC_CONN_CONNECTED,
        /**  reconnecting */
        HRTC_CONN_RECONNETING,
        /**  connect failed */
        HRTC_CONN_FAILED;
    }

    /**
     * Enum of reasons for user to leaving room
     */
    public enum HRTCLeaveReason {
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

    /**
     * Enum of the Audio stream state
     */
    public enum HRTCLocalAudioStreamState {
        /* stopped state*/
        HRTC_LOCAL_AUDIO_STATE_STOPPED,
        /**recording state*/
        HRTC_LOCAL_AUDIO_STATE_RECORDING,
        /** recording failed*/
        HRTC_LOCAL_AUDIO_STATE_FAILED;
    }

    /**
     * Enum of reasons for Audio STREAM state changing
     */
    public enum HRTCLocalAudioStreamStateReason {
        /* OK */
        HRTC_LOCAL_AUDIO_REASON_ERROR_OK,
        /**failure */
        HRTC_LOCAL_AUDIO_REASON_ERROR_FAILURE,
        /** start record failure*/
        HRTC_LOCAL_AUDIO_REASON_ERROR_RECORD_FAILURE,
        /**  stop record failure*/
        HRTC_LOCAL_AUDIO_REASON_ERROR_STOP_FAILURE;
    }

    /**
     * Enum of video stream state of the local user upon which to return
     */
    public enum HRTCLocalVideoStreamState {
        /** stopped */
        HRTC_LOCAL_VIDEO_STATE_STOPPED,
        /** capturing */
        HRTC_LOCAL_VIDEO_STATE_CAPTURING,
        /** failed */
        HRTC_LOCAL_VIDEO_STATE_FAILED;
    }

    /**
     * Enum of reasons for video stream state changing
     */
    public enum HRTCLocalVideoStreamStateReason {
        /**normal */
        HRTC_LOCAL_VIDEO_REASON_ERROR_OK,
        /**failure */
        HRTC_LOCAL_VIDEO_REASON_ERROR_FAILURE,
        /**Capture failed */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_FAILURE,
        /**stop failure */
        HRTC_LOCAL_VIDEO_REASON_ERROR_STOP_FAILURE;
    }

    /**
     * Enum of the media types
     */
    public enum HRTCMediaType {
        /* Audio stream*/
        HRTC_MEDIA_TYPE_AUDIO,
        /* video stream*/
        HRTC_MEDIA_TYPE_VIDEO;
    }

    /**
     * Enum of the Network Quality Level
     */
    public enum HRTCNetworkQualityLevel {
        /**Excellent Quality  */
        HRTC_NETWORK_LEVEL_1,
        /**Good Quality  */
        HRTC_NETWORK_LEVEL_2,
        /**  Poor Quality*/
        HRTC_NETWORK_LEVEL_3,
        /**  Very Poor Quality */
        HRTC_NETWORK_LEVEL_4;
    }

    /**
     * Enum of network test results
     */
    public enum HRTCNetworkTestState {
        /* network is normal*/
        HRTC_NETWORK_TEST_OK,
        /* network is not available */
        HRTC_NETWORK_TEST_FAIL;
    }

    /**
     * Enum of the Screen direction modes
     */
    public enum HRTCOrientationMode {
        /* Vertical screen */
        HRTC_ORIENTATION_MODE_PORTRAIT,
        /**  horizontal screen*/
        HRTC_ORIENTATION_MODE_LANDSCAPE,
        /* horizontal screen following the sensor */
        HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE,
        /* Automatically adjust the screen orientation */
        HRTC_ORIENTATION_MODE_SENSOR;
    }

    /**
     * Enum of the Audio stream state of the remote user
     */
    public enum HRTCRemoteAudioStreamState {
        /** stopped  */
        HRTC_REMOTE_AUDIO_STATE_STOPPED,
        /** starting */
        HRTC_REMOTE_AUDIO_STATE_STARTING;
    }

    /**
     * Enum of reasons for Audio state changing
     */
    public enum HRTCRemoteAudioStreamStateReason {
        /** Offline */
        HRTC_REMOTE_AUDIO_REASON_REMOTE_OFFLINE,
        /** mute */
        HRTC_REMOTE_AUDIO_REASON_REMOTE_MUTED,
        /** unmute */
        HRTC_REMOTE_AUDIO_REASON_REMOTE_UNMUTED;
    }

    /**
     * Enum of video stream state of the remote user
     */
    public enum HRTCRemoteVideoStreamState {
        /** stopped  */
        HRTC_REMOTE_VIDEO_STATE_STOPPED,
        /** start streaming */
        HRTC_REMOTE_VIDEO_STATE_STARTING;
    }

    /**
     * Enum of reasons for video state changing
     */
    public enum HRTCRemoteVideoStreamStateReason {
        /**Offline */
        HRTC_REMOTE_VIDEO_REASON_REMOTE_OFFLINE,
        /** Mute */
        HRTC_REMOTE_VIDEO_REASON_REMOTE_MUTED,
        /**  Unmute */
        HRTC_REMOTE_VIDEO_REASON_REMOTE_UNMUTED;
    }

    /**
     * Enum of the rotation type
     */
    public enum HRTCRotationType {
        /* Not be rotated*/
        HRTC_ROTATION_TYPE_0,
        /* rotate 90 degrees Clockwise*/
        HRTC_ROTATION_TYPE_90,
        /* rotate 180 degrees Clockwise */
        HRTC_ROTATION_TYPE_180,
        /* rotate 270 degrees Clockwise*/
        HRTC_ROTATION_TYPE_270;
    }

    /**
     * Enum of the speaker modes
     */
    public enum HRTCSpeakerModel {
        /**
         * EARPIECE is ordinal 0 and SPEAKER 1; reordering swaps them.
         */
        HRTC_SPEAKER_MODE_EARPIECE,
        /**
         * Last constant. A value added after it takes ordinal 2 and leaves both existing ordinals
         * as they are.
         */
        HRTC_SPEAKER_MODE_SPEAKER;
    }

    /**
     * Enum Stream capacity types
     */
    public enum HRTCStreamType {
        /* LD Stream */
        HRTC_STREAM_TYPE_LD,
        /* SD Stream */
        HRTC_STREAM_TYPE_SD,
        /* HD Stream */
        HRTC_STREAM_TYPE_HD,
        /* FHD Stream */
        HRTC_STREAM_TYPE_FHD;
    }

    /**
     * Enum of the Display modes
     */
    public enum HRTCVideoDisplayMode {
        /* Displayed according to the autmatic adjustment ratio of SDK*/
        HRTC_VIDEO_DISPLAY_MODE_FIT,
        /* Not display the last frame video */
        HRTC_VIDEO_DISPLAY_MODE_HIDDEN,
        /* Zoom image Automatically */
        HRTC_VIDEO_DISPLAY_MODE_FILL,
        /* adaptive display */
        HRTC_VIDEO_DISPLAY_MODE_ADAPT;
    }

    /**
     * Enumerated type of the video encoder dynamic resolution modes
     */
    public enum HRTCVideoEncodeResolutionMode {
        /* do not use  dynamic resolution*/
        HRTC_VIDEO_ENCODE_RESOLUTION_MODE_NONE,
        /* use dynamic resolution according to stream type*/
        HRTC_VIDEO_ENCODE_RESOLUTION_MODE_CONST_RATIO;
    }

    /**
     * Enum of the video frame types
     */
    public enum HRTCVideoFrameFormat {
        /**
         * Sole format, ordinal 0; append new formats to keep it.
         */
        HRTC_VIDEO_FRAME_FORMAT_YUV420P;
    }

    /**
     * Enum of Mirror modes
     */
    public enum HRTCVideoMirrorType {
        /* Mirror mode is auto*/
        HRTC_VIDEO_MIRROR_TYPE_AUTO,
        /* Mirror mode is enabled*/
        HRTC_VIDEO_MIRROR_TYPE_ENABLE,
        /* Mirror mode is disabled*/
        HRTC_VIDEO_MIRROR_TYPE_DISABLE;
    }

    /**
     * Enumeration of Video stream types
     */
    public enum HRTCVideoStreamType {
        /* High definition stream*/
        HRTC_VIDEO_STREAM_TYPE_BIG,
        /* Low definition stream*/
        HRTC_VIDEO_STREAM_TYPE_SMALL;
    }
}
