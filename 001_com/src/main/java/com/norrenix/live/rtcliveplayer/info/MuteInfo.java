/*
 * Plain holder of a mute state: whether muting is on, whether it covers everyone rather than one
 * user, and that user's info. Both flags start false and userInfo starts null.
 */
package com.norrenix.live.rtcliveplayer.info;

import app.liveroom.LiveUserInfo;

public class MuteInfo {
    private boolean mute = false;
    private boolean isAll = false;
    private LiveUserInfo userInfo;

    public LiveUserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isAll() {
        return isAll;
    }

    public boolean isMute() {
        return mute;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setUserInfo(LiveUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
