/*
 * GoodsPresenter reports through it; current and total carry the answer's page and totalPages.
 */
package shop;

import com.norrenix.video.live.bbt_video.shop.info.GInfo;

import java.util.List;

/**
 * Result of loading one page of the goods list.
 */
public interface GoodsPageCallback {
    void onSuccess(List<GInfo> goods, int current, int total);

    void onError(String msg);
}
