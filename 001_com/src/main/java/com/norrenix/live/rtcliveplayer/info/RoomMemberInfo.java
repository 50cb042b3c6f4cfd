/*
 * Holds one room member with a playing flag. One constructor sets only the user info and the other
 * only the user id, so the field not passed stays null until its setter runs. Both constructors
 * overwrite the true initial value of isPlaying.
 */
package com.norrenix.live.rtcliveplayer.info;

import com.norrenix.video.apputils.info.UserInfo;

public class RoomMemberInfo {
    private String userId;
    private boolean isPlaying = true;
    private UserInfo userInfo;

    public RoomMemberInfo(UserInfo userInfo, boolean isPlaying) {
        this.userInfo = userInfo;
        this.isPlaying = isPlaying;
    }

    public boolean getIsPlaying() {
        return isPlaying;
    }

    public String getUserId() {
        return userId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public RoomMemberInfo(String userId, boolean isPlaying) {
        this.userId = userId;
        this.isPlaying = isPlaying;
    }
}
