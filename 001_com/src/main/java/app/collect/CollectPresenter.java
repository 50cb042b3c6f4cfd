/*
 * Sends a user's collect (favourite) request and fetches a page of collected items from two HTTP
 * endpoints, and reports the results to a single attached CollectView. A caller attaches a view
 * with setView, then calls collect or loadCollectList. Each request is a GET whose path is built
 * by appending /key/value segments to a base URL. Replies are cut at their first brace, parsed as
 * JSON and branched on the field "s", and every view call is posted to the UI thread. The view
 * field is the only shared state: clearView or release sets it to null, and each callback checks
 * it before posting and again inside the posted task.
 */
package app.collect;

import android.text.TextUtils;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.personal.collect.info.CollectType;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.android.volley.VolleyError;

import java.util.List;

import app.timeutil.GsonUtils;
import util.ThreadUtils;
import app.network.NetworkUtils;
import app.core.ErrorMessages;
import app.core.HttpClient;
import app.toast.CustomToast;
import app.database.OperationCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectPresenter {

    /**
     * Receives all results. It is null until setView is called and after clearView, and while it
     * is null, replies are handled but nothing is reported.
     */
    private CollectView view;

    /**
     * 保存收藏接口
     */
    private String saveUrl = "";


    /*获取收藏列表的接口*/
    private String listUrl = "";


    public CollectPresenter() {
        new OperationCallback() {

            @Override
            public void onSuccess() {
                if (view != null) {
                    view.onResult(0,
                            BBT_Video_ApplicationWrapper.getApplicationContext().getResources().getString
                                    (R.string.icon_star), null);
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        };
        // These are base paths only. collect and loadCollectList append "/type/..." segments
        // directly to them, adding no separator and applying no encoding.
        saveUrl = "https://video.example/appvideo/Person/saveUserCollect";
        listUrl = "https://video.example/appvideo/Person/findCollectListByUid2";
    }


    /*
    * 收藏
    * */
    public void collect(String collectType, String uid, String sourceId, String flag) {
        // With no connection, it shows a warning toast and returns before sending any request, so
        // the view gets no callback for this call.
        if (!NetworkUtils.isConnected(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            CustomToast.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap
                    .ic_big_white_warn, R.string.something_not_ok);
            return;
        }
        // Example: collectType "1", uid "42", sourceId "7" and flag "1" give saveUrl +
        // "/type/1/uid/42/collectId/7/flag/1". The reply goes to the shared collectCallback and
        // errorCallback fields.
        HttpClient.get(saveUrl
                        + "/type/" + collectType
                        + "/uid/" + uid
                        + "/collectId/" + sourceId
                        + "/flag/" + flag
                , collectCallback, errorCallback);
    }


    /**
     * Unlike collect, this makes no connectivity check before the request. ipl must be non-null,
     * and its type later selects which of the three lists gets filled.
     */
    public void loadCollectList(IdPageList ipl) {
        HttpClient.get(listUrl
                + "/type/" + ipl.getType()
                + "/uid/" + ipl.getUid()
                + "/page/" + ipl.getPage()
                + "/pageSize/" + ipl.getPageSize()
                , new HttpRequest.ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A reply with no "{" is ignored and the view is never called. Otherwise any
                    // text before the first brace is dropped, so a reply like abc{"s":"ok"} parses
                    // from the brace.
                    if (response.contains("{")) {
                        final JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));
                        // Any other "s" value, including a missing field (optString gives ""),
                        // matches neither case and produces no view callback.
                        switch (jsonObject.optString("s")) {
                            case "fail":
                                // 失败后的操作
                                if (view != null) {

                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Checked again because the view may be cleared
                                            // between posting this task and running it.
                                            if (view == null) return;
                                            view.onError(-1, jsonObject.optString("msg"));
                                        }
                                    });
                                }
                                break;
                            case "ok":
                                // A missing or empty "page" becomes 0. A present value is parsed
                                // from its string, so "3" gives 3. totalPages below follows the
                                // same rule.
                                final int page = Integer.valueOf(TextUtils.isEmpty(jsonObject.optString
                                        ("page")) ? "0" :
                                        jsonObject.getString("page"));

                                final int totalPages = Integer.valueOf(TextUtils.isEmpty(jsonObject.optString
                                        ("totalPages")) ? "0" :
                                        jsonObject.getString("totalPages"));

                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only the list that matches ipl's type is parsed from
                                        // "data", and the other two stay null. A type that matches
                                        // none of the three constants delivers all three lists as
                                        // null.
                                        List<ArticleInfo> articleInfoList = null;
                                        List<VInfo> videoInfoList = null;
                                        List<GInfo> goodInfoList = null;
                                        if (ipl.getType().equals(CollectType.COLLECT_ARTICLE)) {
                                            articleInfoList = GsonUtils.fromJsonList(jsonObject.optString("data"),
                                                    ArticleInfo[].class);
                                        } else if (ipl.getType().equals(CollectType.COLLECT_VIDEO)) {
                                            videoInfoList = GsonUtils.fromJsonList(jsonObject.optString("data"), VInfo[].class);
                                        } else if (ipl.getType().equals(CollectType.COLLECT_GOOD)) {
                                            goodInfoList = GsonUtils.fromJsonList(jsonObject.optString("data"), GInfo[].class);
                                        }
                                        if (view != null) {
                                            view.onListLoaded(0, ipl.getType(), articleInfoList,
                                                    videoInfoList,
                                                    goodInfoList, page, totalPages);
                                        }
                                    }
                                });
                                break;
                        }
                    }
                } catch (final JSONException e) {
                    // A malformed JSON body reports code -1 with a message taken from the
                    // exception, falling back to a fixed list-failure text.
                    e.printStackTrace();
                    if (view != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (view == null) return;
                                view.onError(-1,
                                        ErrorMessages.getErrorMessage(e,
                                                "获取收藏列表失败"));
                            }
                        });
                    }
                }
            }
        }, new HttpRequest.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // Transport errors carry the code from ErrorMessages.getErrorCode instead of the
                // fixed -1 used for parse errors and "fail" replies.
                if (view != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (view == null) return;
                            view.onError(ErrorMessages.getErrorCode(error),
                                    ErrorMessages.getErrorMessage(error,
                                            "获取收藏列表失败"));

                        }
                    });
                }
            }
        });
    }


    /*收藏回调,接口请求回调*/
    private HttpRequest.ResponseListener<String> collectCallback = new HttpRequest.ResponseListener<String>() {
        // Maps the save reply to onResult. "fail" gives -1 with the server's "msg", and "ok" gives
        // 0 with a fixed success text. The third argument is always null.
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {// 判断是不是json格式
                    final JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));

                    switch (jsonObject.optString("s")) {
                        case "fail":
                            // 失败后的操作
                            if (view != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (view == null) return;
                                        view.onResult(-1, jsonObject.optString("msg"), null);
                                    }
                                });
                            }
                            break;
                        case "ok":
                            if (view != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (view == null) return;
                                        view.onResult(0, "收藏成功", null);
                                    }
                                });
                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (view != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (view == null) return;
                            view.onResult(-1,
                                    ErrorMessages.getErrorMessage(e,
                                            "收藏失败"), null);
                        }
                    });
                }
            }
        }
    };

    /*收藏回调,接口请求回调*/
    private HttpRequest.ErrorListener errorCallback = new HttpRequest.ErrorListener() {
        // Used by every collect call when the request itself fails. It reports through onResult
        // rather than onError, with the code from ErrorMessages.getErrorCode.
        @Override
        public void onErrorResponse(final VolleyError error) {

            if (view != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) return;
                        view.onResult(ErrorMessages.getErrorCode(error),
                                ErrorMessages.getErrorMessage(error,
                                        "收藏失败"), null);
                    }
                });
            }
        }
    };


    /**
     * 设置view
     *
     * @param view
     */
    public void setView(CollectView view) {
        // Replaces any earlier view, since only one receiver is held at a time.
        this.view = view;
    }

    /**
     * 释放
     */
    public void release() {
        // Only detaches the view through clearView. Requests already sent still complete, but
        // their results are dropped by the null checks.
        clearView();
    }

    /**
     * 取消view
     */
    public void clearView() {
        view = null;
    }
}
