/*
 * Callback receiving a room list result, its status code and message together.
 */
package live.room;

import com.norrenix.video.live.bbt_video.live.info.LiveRoomInfo;

import java.util.List;

public interface RoomListResultCallback {
    void onRoomListResult(int code, List<LiveRoomInfo> list, String message);
}
