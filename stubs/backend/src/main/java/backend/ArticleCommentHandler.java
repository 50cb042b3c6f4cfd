// Backend stand-in: an article with its comments, the replies of one article comment, posting a comment, and one
// user's articles by keyword (Community/...; callers article.ArticleCommentPresenter and app.theme.ThemeModel).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import com.google.gson.JsonObject;

public class ArticleCommentHandler implements Handler {

    @Override
    public Reply handle(Req req, Store store) {
        String caller = req.header("userId");
        switch (req.action) {
            case "Community/findArticleDetailAndComments": {
                // The article (none once it is deleted), its HTML and one page of its comments; opening it
                // (page 0) puts it in the caller's history
                String tid = req.first("tid", "id");
                JsonObject article = store.find("articles", "tid", tid);
                List<JsonObject> data = new ArrayList<>();
                List<JsonObject> comments = new ArrayList<>();
                String html = "";
                int count = 0;
                if (article != null) {
                    data.add(detail(store, article, caller));
                    html = Views.encode(html(article));
                    List<JsonObject> all = CommentViews.topLevel(store, "tid", tid);
                    for (JsonObject c : CommentViews.page(req, all)) comments.add(CommentViews.withReplies(store, c));
                    count = all.size();
                    if (req.intParam("page", 0) == 0) {
                        store.addHistory(caller, "0", tid, Store.str(article, "title"), Store.str(article, "urls").split(";")[0]);
                    }
                }
                Reply reply = Reply.ok(data).with("detail", html).with("comment", comments);
                return CommentViews.paging(reply, req, count);
            }
            case "Community/findArticleCommentDetail":
                return replies(req, store);
            case "Community/saveArticleComment": {
                JsonObject article = store.find("articles", "tid", req.str("tid"));
                if (article == null) return Reply.fail("该文章不存在");
                return CommentViews.post(req, store, "tid", article, "0000", "0001", Store.str(article, "title"));
            }
            case "Community/findArticlesListByKeyWords": {
                // The articles of one user whose title holds the keyword, newest first; others see only
                // those an auditor has not rejected
                if (!store.sessionValid(req)) return Reply.fail(AccountHandler.EXPIRED);
                String uid = req.str("uid");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject a : uid.equals(caller) ? Store.newestFirst(store.table("articles"), "publishTime")
                        : CommunityHandler.listed(store)) {
                    if (Store.str(a, "uid").equals(uid) && Store.matches(Store.str(a, "title"), req.str("keyWords"))) {
                        found.add(a);
                    }
                }
                return Reply.page(req, Views.articles(store, found, caller));
            }
            default:
                return null;
        }
    }

    /**
     * The replies of one comment (article or video): the comment itself first under "comment", one page of
     * its replies under "replyComment".
     */
    static Reply replies(Req req, Store store) {
        JsonObject head = store.find("comments", "id", req.first("id", "commentId"));
        if (head == null) return Reply.fail("该评论已删除");
        List<JsonObject> head1 = new ArrayList<>();
        head1.add(CommentViews.withReplies(store, head));
        List<JsonObject> all = CommentViews.replies(store, Store.str(head, "id"));
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject r : CommentViews.page(req, all)) page.add(CommentViews.comment(store, r));
        Reply reply = Reply.ok(null).with("comment", head1).with("replyComment", page);
        return CommentViews.paging(reply, req, all.size());
    }

    /** The article as ArticleDetailInfo for the caller: author, follow flag of the author, collect flag. */
    static JsonObject detail(Store store, JsonObject article, String caller) {
        JsonObject v = new JsonObject();
        String uid = Store.str(article, "uid");
        JsonObject author = store.user(uid);
        v.addProperty("tid", Store.str(article, "tid"));
        v.addProperty("uid", uid);
        v.addProperty("title", Views.encode(Store.str(article, "title")));
        v.addProperty("name", Views.encode(author == null ? "" : Store.str(author, "nickName")));
        v.addProperty("avatar", author == null ? "" : Store.str(author, "avatar"));
        v.addProperty("publishTime", Store.str(article, "publishTime"));
        v.addProperty("viewNumber", String.valueOf(Store.num(article, "viewNumber")));
        v.addProperty("loveNumber", String.valueOf(Store.num(article, "loveNumber")));
        v.addProperty("commentNumber", String.valueOf(Store.num(article, "commentNumber")));
        v.addProperty("flag", followFlag(store, caller, uid));
        v.addProperty("flagCollect", Views.collected(store, caller, SocialHandler.ARTICLE, Store.str(article, "tid")) ? "1" : "0");
        return v;
    }

    /** "0" not followed, "1" the caller follows the user, "2" both follow each other. */
    static String followFlag(Store store, String caller, String uid) {
        if (!Views.follows(store, caller, uid)) return "0";
        return Views.follows(store, uid, caller) ? "2" : "1";
    }

    /**
     * The article body as HTML: kept as it is when it is HTML already (seeded articles); a published body
     * (text and the URLs of its uploaded pictures) becomes paragraphs and pictures in their order.
     */
    static String html(JsonObject article) {
        String content = Store.str(article, "content");
        if (content.contains("<")) return content;
        StringBuilder sb = new StringBuilder();
        Matcher m = CommunityHandler.FILE_URL.matcher(content);
        int from = 0;
        while (m.find()) {
            paragraphs(sb, content.substring(from, m.start()));
            sb.append("<img src=\"").append(m.group()).append("\"/>");
            from = m.end();
        }
        paragraphs(sb, content.substring(from));
        return sb.toString();
    }

    private static void paragraphs(StringBuilder sb, String text) {
        for (String line : text.split("\n")) {
            if (line.trim().isEmpty()) continue;
            sb.append("<p>").append(line.trim().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</p>");
        }
    }
}
