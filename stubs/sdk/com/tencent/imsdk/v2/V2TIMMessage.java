// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2), which is not served; see V2TIMManager.
package com.tencent.imsdk.v2;

/**
 * Has no getMsgID(), unlike the IM SDK's V2TIMMessage, so callers see the id only through the send
 * methods' return value.
 */
public class V2TIMMessage {
    private final String msgID;

    V2TIMMessage(String msgID) {
        this.msgID = msgID;
    }
}
