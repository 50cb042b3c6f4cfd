/*
 * Callback for one request for an article with a page of its comments. Success passes the parsed
 * lists, the encoded content and the paging; failure passes only a message.
 */
package article;

import com.norrenix.video.live.bbt_video.community.article.info.ArticleDetailInfo;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;

import java.util.List;

/**
 * Result of loading an article with one page of its comments from the server.
 */
public interface ArticleCallback {
    /**
     * An empty detail list means the article no longer exists. content is the URL-encoded HTML of
     * the article.
     */
    void onLoadSuccess(List<ArticleDetailInfo> details, String content, List<CommentsInfo> comments,
                       int currentPage, int totalPage);

    /**
     * Called in place of onLoadSuccess when the request fails, with only a message to show or log.
     */
    void onLoadFailed(String message);
}
