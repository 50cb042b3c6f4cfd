/*
 * Plain holder for the name and cover URL of a room to start, with toString printing both quoted.
 */
package app.liveroom;

public final class CreateRoomParam { 
    public String roomName;
    public String coverUrl;

    @Override
    public String toString() {
        return "TRTCCreateRoomParam{roomName='" + this.roomName + "', coverUrl='" + this.coverUrl + "'}";
    }
}
