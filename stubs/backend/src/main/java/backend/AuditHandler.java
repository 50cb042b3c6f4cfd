// Backend stand-in: reports and moderation — submitting a report (app/audit/AuditModel), the auditors' lists of
// articles and reports waiting or done, their details, and the audit decisions (audit/AuditManager). Only users
// whose privilege is set (not "" or "0") may decide. List parameter checkStatus: "0" waiting, "1" done.
// Decisions: checkStatus "2" passes, "1" rejects (a rejected article leaves the community lists). The lists come
// without user information, so they answer for the user of the last login, who must be an auditor. A decided report
// becomes a message to its reporter (and, when passed, to the reported user).
package backend;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

public class AuditHandler implements Handler {

    @Override
    public Reply handle(Req req, Store store) {
        switch (req.action) {
            case "Person/saveReportInfo":
                return report(req, store);
            case "Person/findCheckArticleList": {
                if (!isAuditor(lister(req, store))) return Reply.fail("没有审核权限");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject a : Store.newestFirst(store.table("articles"), "publishTime")) {
                    if (waiting(a) == "0".equals(req.str("checkStatus"))) rows.add(auditArticle(store, a, false));
                }
                return Reply.page(req, rows);
            }
            case "Person/findCheckArticleDetailById": {
                JsonObject a = store.find("articles", "id", req.str("id"));
                List<JsonObject> data = new ArrayList<>();
                if (a == null) return Reply.ok(data).with("detail", "");
                data.add(auditArticle(store, a, true));
                return Reply.ok(data).with("detail", Views.encode(ArticleCommentHandler.html(a)));
            }
            case "Person/checkArticleInfo": {
                JsonObject auditor = store.user(req.str("checkUid"));
                if (!isAuditor(auditor)) return Reply.fail("没有审核权限");
                JsonObject a = store.find("articles", "id", req.str("id"));
                if (a == null) return Reply.fail("文章不存在");
                String status = req.str("checkStatus");
                if (!"1".equals(status) && !"2".equals(status)) return Reply.fail("审核状态错误");
                a.addProperty("checkStatus", status);
                a.addProperty("checkUid", req.str("checkUid"));
                a.addProperty("checkTime", Store.millis());
                a.addProperty("failReason", req.str("failReason"));
                a.addProperty("failExplain", req.str("failExplain"));
                return Reply.ok(null).msg("审核完成");
            }
            case "Person/getReportInfoList": {
                if (!isAuditor(lister(req, store))) return Reply.fail("没有审核权限");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : Store.newestFirst(store.table("reports"), "reportTime")) {
                    if (waiting(r) == "0".equals(req.str("checkStatus"))) rows.add(reportView(store, r));
                }
                return Reply.page(req, rows);
            }
            case "Person/getReportInfoById": {
                JsonObject r = store.find("reports", "id", req.str("id"));
                if (r == null) return Reply.fail("举报不存在");
                List<JsonObject> data = new ArrayList<>();
                data.add(reportView(store, r));
                return Reply.ok(data);
            }
            case "Person/updateCheckInfo": {
                JsonObject auditor = store.user(req.str("checkUid"));
                if (!isAuditor(auditor)) return Reply.fail("没有审核权限");
                JsonObject r = store.find("reports", "id", req.str("id"));
                if (r == null) return Reply.fail("举报不存在");
                String status = req.str("checkStatus");
                if (!"1".equals(status) && !"2".equals(status)) return Reply.fail("请选择举报是否通过");
                r.addProperty("checkStatus", status);
                r.addProperty("checkUid", req.str("checkUid"));
                r.addProperty("checkTime", Store.millis());
                r.addProperty("dealMethod", req.str("dealMethod"));
                r.addProperty("dealExplain", req.str("dealExplain"));
                r.addProperty("dealType", req.str("dealType"));
                reportResult(store, r);
                return Reply.ok(null).msg("审核完成");
            }
            default:
                return null;
        }
    }

    /**
     * form: reportTitle, reportContent, type (ReportType: "0000" article, "0001"/"0002" article comment/reply,
     * "1000" video, "1001"/"1002" video comment/reply, "2000" user), uid, reportId, urls, reportLink.
     */
    private Reply report(Req req, Store store) {
        JsonObject reporter = store.user(req.str("uid"));
        if (reporter == null) return Reply.fail("请先登录");
        if (req.str("reportTitle").isEmpty()) return Reply.fail("请选择举报原因");
        String type = req.str("type");
        String id = req.str("reportId");
        JsonObject target;
        String object;
        if (type.startsWith("0") && type.endsWith("0")) {
            target = SocialHandler.target(store, SocialHandler.ARTICLE, id);
            object = target == null ? "" : Store.str(target, "title");
        } else if (type.startsWith("1") && type.endsWith("0")) {
            target = SocialHandler.target(store, SocialHandler.VIDEO, id);
            object = target == null ? "" : Store.str(target, "videoName");
        } else if (type.equals("2000")) {
            target = store.user(id);
            object = target == null ? "" : Store.str(target, "nickName");
        } else {
            target = store.find("comments", "id", id);
            object = target == null ? "" : Store.str(target, "commentContent");
        }
        if (target == null) return Reply.fail("举报的内容不存在");
        JsonObject r = new JsonObject();
        r.addProperty("reportId", id);
        r.addProperty("reportTitle", req.str("reportTitle"));
        r.addProperty("reportContent", req.str("reportContent"));
        r.addProperty("uid", Store.str(reporter, "uid"));
        r.addProperty("type", type);
        r.addProperty("urls", req.str("urls"));
        r.addProperty("reportLink", req.str("reportLink"));
        r.addProperty("beReportUid", Store.str(target, "uid"));
        r.addProperty("reportObject", object);
        r.addProperty("checkStatus", "0");
        r.addProperty("checkUid", "");
        r.addProperty("checkTime", "");
        r.addProperty("reportTime", Store.millis());
        r.addProperty("dealMethod", "");
        r.addProperty("dealExplain", "");
        r.addProperty("dealType", "");
        store.insert("reports", r);
        return Reply.ok(null).msg("举报成功，我们会尽快处理");
    }

    /**
     * The decision as the app's message types: "2", the object (ReportType's first digit: 0 article, 1 video,
     * 2 user; "0"; its last digit: 0 the object, 1 a comment, 2 a reply) and the result ("1" passed, "0" not) to the
     * reporter; a passed report also "2" + object + "2" to the reported user. messageId is the reported id.
     */
    static void reportResult(Store store, JsonObject r) {
        String type = Store.str(r, "type");
        if (type.length() != 4) return;
        String code = "2" + type.charAt(0) + "0" + type.charAt(3);
        boolean passed = "2".equals(Store.str(r, "checkStatus"));
        String object = Store.str(r, "reportObject");
        store.addMessage(Store.str(r, "checkUid"), Store.str(r, "uid"), code + (passed ? "1" : "0"),
                Store.str(r, "reportId"), object, passed ? "举报已核实并处理" : "举报未通过审核");
        if (passed) {
            store.addMessage(Store.str(r, "checkUid"), Store.str(r, "beReportUid"), code + "2",
                    Store.str(r, "reportId"), object, "你的内容被举报并已处理");
        }
    }

    /** Who asks for a list: the user of the request's headers, else the user of the last login. */
    static JsonObject lister(Req req, Store store) {
        JsonObject u = store.caller(req);
        return u != null ? u : store.lastSessionUser();
    }

    /** A report as AuditReportInfo / AuditReportDetailInfo, with the people's names. */
    static JsonObject reportView(Store store, JsonObject r) {
        JsonObject v = r.deepCopy();
        v.addProperty("reportMan", name(store, Store.str(r, "uid")));
        v.addProperty("beReportMan", name(store, Store.str(r, "beReportUid")));
        v.addProperty("checkMan", name(store, Store.str(r, "checkUid")));
        return Views.encode(v, "beReportMan", "checkMan", "dealExplain", "reportContent", "reportLink", "reportMan", "reportObject", "reportTitle");
    }

    /** An article as AuditArticleInfo (or, with detail, AuditArticleDetailInfo). */
    static JsonObject auditArticle(Store store, JsonObject a, boolean detail) {
        JsonObject v = new JsonObject();
        for (String f : new String[]{"id", "tid", "uid", "title", "checkUid", "checkStatus", "checkTime", "failReason", "failExplain"}) {
            v.addProperty(f, Store.str(a, f));
        }
        v.addProperty("publishTime", Store.time(a, "publishTime"));
        v.addProperty("nickName", name(store, Store.str(a, "uid")));
        v.addProperty("checkNickName", name(store, Store.str(a, "checkUid")));
        if (detail) {
            JsonObject author = store.user(Store.str(a, "uid"));
            JsonObject dept = store.find("depts", "deptCode", Store.str(a, "deptCode"));
            for (String f : new String[]{"content", "desc", "urls", "deptCode", "viewNumber", "loveNumber", "collectNumber", "commentNumber", "flag"}) {
                v.addProperty(f, Store.str(a, f));
            }
            // AuditArticleDetailInfo shows publishTime as it comes; the list's AuditArticleInfo formats the number
            v.addProperty("publishTime", Store.date(a, "publishTime"));
            v.addProperty("deptName", dept == null ? "" : Store.str(dept, "deptName"));
            v.addProperty("avatar", author == null ? "" : Store.str(author, "avatar"));
            v.addProperty("hospital", author == null ? "" : Store.str(author, "hospital"));
            v.addProperty("flagCollect", "0");
            v.addProperty("browserPos", 0);
            Views.encode(v, "content");
        }
        return Views.encode(v, "checkNickName", "nickName", "title");
    }

    static boolean waiting(JsonObject row) {
        return "0".equals(Store.str(row, "checkStatus"));
    }

    static boolean isAuditor(JsonObject u) {
        String p = u == null ? "" : Store.str(u, "privilege");
        return !p.isEmpty() && !"0".equals(p);
    }

    static String name(Store store, String uid) {
        JsonObject u = store.user(uid);
        return u == null ? "" : Store.str(u, "nickName");
    }
}
