// Backend stand-in: comments of articles and videos (table "comments") as the app's CommentsInfo reads them,
// and the paging of a list into an answer's own key. Used by ArticleCommentHandler and VideoCommentHandler.
//
// A comment row: id, tid (article) or vid (video), cid ("0" for a comment on the article/video itself, else the
// id of the comment it answers), rid ("0", or the id of the reply it answers), uid, targetUid, commentContent
// (plain text), commentTime (epoch milliseconds), loveNumber.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class CommentViews {

    /** Replies shown under a comment in a list (two rows and a "see more" row). */
    static final int NESTED_REPLIES = 3;

    /** The comments made on an article ("tid") or a video ("vid") itself, newest first. */
    static List<JsonObject> topLevel(Store store, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("comments", field, value)) {
            if (Store.str(c, "cid").equals("0")) out.add(c);
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(time(b), time(a));
            }
        });
        return out;
    }

    /** The replies under a comment, oldest first. */
    static List<JsonObject> replies(Store store, String commentId) {
        List<JsonObject> out = new ArrayList<>(store.where("comments", "cid", commentId));
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(time(a), time(b));
            }
        });
        return out;
    }

    /** A comment as CommentsInfo: author and target names, texts URL-encoded as the app decodes them. */
    static JsonObject comment(Store store, JsonObject row) {
        JsonObject v = row.deepCopy();
        JsonObject author = store.user(Store.str(row, "uid"));
        v.addProperty("nickName", Views.encode(author == null ? "" : Store.str(author, "nickName")));
        v.addProperty("avatar", author == null ? "" : Store.str(author, "avatar"));
        JsonObject target = store.user(Store.str(row, "targetUid"));
        v.addProperty("targetName", Views.encode(target == null ? "" : Store.str(target, "nickName")));
        v.addProperty("commentContent", Views.encode(Store.str(row, "commentContent")));
        v.addProperty("replyTime", Store.str(row, "commentTime"));
        return v;
    }

    /** A comment of a list, with its first replies nested and the count of all its replies. */
    static JsonObject withReplies(Store store, JsonObject row) {
        JsonObject v = comment(store, row);
        List<JsonObject> replies = replies(store, Store.str(row, "id"));
        JsonArray nested = new JsonArray();
        for (JsonObject r : replies.subList(0, Math.min(NESTED_REPLIES, replies.size()))) nested.add(comment(store, r));
        v.add("replyComment", nested);
        v.addProperty("replyCommentTotalCount", String.valueOf(replies.size()));
        return v;
    }

    /**
     * The page the request asks for ("page" from 0, "pageSize"), as Reply.page cuts it; paging(reply, ...)
     * writes the matching "page" and "totalPages".
     */
    static <T> List<T> page(Req req, List<T> all) {
        int size = pageSize(req);
        int from = Math.min(all.size(), Math.max(0, req.intParam("page", 0)) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Reply paging(Reply reply, Req req, int count) {
        int size = pageSize(req);
        int total = (count + size - 1) / size;
        return reply.paging(Math.min(Math.max(0, req.intParam("page", 0)) + 1, total), total);
    }

    /**
     * Posts a comment or reply on the article/video row (keyed by field "tid" or "vid") from the form fields
     * cid, rid, uid and commentContent, counts it on the row and tells the user it answers (message type
     * commentType for a comment on the row, replyType for a reply; title is the row's title). Returns the answer.
     */
    static Reply post(Req req, Store store, String field, JsonObject target, String commentType, String replyType,
                      String title) {
        JsonObject user = store.caller(req);
        if (user == null) return Reply.fail("登录状态已失效，请重新登录");
        String content = req.str("commentContent").trim();
        if (content.isEmpty()) return Reply.fail("评论内容不能为空");
        String cid = req.str("cid").isEmpty() ? "0" : req.str("cid");
        String rid = req.str("rid").isEmpty() ? "0" : req.str("rid");
        String targetUid = Store.str(target, "uid");
        if (!cid.equals("0")) {
            JsonObject parent = store.find("comments", "id", cid);
            if (parent == null) return Reply.fail("该评论已删除");
            targetUid = Store.str(parent, "uid");
            if (!rid.equals("0")) {
                JsonObject reply = store.find("comments", "id", rid);
                if (reply == null) return Reply.fail("该回复已删除");
                targetUid = Store.str(reply, "uid");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty(field, Store.str(target, field));
        row.addProperty("cid", cid);
        row.addProperty("rid", rid);
        row.addProperty("uid", Store.str(user, "uid"));
        row.addProperty("targetUid", targetUid);
        row.addProperty("commentContent", content);
        row.addProperty("commentTime", String.valueOf(System.currentTimeMillis()));
        row.addProperty("loveNumber", "0");
        store.insert("comments", row);
        Store.add(target, "commentNumber", 1);
        if (cid.equals("0")) {
            store.addMessage(Store.str(user, "uid"), targetUid, commentType, Store.str(row, "id"), title, content);
        } else {
            store.addMessage(Store.str(user, "uid"), targetUid, replyType, cid, title, content);
        }
        return Reply.ok(null).msg("评论成功");
    }

    private static int pageSize(Req req) {
        int size = req.intParam("pageSize", 10);
        return size <= 0 ? 10 : size;
    }

    private static long time(JsonObject row) {
        try {
            return Long.parseLong(Store.str(row, "commentTime"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
