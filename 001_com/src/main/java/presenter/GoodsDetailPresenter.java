package presenter;

import android.text.TextUtils;

import com.norrenix.video.live.bbt_video.shop.info.GDetail;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.norrenix.video.live.utils.http.RequestParams;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import app.base.RequestHeaders;
import app.core.ErrorMessages;
import app.core.HttpClient;
import app.core.PreferenceHelper;
import app.timeutil.GsonUtils;
import util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one product's detail and sends the "contact us" form of the goods detail screen.
 */
public class GoodsDetailPresenter {

    private GoodsDetailListener listener;
    private String detailUrl = "http://video.example/videoapp/Goods/findGoodsDetailById";
    private String contactUrl = "http://video.example/videoapp/Goods/saveContactInfo";

    /**
     * Reads "data" (GDetail[]); the banner pictures are those of the first detail.
     */
    private HttpRequest.ResponseListener<String> detailListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    final JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));
                    switch (jsonObject.optString("s")) {
                        case "ok":
                            final List<GDetail> details = GsonUtils.fromJsonList(jsonObject.optString("data"), GDetail[].class);
                            final List<GDetail.ViewpagerUrlsBean> banners = new ArrayList<>();
                            if (details.size() > 0 && details.get(0).getViewpagerUrls() != null) {
                                banners.addAll(details.get(0).getViewpagerUrls());
                            }
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onDetailLoaded(banners, details);
                                    }
                                }
                            });
                            break;
                        case "fail":
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onLoadFailed(jsonObject.optString("msg"));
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
                        if (listener != null) {
                            listener.onLoadFailed(ErrorMessages.getErrorMessage(e, "获取商品详情失败"));
                        }
                    }
                });
            }
        }
    };

    private HttpRequest.ErrorListener detailErrorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLoadFailed(ErrorMessages.getErrorMessage(error, "获取商品详情失败"));
                    }
                }
            });
        }
    };

    private HttpRequest.ResponseListener<String> contactListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    final JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));
                    final String s = jsonObject.optString("s");
                    if (s.equals("ok") || s.equals("fail")) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onSubmitResult(s.equals("ok") ? 0 : -1, jsonObject.optString("msg"));
                                }
                            }
                        });
                    }
                }
            } catch (final JSONException e) {
                e.printStackTrace();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSubmitResult(-1, ErrorMessages.getErrorMessage(e, "提交失败，请重试"));
                        }
                    }
                });
            }
        }
    };

    private HttpRequest.ErrorListener contactErrorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSubmitResult(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "提交失败，请重试"));
                    }
                }
            });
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
                detailListener, detailErrorListener);
    }

    /**
     * Asks to be called back about the product goodsId.
     */
    public void submitContact(String name, String phone, String province, String goodsId) {
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("phone", phone);
        params.put("province", province);
        params.put("goodsId", goodsId);
        RequestHeaders headers = new RequestHeaders();
        HttpClient.postWithHeaders(contactUrl, params,
                headers.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())),
                contactListener, contactErrorListener);
    }

    public void destroy() {
        listener = null;
    }
}
