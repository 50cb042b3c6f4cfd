// Backend stand-in: keyword search over articles, videos, goods and users, hot words and keyword suggestions
// (caller: app/search/SearchWrapper). Every search counts its keyword; hot words are the most searched.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SearchHandler implements Handler {

    @Override
    public Reply handle(Req req, Store store) {
        switch (req.action) {
            case "Search/findListByKeyWords2":
                return search(req, store);
            case "Search/findHotWordsList": {
                List<JsonObject> words = new ArrayList<>(store.table("hotWords"));
                Collections.sort(words, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Integer.compare(Store.num(b, "count"), Store.num(a, "count"));
                    }
                });
                List<String> out = new ArrayList<>();
                for (JsonObject w : words) out.add(Store.str(w, "word"));
                return Reply.page(req, out);
            }
            case "Search/findRelatedWordsListByKeyWords": {
                // words that contain the keyword: hot words, video and article titles, goods and user names
                String kw = keyword(req);
                if (kw.isEmpty()) return Reply.page(req, new ArrayList<String>());
                Set<String> words = new LinkedHashSet<>();
                addMatching(words, store.table("hotWords"), "word", kw);
                addMatching(words, store.table("videos"), "videoName", kw);
                addMatching(words, CommunityHandler.listed(store), "title", kw);
                addMatching(words, store.table("goods"), "productName", kw);
                addMatching(words, store.table("users"), "nickName", kw);
                List<String> encoded = new ArrayList<>();
                for (String w : words) encoded.add(Views.encode(w));
                return Reply.page(req, encoded);
            }
            default:
                return null;
        }
    }

    /** type 0 articles (SearchArticleResult), 1 videos (VInfo), 2 goods (GInfo), 3 users (UserInfo). */
    private Reply search(Req req, Store store) {
        String kw = keyword(req);
        if (kw.isEmpty()) return Reply.fail("请输入关键词");
        String caller = req.str("uid");
        count(store, kw);
        List<JsonObject> results = new ArrayList<>();
        switch (req.str("type")) {
            case "0":
                for (JsonObject a : CommunityHandler.listed(store)) {
                    if (Store.matches(Store.str(a, "title"), kw) || Store.matches(Store.str(a, "desc"), kw)) {
                        results.add(articleResult(store, a));
                    }
                }
                break;
            case "1":
                for (JsonObject v : VideoHandler.newestFirst(store.table("videos"))) {
                    JsonObject view = Views.video(store, v, caller);
                    if (Store.matches(Store.str(v, "videoName"), kw) || Store.matches(Req.decode(Store.str(view, "dept")), kw)
                            || Store.matches(Req.decode(Store.str(view, "name")), kw)) {
                        results.add(view);
                    }
                }
                break;
            case "2":
                for (JsonObject g : store.table("goods")) {
                    if (Store.matches(Store.str(g, "productName"), kw) || Store.matches(Store.str(g, "title"), kw)
                            || Store.matches(Store.str(g, "companyName"), kw) || Store.matches(Store.str(g, "keyWords"), kw)) {
                        results.add(Views.goods(g));
                    }
                }
                break;
            case "3":
                for (JsonObject u : store.table("users")) {
                    if (Store.matches(Store.str(u, "nickName"), kw) || Store.matches(Store.str(u, "hospital"), kw)) {
                        results.add(Views.user(store, u, caller));
                    }
                }
                break;
            default:
                return Reply.fail("搜索类型错误");
        }
        return Reply.page(req, results);
    }

    /** An article as SearchArticleResult (title and author name URL-encoded). */
    static JsonObject articleResult(Store store, JsonObject a) {
        JsonObject r = new JsonObject();
        JsonObject author = store.user(Store.str(a, "uid"));
        r.addProperty("tid", Store.str(a, "tid"));
        r.addProperty("title", Store.str(a, "title"));
        r.addProperty("name", author == null ? "" : Store.str(author, "nickName"));
        r.addProperty("avatar", author == null ? "" : Store.str(author, "avatar"));
        r.addProperty("hospital", author == null ? "" : Store.str(author, "hospital"));
        r.addProperty("content", Store.str(a, "desc"));
        r.addProperty("urls", Store.str(a, "urls"));
        for (String f : new String[]{"publishTime", "browserNumber", "loveNumber", "collectNumber", "commentNumber"}) {
            r.addProperty(f, Store.str(a, f));
        }
        return Views.encode(r, "title", "name");
    }

    /** The keyWords parameter (the app may send it URL-encoded once more). */
    static String keyword(Req req) {
        String kw = req.str("keyWords").trim();
        if (kw.matches(".*%[0-9A-Fa-f]{2}.*")) kw = Req.decode(kw).trim();
        return kw;
    }

    private static void count(Store store, String kw) {
        JsonObject w = store.find("hotWords", "word", kw);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("word", kw);
            w.addProperty("count", 0);
            store.table("hotWords").add(w);
        }
        Store.add(w, "count", 1);
    }

    private static void addMatching(Set<String> into, List<JsonObject> rows, String field, String kw) {
        for (JsonObject row : rows) {
            JsonElement e = row.get(field);
            if (e != null && e.isJsonPrimitive() && Store.matches(e.getAsString(), kw)) into.add(e.getAsString());
        }
    }
}
