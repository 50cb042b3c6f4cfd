// Backend stand-in: follows, collects and watch history (callers: app/follow/FollowPresenter,
// app/collect/CollectPresenter, app/history/WatchHistoryRepository).
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class SocialHandler implements Handler {

    /** The app's CollectType values. */
    static final String ARTICLE = "0";
    static final String VIDEO = "1";
    static final String GOODS = "2";

    @Override
    public Reply handle(Req req, Store store) {
        switch (req.action) {
            case "Person/findConcernsListByUid": {
                // users uid follows, newest follow first; concernStatus as seen by uid
                String uid = req.str("uid");
                List<JsonObject> users = new ArrayList<>();
                for (JsonObject f : Store.newestFirst(store.where("follows", "uid", uid), "time")) {
                    JsonObject u = store.user(Store.str(f, "targetUid"));
                    if (u != null) users.add(Views.user(store, u, uid));
                }
                return Reply.page(req, users);
            }
            case "Person/findFansListByUid": {
                String uid = req.str("uid");
                List<JsonObject> users = new ArrayList<>();
                for (JsonObject f : Store.newestFirst(store.where("follows", "targetUid", uid), "time")) {
                    JsonObject u = store.user(Store.str(f, "uid"));
                    if (u != null) users.add(Views.user(store, u, uid));
                }
                return Reply.page(req, users);
            }
            case "Person/saveUserConcernPerson":
                return follow(req, store);
            case "Person/saveUserCollect":
                return collect(req, store);
            case "Person/findCollectListByUid2":
                return collectList(req, store);
            case "Person/findWatchHistory6":
                return history(req, store);
            case "Person/deleteWatchHistory":
                return deleteHistory(req, store);
            default:
                return null;
        }
    }

    /** flag 1 follows, flag 0 unfollows; data the target as UserInfo seen by uid. */
    private Reply follow(Req req, Store store) {
        String uid = req.str("uid");
        String target = req.str("targetUid");
        if (store.user(uid) == null) return Reply.fail("请先登录");
        JsonObject t = store.user(target);
        if (t == null) return Reply.fail(AccountHandler.NO_USER);
        if (uid.equals(target)) return Reply.fail("不能关注自己");
        boolean following = Views.follows(store, uid, target);
        if ("1".equals(req.str("flag"))) {
            if (!following) {
                JsonObject f = new JsonObject();
                f.addProperty("uid", uid);
                f.addProperty("targetUid", target);
                f.addProperty("time", Store.millis());
                store.insert("follows", f);
                store.addMessage(uid, target, "1101", "", "", "关注了你");
            }
        } else if (following) {
            for (JsonObject f : store.where("follows", "uid", uid)) {
                if (Store.str(f, "targetUid").equals(target)) store.table("follows").remove(f);
            }
            store.addMessage(uid, target, "1100", "", "", "取消了关注");
        }
        return Reply.ok(Views.user(store, t, uid));
    }

    /**
     * flag 1 collects the item; flag 0 removes the listed ids (separated by ',' or ';'), or every item of
     * the type when collectId is "0".
     */
    private Reply collect(Req req, Store store) {
        String uid = req.str("uid");
        String type = req.str("type");
        if (store.user(uid) == null) return Reply.fail("请先登录");
        if (!type.equals(ARTICLE) && !type.equals(VIDEO) && !type.equals(GOODS)) return Reply.fail("收藏类型错误");
        String ids = req.str("collectId");
        if ("1".equals(req.str("flag"))) {
            JsonObject target = target(store, type, ids);
            if (target == null) return Reply.fail("收藏的内容不存在");
            String key = key(type, target);
            if (!Views.collected(store, uid, type, key)) {
                JsonObject c = new JsonObject();
                c.addProperty("uid", uid);
                c.addProperty("type", type);
                c.addProperty("targetId", key);
                c.addProperty("time", Store.millis());
                store.insert("collects", c);
                Store.add(target, "collectNumber", 1);
                if (type.equals(ARTICLE)) {
                    store.addMessage(uid, Store.str(target, "uid"), "1001", key, Store.str(target, "title"), "收藏了你的文章");
                } else if (type.equals(VIDEO)) {
                    store.addMessage(uid, Store.str(target, "uid"), "1011", key, Store.str(target, "videoName"), "收藏了你的视频");
                }
            }
            return Reply.ok(null).msg("收藏成功");
        }
        List<String> keys = new ArrayList<>();
        boolean all = "0".equals(ids);
        if (!all) {
            for (String id : Arrays.asList(ids.split("[,;\\s]+"))) {
                JsonObject target = target(store, type, id);
                keys.add(target == null ? id : key(type, target));
            }
        }
        for (JsonObject c : new ArrayList<>(store.where("collects", "uid", uid))) {
            if (Store.str(c, "type").equals(type) && (all || keys.contains(Store.str(c, "targetId")))) {
                store.table("collects").remove(c);
                JsonObject target = target(store, type, Store.str(c, "targetId"));
                if (target != null) Store.add(target, "collectNumber", -1);
            }
        }
        return Reply.ok(null).msg("已取消收藏");
    }

    /** The user's collected items of one type, newest first, as ArticleInfo, VInfo or GInfo. */
    private Reply collectList(Req req, Store store) {
        String uid = req.str("uid");
        String type = req.str("type");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : Store.newestFirst(store.where("collects", "uid", uid), "time")) {
            if (!Store.str(c, "type").equals(type)) continue;
            JsonObject target = target(store, type, Store.str(c, "targetId"));
            if (target == null) continue;
            if (type.equals(ARTICLE)) items.add(Views.article(store, target, uid));
            else if (type.equals(VIDEO)) items.add(Views.video(store, target, uid));
            else items.add(Views.goods(target));
        }
        return Reply.page(req, items);
    }

    /** The user's history of the listed types ("0" articles, "1" videos; e.g. "0,1"), newest first, with date text. */
    private Reply history(Req req, Store store) {
        String uid = req.str("uid");
        List<String> types = Arrays.asList(req.str("type").split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : Store.newestFirst(store.where("history", "uid", uid), "watchTime")) {
            if (!types.contains(Store.str(h, "type"))) continue;
            JsonObject v = h.deepCopy();
            JsonObject target = Store.str(h, "type").equals(ARTICLE)
                    ? store.find("articles", "tid", Store.str(h, "watchId"))
                    : store.find("videos", "vid", Store.str(h, "watchId"));
            v.addProperty("commentNumber", target == null ? "0" : Store.str(target, "commentNumber"));
            v.addProperty("collectNumber", target == null ? "0" : Store.str(target, "collectNumber"));
            v.addProperty("watchTime", Store.date(h, "watchTime"));
            rows.add(v);
        }
        return Reply.page(req, rows);
    }

    /** flag 1 clears the history; flag 0 removes the items of watchIdsAndTypes ([{"type":..,"watchId":..}]). */
    private Reply deleteHistory(Req req, Store store) {
        String uid = req.str("uid");
        if (store.user(uid) == null) return Reply.fail("请先登录");
        List<JsonObject> mine = new ArrayList<>(store.where("history", "uid", uid));
        if ("1".equals(req.str("flag"))) {
            store.table("history").removeAll(mine);
            return Reply.ok(null).msg("已清空");
        }
        JsonArray items;
        try {
            items = JsonParser.parseString(req.str("watchIdsAndTypes")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail("参数错误");
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            for (JsonObject h : mine) {
                if (Store.str(h, "type").equals(Store.str(item, "type"))
                        && Store.str(h, "watchId").equals(Store.str(item, "watchId"))) {
                    store.table("history").remove(h);
                }
            }
        }
        return Reply.ok(null).msg("删除成功");
    }

    /** The collected item: an article by tid or id, a video by vid or id, goods by id. */
    static JsonObject target(Store store, String type, String id) {
        if (type.equals(ARTICLE)) {
            JsonObject a = store.find("articles", "tid", id);
            return a != null ? a : store.find("articles", "id", id);
        }
        if (type.equals(VIDEO)) {
            JsonObject v = store.find("videos", "vid", id);
            return v != null ? v : store.find("videos", "id", id);
        }
        return store.find("goods", "id", id);
    }

    /** The id a collect row keeps for the item: tid, vid or id. */
    static String key(String type, JsonObject target) {
        return Store.str(target, type.equals(ARTICLE) ? "tid" : type.equals(VIDEO) ? "vid" : "id");
    }
}
