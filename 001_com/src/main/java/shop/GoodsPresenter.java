package shop;

import android.text.TextUtils;

import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.android.volley.VolleyError;

import java.util.List;

import app.core.ErrorMessages;
import app.core.HttpClient;
import app.core.PreferenceHelper;
import app.timeutil.GsonUtils;
import util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the goods list of the Shop tab page by page.
 */
public class GoodsPresenter {

    private GoodsPageCallback callback;
    private String goodsUrl = "http://video.example/videoapp/Goods/findGoodsList";

    /**
     * Reads "data" (GInfo[]), "page" and "totalPages".
     */
    private HttpRequest.ResponseListener<String> goodsListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    final JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));
                    switch (jsonObject.optString("s")) {
                        case "ok":
                            final List<GInfo> goods = GsonUtils.fromJsonList(jsonObject.optString("data"), GInfo[].class);
                            final int page = Integer.valueOf(TextUtils.isEmpty(jsonObject.optString("page")) ? "0" : jsonObject.getString("page"));
                            final int totalPages = Integer.valueOf(TextUtils.isEmpty(jsonObject.optString("totalPages")) ? "0" : jsonObject.getString("totalPages"));
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onSuccess(goods, page, totalPages);
                                    }
                                }
                            });
                            break;
                        case "fail":
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onError(jsonObject.optString("msg"));
                                    }
                                }
                            });
                            break;
                    }
                }
            } catch (final JSONException e) {
                e.printStackTrace();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(ErrorMessages.getErrorMessage(e, "获取商品列表失败"));
                        }
                    }
                });
            }
        }
    };

    private HttpRequest.ErrorListener goodsErrorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(ErrorMessages.getErrorMessage(error, "获取商品列表失败"));
                    }
                }
            });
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
                goodsListener, goodsErrorListener);
    }

    public void release() {
        callback = null;
    }
}
