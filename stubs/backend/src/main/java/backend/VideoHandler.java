// Backend stand-in: the recorded-video lists of the Home tab (Video/... on api.example; caller
// video/list/VideoListRepository).
package backend;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

public class VideoHandler implements Handler {

    /** Videos shown per department on the Home page (a two-column grid; "see more" lists the rest). */
    static final int VIDEOS_PER_DEPT = 4;

    @Override
    public Reply handle(Req req, Store store) {
        String caller = req.header("userId");
        switch (req.action) {
            case "Video/findRecordedVideosListByDeptCode3":
                // Live rooms for the banner, one page of departments with their newest videos, and the hot videos
                return Reply.page(req, videoFalls(store, null, caller))
                        .with("viewPager", liveRooms(store))
                        .with("detail", Views.videos(store, hot(store), caller));
            case "Video/findVideosListIndex":
                // The same, for the index page: only videos whose flag equals the "title" parameter
                return Reply.page(req, videoFalls(store, req.str("title"), caller))
                        .with("viewPager", liveRooms(store))
                        .with("detail", Views.videos(store, hot(store), caller));
            case "Video/findRecordedVideosMoreByDeptCode":
                // One department's videos, a page at a time
                return Reply.page(req, Views.videos(store, newestFirst(store.where("videos", "deptCode", req.str("deptCode"))), caller));
            default:
                return null;
        }
    }

    /** Departments that have videos (optionally only videos with the given flag), each with its newest videos. */
    static List<JsonObject> videoFalls(Store store, String flag, String caller) {
        List<JsonObject> falls = new ArrayList<>();
        for (JsonObject dept : store.table("depts")) {
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject v : newestFirst(store.where("videos", "deptCode", Store.str(dept, "deptCode")))) {
                if (flag == null || Store.str(v, "flag").equals(flag)) videos.add(v);
            }
            if (videos.isEmpty()) continue;
            falls.add(Views.videoFall(dept, Views.videos(store, videos.subList(0, Math.min(VIDEOS_PER_DEPT, videos.size())), caller)));
        }
        return falls;
    }

    /** Rooms that are live now (liveStatus "1"), newest first. */
    static List<JsonObject> liveRooms(Store store) {
        return Views.rooms(store, Store.newestFirst(store.where("rooms", "liveStatus", "1"), "liveTime"));
    }

    static List<JsonObject> hot(Store store) {
        return newestFirst(store.where("videos", "hot", "1"));
    }

    /** Sorted by uploadTime, newest first. */
    static List<JsonObject> newestFirst(List<JsonObject> videos) {
        return Store.newestFirst(videos, "uploadTime");
    }
}
