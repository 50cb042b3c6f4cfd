// Backend stand-in: a video's detail page (the video, videos of its department, a page of its comments), the
// replies of one video comment and posting a comment (Video/...; caller m2.VideoCommentPresenter).
package backend;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

public class VideoCommentHandler implements Handler {

    /** Recommended videos shown under the player. */
    static final int RECOMMENDED = 6;

    @Override
    public Reply handle(Req req, Store store) {
        String caller = req.header("userId");
        switch (req.action) {
            case "Video/findVideoDetailAndComments": {
                // Opening a video (page 0) puts it in the caller's history
                String vid = req.str("vid");
                JsonObject video = store.find("videos", "vid", vid);
                List<JsonObject> data = new ArrayList<>();
                List<JsonObject> recommended = new ArrayList<>();
                List<JsonObject> comments = new ArrayList<>();
                int count = 0;
                if (video != null) {
                    data.add(Views.video(store, video, caller));
                    for (JsonObject v : VideoHandler.newestFirst(store.where("videos", "deptCode", Store.str(video, "deptCode")))) {
                        if (v != video && recommended.size() < RECOMMENDED) recommended.add(Views.video(store, v, caller));
                    }
                    List<JsonObject> all = CommentViews.topLevel(store, "vid", vid);
                    for (JsonObject c : CommentViews.page(req, all)) comments.add(CommentViews.withReplies(store, c));
                    count = all.size();
                    if (req.intParam("page", 0) == 0) {
                        store.addHistory(caller, "1", vid, Store.str(video, "videoName"), Store.str(video, "firstFrame"));
                    }
                }
                Reply reply = Reply.ok(data).with("detail", recommended).with("comment", comments);
                return CommentViews.paging(reply, req, count);
            }
            case "Video/findVideoCommentDetail":
                return ArticleCommentHandler.replies(req, store);
            case "Video/saveVideoComment": {
                JsonObject video = store.find("videos", "vid", req.str("vid"));
                if (video == null) return Reply.fail("该视频已删除");
                return CommentViews.post(req, store, "vid", video, "0010", "0011", Store.str(video, "videoName"));
            }
            default:
                return null;
        }
    }
}
