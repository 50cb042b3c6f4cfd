/*
 * Callbacks of GoodsDetailPresenter. onDetailLoaded or onLoadFailed answers loadDetail, and
 * onSubmitResult answers submitContact with either 0 or the failure code.
 */
package presenter;

import com.norrenix.video.live.bbt_video.shop.info.GDetail;

import java.util.List;

/**
 * Results of the goods detail screen's requests.
 */
public interface GoodsDetailListener {
    /**
     * banners are the pictures of the first detail's banner.
     */
    void onDetailLoaded(List<GDetail.ViewpagerUrlsBean> banners, List<GDetail> details);

    void onLoadFailed(String error);

    /**
     * type 0 means the contact request was taken; msg is the text to show.
     */
    void onSubmitResult(int type, String msg);
}
