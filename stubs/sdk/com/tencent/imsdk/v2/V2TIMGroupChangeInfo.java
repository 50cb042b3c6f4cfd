// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2), which is not served; see V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMGroupChangeInfo {
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_SHUT_UP_ALL = 8;

    private final int type;
    private final boolean boolValue;

    V2TIMGroupChangeInfo(int type, boolean boolValue) {
        this.type = type;
        this.boolValue = boolValue;
    }

    public int getType() {
        return type;
    }

    public boolean getBoolValue() {
        return boolValue;
    }
}
