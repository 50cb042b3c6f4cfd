/*
 * Two requests that share one screen listener. loadDetail sends a GET, and detailListener splits
 * the answer into banners and details; submitContact POSTs the form, and contactListener reports
 * the outcome. Both listeners null-check the screen listener, so destroy drops any answer still in
 * flight. The user id from preferences goes into the headers of both requests.
 */
package presenter;

import com.norrenix.video.live.bbt_video.shop.info.GDetail;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import app.base.RequestHeaders;
import app.core.EnvelopeListener;
import app.core.HttpClient;
import app.core.PreferenceHelper;
import app.timeutil.GsonUtils;

import org.json.JSONObject;

/**
 * Loads one product's detail and sends the "contact us" form of the goods detail screen.
 */
public class GoodsDetailPresenter {

    private GoodsDetailListener listener;
    private String detailUrl = "https://video.example/videoapp/Goods/findGoodsDetailById";
    private String contactUrl = "https://video.example/videoapp/Goods/saveContactInfo";

    /**
     * Reads "data" (GDetail[]); the banner pictures are those of the first detail.
     */
    private EnvelopeListener detailListener = new EnvelopeListener("获取商品详情失败") {
        @Override
        protected void onOk(JSONObject json) {
            List<GDetail> details = GsonUtils.fromJsonList(json.optString("data"), GDetail[].class);
            List<GDetail.ViewpagerUrlsBean> banners = new ArrayList<>();
            // banners is never null. It stays empty when there are no details or when the first
            // detail has no pictures, and the pictures of later details are ignored.
            if (details.size() > 0 && details.get(0).getViewpagerUrls() != null) {
                banners.addAll(details.get(0).getViewpagerUrls());
            }
            if (listener != null) {
                listener.onDetailLoaded(banners, details);
            }
        }

        @Override
        protected void onFail(int code, String msg) {
            if (listener != null) {
                listener.onLoadFailed(msg);
            }
        }
    };

    private EnvelopeListener contactListener = new EnvelopeListener("提交失败，请重试") {
        @Override
        protected void onOk(JSONObject json) {
            if (listener != null) {
                // Success is reported as type 0 with the server's msg text.
                listener.onSubmitResult(0, json.optString("msg"));
            }
        }

        @Override
        protected void onFail(int code, String msg) {
            if (listener != null) {
                // On failure, the failure code is passed as type, so the screen tells the two
                // outcomes apart by type.
                listener.onSubmitResult(code, msg);
            }
        }
    };

    public void setListener(GoodsDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the goods id of pageList as a path segment; the headers tell the server who asks, so
     * the answer carries that user's collect flag.
     */
    public void loadDetail(IdPageList pageList) {
        HttpClient.getWithHeaders(detailUrl + pageList.getParams(),
                pageList.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())),
                detailListener, detailListener);
    }

    /**
     * Asks to be called back about the product goodsId.
     */
    public void submitContact(String name, String phone, String province, String goodsId) {
        // The four form fields are sent as given; nothing here checks for an empty name or phone.
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("phone", phone);
        params.put("province", province);
        params.put("goodsId", goodsId);
        // The POST builds its headers from a new RequestHeaders rather than an IdPageList, with
        // the same user id as loadDetail.
        RequestHeaders headers = new RequestHeaders();
        HttpClient.postWithHeaders(contactUrl, params,
                headers.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())),
                contactListener, contactListener);
    }

    /**
     * Only the listener is cleared. Requests already sent still complete, but their results are
     * dropped.
     */
    public void destroy() {
        listener = null;
    }
}
