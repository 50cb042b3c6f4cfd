// Stands in for the Huawei RTC SDK's video buffer user (com.huawei.rtc.models): a remote user
// whose frames the native engine writes into a buffer.
package com.huawei.rtc.models;

public class VideoBufferUser {
    private final String userId;

    public VideoBufferUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
