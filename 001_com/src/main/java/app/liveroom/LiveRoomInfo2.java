/*
 * Plain record of one room's details, as delivered by onRoomInfoChanged. Its toString prints every
 * field except playUrl and status, so those two never appear in its output.
 */
package app.liveroom;

public final class LiveRoomInfo2 { 
    public String coverUrl;
    public int memberCount;
    public String ownerId;
    public String ownerName;
    public String playUrl;
    public String roomName;
    public int roomId;
    public int status;
    public String streamUrl;

    @Override
    public String toString() {
        return "TRTCLiveRoomInfo{roomId=" + this.roomId + ", roomName='" + this.roomName + "', coverUrl='" + this.coverUrl + "', ownerId='" + this.ownerId + "', ownerName='" + this.ownerName + "', streamUrl='" + this.streamUrl + "', memberCount=" + this.memberCount + "}";
    }
}
