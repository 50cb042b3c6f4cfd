package app.collect;

import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;

import java.util.List;

/**
 * 收藏视图
 */
public interface CollectView {


    /**
     * 结果回调onResult
     *
     * @param errorCode
     * @param Message
     * @param o
     */
    void onResult(int errorCode, String Message, Object o);

    /**
     * 错误回调
     */
    void onError(int errorCode, String msg);

    /**
     * 收藏列表加载
     */
    void onListLoaded(int errorCode,
                      String mColleType,
                      List<ArticleInfo> articleInfoList,
                      List<VInfo> videoInfoList,
                      List<GInfo> goodInfoList,
                      int page,
                      int totalPages);
}
