package com.huawei.rtc.models;

/**
 *  class for user Info
 */
public class HRTCUserInfo {
    /**
     * Enum of the roles of users
     */
    public enum HRTCRoleType  {
        /**
         * Constant names and order are the values exposed; renaming or reordering changes name()
         * and ordinal().
         */
        HRTC_ROLE_TYPE_JOINER, HRTC_ROLE_TYPE_PUBLISER,HRTC_ROLE_TYPE_PLAYER;
    }

    /**
     * Set the roomId
     * @param roomId
     *   the Unique key of the room
     */
    public void setRoomId(String roomId) {
        // Stored as given; no null, empty or uniqueness check is made.
        this.roomId = roomId;
    }

    /**
     * Set the userId
     * @param userId
     *   the Unique key of the user
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Get the user's role
     * @return
     *   The user's role
     */
    public HRTCRoleType getRole() {
        // Null until setRole is called.
        return role;
    }

    /**
     * Get the room's token
     * @return
     *   the room's token
     */
    public String getToken() {
        return token;
    }

    /**
     * Get the Unique key of the room
     * @return
     *   the Unique key of the room
     */
    public String getRoomId() {
        return roomId;
    }

    /**
     * Get the Unique key of the user
     * @return
     *   the Unique key of the user
     */
    public String getUserId() {
        return userId;
    }

    /**
     * set the user's role
     * @param role
     *  the user's role
     */
    public void setRole(HRTCRoleType role) {
        this.role = role;
    }

    /**
     * get the user's nickname
     * @return
     *  the user's nickname
     */
    public String getNickname() {
        // Nickname, token and timestamp have no setter in this class; unless assigned elsewhere
        // they stay null, null and 0.
        return nickname;
    }

    /**
     * get the timestamp
     * @return
     *  the timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    // members
    /* nickname  param:in*/
    private String nickname;
    /* user id parm:in*/
    private String userId;
    /* token paran:in*/
    private String token;
    /* role parm:in */
    private HRTCRoleType role;
    /* room id parm:in*/
    private String roomId;
    /* timestamp parm:in */
    private long timestamp;
}
