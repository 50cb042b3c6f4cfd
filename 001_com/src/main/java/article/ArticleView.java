/*
 * Declares the contract for community articles. It has three callback types, for channel lists,
 * article lists and publishing, plus the load, cache, validate, publish and release operations.
 */
package article;

import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.info.ArticlePageList;
import com.norrenix.video.live.bbt_video.community.channel.info.Channel;

import java.util.List;

public interface ArticleView {

    interface ChannelListCallback{
        void onChannelsLoaded(List<Channel> channels);
        void onChannelsLoadFailed(String errorMsg);
    }

    interface ArticleListCallback{
        /**
         * page and totalPages are taken from the response, and are 0 when the server omits them.
         */
        void onArticlesLoaded(List<ArticleInfo> articles, int page, int totalPages);
        void onArticlesLoadFailed(String errorMsg);
    }

    interface PublishCallback{
        /**
         * This also reports success: code 0 means the article was published, and -1 means a check
         * or server failure.
         */
        void onPublishError(int errorCode, String errorMsg);
        void onPublishStart();
    }

    void cacheArticles(String deptCode, int page, int pageSize, List<ArticleInfo> articles);

    void loadPersonArticles(ArticlePageList articleList);

    void loadDeptArticles(ArticlePageList articleList);

    void loadRecommendArticles(ArticlePageList articleList);

    void setChannelCallback(ChannelListCallback callback);

    void loadChannels();

    void setArticleCallback(ArticleListCallback callback);

    boolean validatePublish(String content, String channel, String uid, String title);

    void publishArticle(String content, String channel, String uid, String title);

    void setPublishCallback(PublishCallback callback);

    void release();
}
