package app.search;

import com.norrenix.video.live.bbt_video.personal.article.info.SearchHistoryBean;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.search.info.SearchArticleResult;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;

import java.util.List;

/**
 * Unified callback interface for search operations.
 */
public interface SearchCallback {
    
    /**
     * Show search results (one list is filled depending on the type)
     */
    void showResults(int code, int type, List<SearchArticleResult> list1,
                    List<VInfo> list2, List<GInfo> list3,
                    List<UserInfo> list4, String msg, int page, int totalPageCount);
    
    /**
     * Show error message
     */
    void showError(String msg);
    
    /**
     * Show keywords (suggested or related)
     */
    void showKeywords(int code, List<String> keywords);
    
    /**
     * Show search history
     */
    void showHistory(List<SearchHistoryBean> list);
    
    /**
     * Called when search history has changed
     */
    void onHistoryChanged();
    
    /**
     * Called when a search item has been saved to history
     */
    void onSaved();
}
