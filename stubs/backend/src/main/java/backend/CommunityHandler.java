// Backend stand-in: the community's channels (departments) and article lists, and publishing an article
// (caller: article/ArticlePresenter). A published article waits for audit (checkStatus "0"); the lists show
// every article an auditor has not rejected (checkStatus "1").
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;

public class CommunityHandler implements Handler {

    /** Links to files this backend serves (the uploaded pictures of an article). */
    static final Pattern FILE_URL = Pattern.compile(Pattern.quote(Store.FILES_URL) + "[A-Za-z0-9._-]+");

    @Override
    public Reply handle(Req req, Store store) {
        String caller = req.header("userId");
        switch (req.action) {
            case "Community/findDeptsList": {
                List<JsonObject> channels = new ArrayList<>();
                for (JsonObject d : store.table("depts")) {
                    JsonObject c = new JsonObject();
                    c.addProperty("itemName", Store.str(d, "deptName"));
                    c.addProperty("itemCode", Store.str(d, "deptCode"));
                    c.addProperty("index", channels.size());
                    channels.add(c);
                }
                return Reply.ok(channels);
            }
            case "Community/findArticlesListByDept": {
                if (store.find("depts", "deptCode", req.str("deptCode")) == null) return Reply.fail("该科室不存在");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject a : listed(store)) {
                    if (Store.str(a, "deptCode").equals(req.str("deptCode"))) rows.add(a);
                }
                return Reply.page(req, Views.articles(store, rows, caller));
            }
            case "Community/findArticlesListRecommend":
                // every listed article, newest first
                return Reply.page(req, Views.articles(store, listed(store), caller));
            case "Community/findArticlesListByPerson": {
                // articles of the people uid follows
                String uid = req.str("uid");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject a : listed(store)) {
                    if (Views.follows(store, uid, Store.str(a, "uid"))) rows.add(a);
                }
                return Reply.page(req, Views.articles(store, rows, uid));
            }
            case "Community/saveArticleInfo2":
                return publish(req, store);
            default:
                return null;
        }
    }

    /** form: title, order (block order, e.g. "txt,img"), uid, content (text and picture URLs). */
    private Reply publish(Req req, Store store) {
        JsonObject u = store.user(req.str("uid"));
        if (u == null) return Reply.fail("请先登录");
        String title = req.str("title").trim();
        String content = req.str("content");
        if (title.isEmpty()) return Reply.fail("请输入标题");
        if (content.trim().isEmpty()) return Reply.fail("请输入内容");
        List<String> pictures = new ArrayList<>();
        Matcher m = FILE_URL.matcher(content);
        while (m.find()) pictures.add(m.group());
        String text = FILE_URL.matcher(content).replaceAll(" ").trim();
        JsonObject dept = store.find("depts", "deptName", Store.str(u, "dept"));
        JsonObject a = new JsonObject();
        String id = store.newId();
        a.addProperty("id", id);
        a.addProperty("tid", id);
        a.addProperty("uid", Store.str(u, "uid"));
        a.addProperty("deptCode", dept == null ? "" : Store.str(dept, "deptCode"));
        a.addProperty("title", title);
        a.addProperty("content", content);
        a.addProperty("order", req.str("order"));
        a.addProperty("desc", text.length() > 60 ? text.substring(0, 60) : text);
        a.addProperty("urls", String.join(";", pictures));
        a.addProperty("publishTime", Store.millis());
        for (String f : new String[]{"browserNumber", "viewNumber", "loveNumber", "collectNumber", "commentNumber"}) {
            a.addProperty(f, "0");
        }
        a.addProperty("flag", "0");
        a.addProperty("checkStatus", "0");
        a.addProperty("checkUid", "");
        a.addProperty("checkTime", "");
        a.addProperty("failReason", "");
        a.addProperty("failExplain", "");
        store.insert("articles", a);
        return Reply.ok(id).msg("发布成功，等待审核");
    }

    /** Articles not rejected by an auditor, newest first. */
    static List<JsonObject> listed(Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : Store.newestFirst(store.table("articles"), "publishTime")) {
            if (!"1".equals(Store.str(a, "checkStatus"))) rows.add(a);
        }
        return rows;
    }
}
