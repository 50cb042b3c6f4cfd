// Stands in for the Huawei RTC SDK's engine base class (com.huawei.engine): the room calls an
// engine implements (the app's HRTCEngineImpl hands them to the native library).
package com.huawei.engine;

import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.utils.HRTCEnums;

public abstract class HRTCEngineBase {

    public abstract int joinRoom(HRTCUserInfo userInfo, String roomId, HRTCEnums.HRTCMediaType mediaType);

    public abstract int leaveRoom();

    public abstract int muteLocalAudio(boolean muted);

    public abstract int muteLocalVideo(boolean muted);

    public abstract int setSpeakerModel(HRTCEnums.HRTCSpeakerModel mode);

    public abstract int switchCamera();
}
