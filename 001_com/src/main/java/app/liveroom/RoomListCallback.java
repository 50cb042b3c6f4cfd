/*
 * Receives one page of members with its code, next sequence value and message.
 */
package app.liveroom;

import java.util.List;

public interface RoomListCallback { 
    void onRoomList(int code, long nextSeq, String message, List<LiveUserInfo> users);
}
