/*
 * Contract between the detail screen and its loader. The screen sets an OnLoadListener, then calls
 * loadData with a page, a page size and a video id, and each request ends in one onSuccess or one
 * onFailure.
 */
package m2;

import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;

import java.util.List;

/**
 * Loading of a video's detail page: the video, its recommendations and one page of comments.
 */
public interface VideoDetailModel {

    interface OnLoadListener {
        /**
         * dataList holds the video and is empty once the video is deleted; refreshList holds the
         * recommended videos.
         */
        void onSuccess(List<VInfo> dataList, List<VInfo> refreshList, List<CommentsInfo> commentList, int page, int totalPages);

        void onFailure(String error);
    }

    void loadData(int page, int pageSize, String vid);

    void setOnLoadListener(OnLoadListener listener);
}
