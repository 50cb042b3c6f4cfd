// Backend stand-in: live rooms — a user's room, starting a live, the room's live status and its chat group
// (caller: live/room/LiveRoomApi). A room is live (liveStatus "1") from its anchor's status 111 until 000 or
// until its group is destroyed; live rooms make the Home banner.
package backend;

import com.google.gson.JsonObject;

public class LiveHandler implements Handler {

    @Override
    public Reply handle(Req req, Store store) {
        switch (req.action) {
            case "Live/findUserRoomViewByRoomId": {
                JsonObject room = store.find("rooms", "roomId", req.str("roomId"));
                if (room == null) return Reply.fail("房间不存在");
                return Reply.ok(Views.rooms(store, store.where("rooms", "roomId", req.str("roomId"))));
            }
            case "Live/ifUserLive":
                // the user's rooms (empty when the user has none yet)
                if (store.user(req.str("uid")) == null) return Reply.fail("请先登录");
                return Reply.ok(Views.rooms(store, store.where("rooms", "uid", req.str("uid"))));
            case "Live/startLive2":
                return startLive(req, store);
            case "Live/saveLiveStatus": {
                JsonObject room = store.find("rooms", "roomId", req.str("roomId"));
                if (room == null) return Reply.fail("房间不存在");
                String status = req.str("status");
                if ("111".equals(status)) {
                    room.addProperty("liveStatus", "1");
                    room.addProperty("liveTime", System.currentTimeMillis());
                } else if ("000".equals(status)) {
                    room.addProperty("liveStatus", "0");
                } else {
                    return Reply.fail("状态错误");
                }
                return Reply.ok(null);
            }
            case "Tencent/destroyGroup": {
                // The room's chat group ends with its live; a room that is not live has no group.
                JsonObject room = store.find("rooms", "roomId", req.str("groupId"));
                if (room == null || !"1".equals(Store.str(room, "liveStatus"))) return Reply.fail("群组不存在");
                room.addProperty("liveStatus", "0");
                return Reply.ok(null).msg("群组已解散");
            }
            default:
                return null;
        }
    }

    /** form: uid, roomName, roomCover. The user's room (made on the first start) takes the name and cover. */
    private Reply startLive(Req req, Store store) {
        String uid = req.str("uid");
        if (store.user(uid) == null) return Reply.fail("请先登录");
        if (req.str("roomName").trim().isEmpty()) return Reply.fail("请输入房间名称");
        if (req.str("roomCover").isEmpty()) return Reply.fail("请上传房间封面");
        JsonObject room = store.find("rooms", "uid", uid);
        if (room == null) {
            room = new JsonObject();
            room.addProperty("roomId", String.valueOf(880000 + store.table("rooms").size() + 1));
            while (store.find("rooms", "roomId", Store.str(room, "roomId")) != null) {
                room.addProperty("roomId", String.valueOf(Long.parseLong(Store.str(room, "roomId")) + 1));
            }
            room.addProperty("uid", uid);
            room.addProperty("liveStatus", "0");
            room.addProperty("liveTime", System.currentTimeMillis());
            store.insert("rooms", room);
        }
        room.addProperty("roomName", req.str("roomName").trim());
        room.addProperty("roomCover", req.str("roomCover"));
        return Reply.ok(Views.room(store, room)).msg("创建成功");
    }
}
