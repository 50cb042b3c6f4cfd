/*
 * Receives watch-history results: a loaded page with paging counts, a load failure, or a delete
 * outcome with its code and message.
 */
package app.history;

import com.norrenix.video.live.bbt_video.personal.history.info.WatchHistory;

import java.util.List;

public interface WatchHistoryCallback {
    void onLoaded(int id, List<WatchHistory> list, int page, int totalPages);
    void onLoadFailed(int errCode, String message);
    void onDeleted(int errCode, String message);
}
