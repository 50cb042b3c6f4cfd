/*
 * One GET per page. loadGoods appends the IdPageList's parameters to goodsUrl and adds the user's
 * headers. goodsListener turns the answer into a GInfo list with page numbers for the callback.
 * release clears the callback, so late answers are dropped.
 */
package shop;

import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import app.core.EnvelopeListener;
import app.core.HttpClient;
import app.core.PreferenceHelper;
import app.timeutil.GsonUtils;

import org.json.JSONObject;

/**
 * Loads the goods list of the Shop tab page by page.
 */
public class GoodsPresenter {

    private GoodsPageCallback callback;
    private String goodsUrl = "https://video.example/videoapp/Goods/findGoodsList";

    /**
     * Reads "data" (GInfo[]), "page" and "totalPages".
     */
    private EnvelopeListener goodsListener = new EnvelopeListener("获取商品列表失败") {
        @Override
        protected void onOk(JSONObject json) {
            // No paging state is kept here. The caller picks each page and can compare current
            // with total to know when to stop.
            if (callback != null) {
                callback.onSuccess(GsonUtils.fromJsonList(json.optString("data"), GInfo[].class),
                        intOf(json, "page"), intOf(json, "totalPages"));
            }
        }

        @Override
        protected void onFail(int code, String msg) {
            if (callback != null) {
                // Only the message is passed on; the failure code is dropped.
                callback.onError(msg);
            }
        }
    };

    public void setCallback(GoodsPageCallback callback) {
        this.callback = callback;
    }

    /**
     * Sends the page and page size of pageList as path segments.
     */
    public void loadGoods(IdPageList pageList) {
        HttpClient.getWithHeaders(goodsUrl + pageList.getParams(),
                pageList.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())),
                goodsListener, goodsListener);
    }

    public void release() {
        callback = null;
    }
}
