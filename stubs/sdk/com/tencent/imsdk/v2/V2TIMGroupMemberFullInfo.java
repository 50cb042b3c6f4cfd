// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2), which is not served; see V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    long muteUntil;

    /**
     * Seconds since the epoch until which the member may not speak; 0 when not muted.
     */
    public long getMuteUntil() {
        return muteUntil;
    }
}
