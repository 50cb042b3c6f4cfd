/*
 * Loads paged watch history and deletes selected entries over HTTP, reporting results to one
 * registered WatchHistoryCallback on the UI thread. Both requests parse the body from its first
 * '{' as JSON and branch on the field s being ok or fail. Deletion reuses one parameter object and
 * one pair of listeners across calls, while each load creates its own listeners. Every posted
 * runnable re-checks the listener, so calling clearListener or destroy before a response arrives
 * silences it.
 */
package app.history;

import android.text.TextUtils;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.personal.history.info.DeleteWatchHistoryParams;
import com.norrenix.video.live.bbt_video.personal.history.info.WatchHistory;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.android.volley.VolleyError;
import com.norrenix.video.live.utils.http.HttpRequest;

import java.util.List;

import app.timeutil.GsonUtils;
import util.ThreadUtils;

import app.network.NetworkUtils;

import app.core.HttpClient;
import app.core.PreferenceHelper;
import app.core.ErrorMessages;

import org.json.JSONException;
import org.json.JSONObject;

import app.toast.CustomToast;

public class WatchHistoryRepository {
    /**
     * Single callback target, read from network callbacks and from posted runnables, so it may
     * change between a response and its delivery.
     */
    private WatchHistoryCallback listener;
    /**
     * Overwritten on each deleteHistory call, so deletes that overlap share it.
     */
    private DeleteWatchHistoryParams deleteParams = new DeleteWatchHistoryParams();

    /**
     * Maps the delete response to onDeleted. ok gives code 0; fail gives -1 with the server's msg;
     * a body with no '{' gives -1 with a fixed message; unparseable JSON gives -1. A status other
     * than ok or fail reports nothing.
     */
    private HttpRequest.ResponseListener<String> successListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try{
                if (response.contains("{")) {
                    // Text before the first brace is dropped, so a body of abc{"s":"ok"} parses as
                    // {"s":"ok"}.
                    final JSONObject json = new JSONObject(response.substring(response.indexOf("{")));
                    // optString yields an empty string when s is absent, which matches no case.
                    String status = json.optString("s");
                    switch (status){
                        case "ok":
                            if (listener != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again because the listener can be cleared
                                        // between posting and running.
                                        if (listener != null) listener.onDeleted(0, "删除历史成功");
                                    }
                                });
                            }
                            break;
                        case "fail":
                            if (listener != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) listener.onDeleted(-1, json.optString("msg"));
                                    }
                                });
                            }
                            break;
                    }
                }
                else {
                    if (listener != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onDeleted(-1, "删除历史失败，请重新删除");
                            }
                        });
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onDeleted(-1, ErrorMessages.getErrorMessage(e, "删除历史失败，请重新删除"));
                        }
                    });
                }
            }
        }
    };
    /**
     * Transport failures carry the code and message derived from the VolleyError, with a fixed
     * message as the fallback.
     */
    private HttpRequest.ErrorListener errorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (listener != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onDeleted(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "删除历史失败，请重新删除"));
                    }
                });
            }
        }
    };

    /**
     * Base path for the load request; loadHistory appends uid, type, page and pageSize as path
     * segments.
     */
    private String historyUrl = "https://video.example/appvideo/Person/findWatchHistory6";

    private String deleteUrl = "https://video.example/appvideo/Person/deleteWatchHistory";

    /**
     * Without a connection, shows a warning toast and returns without sending anything or
     * notifying the listener. check is sent as the watch ids and types, and the headers are built
     * from the stored user id.
     */
    public void deleteHistory(String flag, String uid, String check) {
        if (!NetworkUtils.isConnected(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            CustomToast.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_warn, R.string.dangerous_error_box);
            return;
        }

        deleteParams.setFlag(flag);
        deleteParams.setUid(uid);
        deleteParams.setWatchIdsAndTypes(check);

        HttpClient.postWithHeaders(deleteUrl, deleteParams.getRequestParams(), deleteParams.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())), successListener, errorListener);
    }

    /**
     * Issues a GET with path parameters; e.g. uid 7, type 1, page 2 and pageSize 20 append
     * /uid/7/type/1/page/2/pageSize/20.
     */
    public void loadHistory(IdPageList params){
        HttpClient.get(historyUrl + "/uid/" + params.getUid() + "/type/"+ params.getType() + "/page/" + params.getPage() + "/pageSize/" + params.getPageSize(), new HttpRequest.ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                try{
                    // A body without '{', or with a status other than ok or fail, reports nothing
                    // to the listener.
                    if (response.contains("{")) {
                        final JSONObject object = new JSONObject(response.substring(response.indexOf("{")));
                        String status = object.optString("s");
                        switch (status){
                            case "ok":
                                // Missing or empty page and totalPages values default to 0.
                                int page = Integer.valueOf(TextUtils.isEmpty(object.optString("page"))? "0": object.getString("page"));
                                int totalPages = Integer.valueOf(TextUtils.isEmpty(object.optString("totalPages"))? "0" : object.getString("totalPages"));
                                // GsonUtils converts the data field into a WatchHistory list.
                                final List<WatchHistory> histories = GsonUtils.fromJsonList(object.optString("data"), WatchHistory[].class);
                                // Posts without checking the listener first; the runnable checks
                                // it before delivering.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onLoaded(0, histories, page, totalPages);
                                        }
                                    }
                                });
                                break;

                            case "fail":
                                if (listener != null) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listener != null) listener.onLoadFailed(-1, object.optString("msg"));
                                        }
                                    });
                                }
                                break;
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    if (listener != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onLoadFailed(-1, ErrorMessages.getErrorMessage(e, "获取失败"));
                            }
                        });
                    }
                }
            }
        }, new HttpRequest.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onLoadFailed(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "获取失败"));
                        }
                    });
                }
            }
        });
    }

    /**
     * Replaces any previous callback. Pass null or call clearListener to stop delivery.
     */
    public void setListener(WatchHistoryCallback listener) {
        this.listener = listener;
    }

    /**
     * Same as clearListener: requests already in flight still complete, but their results are
     * dropped.
     */
    public void destroy() {
        clearListener();
    }

    public void clearListener() {
        this.listener = null;
    }
}
