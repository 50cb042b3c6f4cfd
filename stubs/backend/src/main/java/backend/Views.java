// Backend stand-in: turns stored rows into the objects the app's models read (VInfo, LiveRoomInfo, UserInfo,
// ArticleInfo, GInfo, VideoFall ...), filling in the fields that depend on other tables or on the calling user.
// The store keeps text plain; fields the app URL-decodes are URL-encoded here, as the backend sends them.
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Views {

    /** UserInfo fields the app URL-decodes. */
    static final String[] USER_TEXT = {"city", "county", "dept", "email", "hospital", "name", "nickName", "province"};

    /** A video row as VInfo: department and uploader fields, and the caller's collect/follow flags. */
    public static JsonObject video(Store store, JsonObject row, String callerUid) {
        JsonObject v = row.deepCopy();
        JsonObject dept = store.find("depts", "deptCode", Store.str(row, "deptCode"));
        if (dept != null) {
            v.addProperty("itemName", Store.str(dept, "deptName"));
            v.addProperty("dept", Store.str(dept, "deptName"));
        }
        JsonObject author = store.user(Store.str(row, "uid"));
        if (author != null) {
            v.addProperty("name", Store.str(author, "nickName"));
            v.addProperty("avatar", Store.str(author, "avatar"));
            v.addProperty("hospital", Store.str(author, "hospital"));
        }
        v.addProperty("flagCollect", collected(store, callerUid, "1", Store.str(row, "vid")) ? "1" : "0");
        v.addProperty("concernStatus", follows(store, callerUid, Store.str(row, "uid")) ? "1" : "0");
        return encode(v, "dept", "hospital", "name", "videoName");
    }

    public static List<JsonObject> videos(Store store, List<JsonObject> rows, String callerUid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) out.add(video(store, row, callerUid));
        return out;
    }

    /** A live room row as LiveRoomInfo, with its owner's name, avatar, department and hospital. */
    public static JsonObject room(Store store, JsonObject row) {
        JsonObject v = row.deepCopy();
        JsonObject owner = store.user(Store.str(row, "uid"));
        if (owner != null) {
            v.addProperty("nickName", Store.str(owner, "nickName"));
            v.addProperty("avatar", Store.str(owner, "avatar"));
            v.addProperty("dept", Store.str(owner, "dept"));
            v.addProperty("hospital", Store.str(owner, "hospital"));
        }
        return encode(v, "nickName", "roomName");
    }

    public static List<JsonObject> rooms(Store store, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) out.add(room(store, row));
        return out;
    }

    /**
     * A user as UserInfo for the caller: counts of articles, fans and follows, whether the caller
     * follows this user (concernStatus; flag as the app's follow buttons read it: "0" no, "1" yes, "2" both
     * ways), and the QQ/WeChat bind states.
     */
    public static JsonObject user(Store store, JsonObject row, String callerUid) {
        JsonObject v = store.userView(row);
        String uid = Store.str(row, "uid");
        v.addProperty("articleNumber", String.valueOf(store.where("articles", "uid", uid).size()));
        v.addProperty("fansNumber", String.valueOf(store.where("follows", "targetUid", uid).size()));
        v.addProperty("concernNumber", String.valueOf(store.where("follows", "uid", uid).size()));
        v.addProperty("concernStatus", follows(store, callerUid, uid) ? "1" : "0");
        v.addProperty("flag", !follows(store, callerUid, uid) ? "0" : follows(store, uid, callerUid) ? "2" : "1");
        v.addProperty("qqBindStatus", Store.str(row, "qqOpenid").isEmpty() ? "0" : "1");
        v.addProperty("wechatBindStatus", Store.str(row, "wxOpenid").isEmpty() ? "0" : "1");
        // stored as the app sends it ("1" male, "2" female, "0" unknown); UserInfo shows and compares the word
        String sex = Store.str(row, "sex");
        v.addProperty("sex", "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "");
        return encode(v, USER_TEXT);
    }

    public static List<JsonObject> users(Store store, List<JsonObject> rows, String callerUid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) out.add(user(store, row, callerUid));
        return out;
    }

    /** An article row as ArticleInfo: author name and avatar, department name, the caller's collect flag. */
    public static JsonObject article(Store store, JsonObject row, String callerUid) {
        JsonObject v = row.deepCopy();
        v.remove("content");
        JsonObject author = store.user(Store.str(row, "uid"));
        if (author != null) {
            v.addProperty("name", Store.str(author, "nickName"));
            v.addProperty("avatar", Store.str(author, "avatar"));
            v.addProperty("hospital", Store.str(author, "hospital"));
        }
        JsonObject dept = store.find("depts", "deptCode", Store.str(row, "deptCode"));
        v.addProperty("deptName", dept == null ? "" : Store.str(dept, "deptName"));
        v.addProperty("itemCode", Store.str(row, "deptCode"));
        v.addProperty("flagCollect", collected(store, callerUid, "0", Store.str(row, "tid")) ? "1" : "0");
        return encode(v, "name", "title");
    }

    public static List<JsonObject> articles(Store store, List<JsonObject> rows, String callerUid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) out.add(article(store, row, callerUid));
        return out;
    }

    /** A goods row as GInfo (list item): names and key words URL-encoded. */
    public static JsonObject goods(JsonObject row) {
        JsonObject v = new JsonObject();
        for (String f : new String[]{"id", "url", "dept", "title", "content", "companyName", "productName"}) {
            v.addProperty(f, Store.str(row, f));
        }
        JsonArray words = new JsonArray();
        if (row.has("keyWords") && row.get("keyWords").isJsonArray()) {
            for (JsonElement w : row.getAsJsonArray("keyWords")) words.add(encode(w.getAsString()));
        }
        v.add("keyWords", words);
        return encode(v, "companyName", "productName");
    }

    public static List<JsonObject> goodsList(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) out.add(goods(row));
        return out;
    }

    /** A department with its videos, as VideoFall {deptCode, deptName, data}. */
    public static JsonObject videoFall(JsonObject dept, List<JsonObject> videos) {
        JsonObject v = new JsonObject();
        v.addProperty("deptCode", Store.str(dept, "deptCode"));
        v.addProperty("deptName", Store.str(dept, "deptName"));
        JsonArray data = new JsonArray();
        for (JsonObject video : videos) data.add(video);
        v.add("data", data);
        return v;
    }

    /**
     * True when the user has collected the target. Types are the app's CollectType: "0" article (by tid),
     * "1" video (by vid), "2" goods (by id).
     */
    public static boolean collected(Store store, String uid, String type, String targetId) {
        if (uid == null || uid.isEmpty()) return false;
        for (JsonObject c : store.where("collects", "uid", uid)) {
            if (Store.str(c, "type").equals(type) && Store.str(c, "targetId").equals(targetId)) return true;
        }
        return false;
    }

    /** True when the user follows the target user. */
    public static boolean follows(Store store, String uid, String targetUid) {
        if (uid == null || uid.isEmpty()) return false;
        for (JsonObject f : store.where("follows", "uid", uid)) {
            if (Store.str(f, "targetUid").equals(targetUid)) return true;
        }
        return false;
    }

    /** URL-encodes (UTF-8) the given text fields of v in place; returns v. */
    public static JsonObject encode(JsonObject v, String... fields) {
        for (String f : fields) {
            JsonElement e = v.get(f);
            if (e != null && e.isJsonPrimitive()) v.addProperty(f, encode(e.getAsString()));
        }
        return v;
    }

    public static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
