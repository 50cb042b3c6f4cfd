/*
 * Callback receiving one live room together with a status code and message.
 */
package live.room;

import com.norrenix.video.live.bbt_video.live.info.LiveRoomInfo;

public interface RoomInfoCallback {
    void onRoomInfo(int code, LiveRoomInfo roomInfo, String message);
}
