/*
 * Declares a video list source and the two callbacks it reports to. HomeListener receives the
 * first screen of live rooms, recorded videos and video items. PageListener receives later pages
 * of video items. Both callbacks get the current page and the total page count.
 */
package video.list;

import com.norrenix.video.live.bbt_video.home.info.VideoFall;
import com.norrenix.video.live.bbt_video.home.info.VideoPageList;
import com.norrenix.video.live.bbt_video.live.info.LiveRoomInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;

import java.util.List;

public interface VideoListContract {
    void setHomeListener(HomeListener listener);

    void release();

    void setPageListener(PageListener listener);

    void fetchRecordedVideos(VideoPageList videoPageList);

    void fetchMoreRecordedVideos(VideoPageList videoPageList);

    interface HomeListener {
        void onHomeLoaded(List<LiveRoomInfo> livingList, List<VideoFall> recordList,
                          List<VInfo> bbtList, int page, int totalPages);

        void onHomeError(String msg);
    }


    interface PageListener {
        void onPageLoaded(List<VInfo> data, int page, int totalPages);

        void onError(String msg);
    }
}
