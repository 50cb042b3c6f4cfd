// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2), which is not served; see V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceURL) {
        this.faceURL = faceURL;
    }
}
