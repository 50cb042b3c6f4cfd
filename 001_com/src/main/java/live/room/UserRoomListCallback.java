/*
 * Callback receiving a user's room list, plus status code and message.
 */
package live.room;

import com.norrenix.video.live.bbt_video.live.info.LiveRoomInfo;

import java.util.List;

public interface UserRoomListCallback {
    void onUserRoomList(int code, List<LiveRoomInfo> list, String message);
}
