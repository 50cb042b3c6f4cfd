/*
 * Callback for paged room lists: loaded with page position, or failed with code and message.
 */
package live.room;

import com.norrenix.video.live.bbt_video.live.info.LiveRoomInfo;

import java.util.List;

public interface RoomListCallback {
    void onRoomListLoaded(List<LiveRoomInfo> list, int page, int totalPages);
    void onRoomListFailed(int code, String message);
}
