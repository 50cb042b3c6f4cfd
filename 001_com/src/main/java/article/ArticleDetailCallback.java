package article;

import com.norrenix.video.live.bbt_video.community.article.info.ArticleDetailInfo;

/**
 * Result of looking up the locally kept copy of an article.
 */
public interface ArticleDetailCallback {
    /**
     * detailInfo is null when the article was never kept.
     */
    void onDetailLoaded(ArticleDetailInfo detailInfo);
}
