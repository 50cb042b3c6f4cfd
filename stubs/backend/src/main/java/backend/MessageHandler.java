// Backend stand-in: the message centre list (caller: app/message/MessageListFetcher). A stored message row
// belongs to its "targetUid" (the receiver) and was caused by "uid" (see Store.addMessage).
package backend;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

public class MessageHandler implements Handler {

    @Override
    public Reply handle(Req req, Store store) {
        switch (req.action) {
            case "Person/findMessageListByUid":
                return messages(req, store);
            default:
                return null;
        }
    }

    /**
     * The caller's messages, newest first, one page at a time. type "0" all, "1" comments, collects and
     * follows (codes starting with 0 or 1), "2" report results and notices (the others). In the answer
     * targetUid is the other user (who commented, collected, followed), flag whether the receiver follows
     * that user now ("0" no, "1" yes, "2" both ways), texts URL-encoded as the app decodes them.
     */
    private Reply messages(Req req, Store store) {
        String uid = req.str("uid");
        if (store.user(uid) == null) return Reply.fail("请先登录");
        String type = req.str("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Store.newestFirst(store.where("messages", "targetUid", uid), "messageTime")) {
            String code = Store.str(m, "type");
            boolean interaction = code.startsWith("0") || code.startsWith("1");
            if (("1".equals(type) && !interaction) || ("2".equals(type) && interaction)) continue;
            String other = Store.str(m, "uid");
            JsonObject v = m.deepCopy();
            v.addProperty("uid", uid);
            v.addProperty("targetUid", other);
            boolean following = Views.follows(store, uid, other);
            v.addProperty("flag", !following ? "0" : Views.follows(store, other, uid) ? "2" : "1");
            out.add(Views.encode(v, "nickName", "title", "messageContent", "targetMessageContent"));
        }
        return Reply.page(req, out);
    }
}
