/*
 * Fetches video lists over HTTP and turns each JSON reply into callbacks run on the UI thread.
 * fetchRecordedVideos and fetchIndexVideos share one success and error pair that feeds
 * HomeListener, while fetchMoreRecordedVideos uses a second pair that feeds PageListener. Every
 * request sends headers built from the stored user id. A reply is parsed from its first brace:
 * status "ok" delivers lists and page numbers, "fail" delivers the server's msg, and a JSON or
 * network failure delivers an error text with a fixed fallback.
 */
package video.list;

import android.text.TextUtils;

import com.norrenix.video.live.bbt_video.home.info.VideoFall;
import com.norrenix.video.live.bbt_video.home.info.VideoPageList;
import com.norrenix.video.live.bbt_video.live.info.LiveRoomInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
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

public class VideoListRepository implements VideoListContract {
    /**
     * Receives only the results of fetchMoreRecordedVideos.
     */
    private PageListener pageListener;
    /**
     * Receives the results of both fetchRecordedVideos and fetchIndexVideos.
     */
    private HomeListener homeListener;

    public VideoListRepository() {

        new VideoPageList();
    }

    @Override
    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    @Override
    public void fetchRecordedVideos(VideoPageList videoPageList) {
        // Page number and page size go into the URL path, and the reply is routed to the home
        // listener pair.
        String url = "https://api.example/videoapp/Video/findRecordedVideosListByDeptCode3" +
                "/page/" + videoPageList.getPage() +
                "/pageSize/" + videoPageList.getPageSize();

        HttpClient.getWithHeaders(url, videoPageList.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())),
                homeSuccessListener, homeErrorListener);
    }

    @Override
    public void fetchMoreRecordedVideos(VideoPageList videoPageList) {
        // Adds the department code as a further path segment, and the reply goes to the page
        // listener pair.
        String url = "https://api.example/videoapp/Video/findRecordedVideosMoreByDeptCode" +
                "/page/" + videoPageList.getPage() +
                "/pageSize/" + videoPageList.getPageSize() +
                "/deptCode/" + videoPageList.getDeptCode();

        HttpClient.getWithHeaders(url, videoPageList.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())),
                moreSuccessListener, moreErrorListener);
    }

    @Override
    public void setHomeListener(HomeListener listener) {
        homeListener = listener;
    }

    public void fetchIndexVideos(VideoPageList videoPageList) {
        // The title is joined into the path as it is. The reply shares the home listeners with
        // fetchRecordedVideos, so a HomeListener receives both kinds of result through the same
        // callback.
        String url = "https://api.example/videoapp/Video/findVideosListIndex" +
                "/page/" + videoPageList.getPage() +
                "/pageSize/" + videoPageList.getPageSize() +
                "/title/" + videoPageList.getTitle();

        HttpClient.getWithHeaders(url, videoPageList.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())),
                homeSuccessListener, homeErrorListener);
    }

    @Override
    public void release() {
        // Clears only the home side; pageListener and the two more listeners keep their values.
        homeListener = null;
        homeSuccessListener = null;
        homeErrorListener = null;
    }

    private HttpRequest.ResponseListener<String> homeSuccessListener = new HttpRequest.ResponseListener<String>() {

        @Override
        public void onResponse(final String data) {
            try {

                // A reply with no brace is ignored and no callback fires. Otherwise any text
                // before the first brace is dropped before parsing.
                if (data.contains("{")) {
                    JSONObject json = new JSONObject(data.substring(data.indexOf("{")));
                    // optString returns an empty string when "s" is missing, which matches neither
                    // case, so the reply ends silently in default.
                    switch (json.optString("s")) {
                        case "ok": {
                            // Three keys feed three lists: viewPager holds live rooms, data holds
                            // recorded videos and detail holds video items.
                            final List<LiveRoomInfo> livingList = GsonUtils.fromJsonList(json.optString("viewPager"), LiveRoomInfo[].class);
                            final List<VideoFall> recordList = GsonUtils.fromJsonList(json.optString("data"), VideoFall[].class);
                            final List<VInfo> bbtList = GsonUtils.fromJsonList(json.optString("detail"), VInfo[].class);
                            // An absent or empty page field becomes 0: {"page":"3"} gives 3, and a
                            // reply with no page key gives 0.
                            final int page = Integer.valueOf(TextUtils.isEmpty(json.optString("page")) ? "0" : json.getString("page"));
                            final int totalPages = Integer.valueOf(TextUtils.isEmpty(json.optString("totalPages")) ? "0" : json.getString("totalPages"));

                            // Checked once before posting and again inside run, because release
                            // may null the listener before the posted task runs on the UI thread.
                            if (homeListener != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (homeListener != null) {
                                            homeListener.onHomeLoaded(livingList, recordList, bbtList, page, totalPages);
                                        }
                                    }
                                });
                            }
                        }
                        break;
                        case "fail": {
                            if (homeListener != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (homeListener != null) {
                                            // The fail case forwards the server's msg text
                                            // unchanged; a missing msg arrives as an empty string.
                                            homeListener.onHomeError(json.optString("msg"));
                                        }
                                    }
                                });
                            }
                        }
                        break;
                        default:
                            break;
                    }
                }
            } catch (final JSONException exception) {
                // Malformed JSON lands here and is reported as a home error, with the fixed
                // fallback text passed to ErrorMessages.
                exception.printStackTrace();

                if (homeListener != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (homeListener != null) {
                                homeListener.onHomeError(ErrorMessages.getErrorMessage(exception, "获取视频数据失败"));
                            }
                        }
                    });
                }
            }
        }
    };

    private HttpRequest.ErrorListener homeErrorListener = new HttpRequest.ErrorListener() {

        @Override
        public void onErrorResponse(final VolleyError error) {
            // Volley network and HTTP failures arrive here and are turned into the same kind of
            // home error.
            if (homeListener != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (homeListener != null) {
                            homeListener.onHomeError(ErrorMessages.getErrorMessage(error, "获取视频数据失败"));
                        }
                    }
                });
            }
        }
    };


    private HttpRequest.ResponseListener<String> moreSuccessListener = new HttpRequest.ResponseListener<String>() {

        @Override
        public void onResponse(final String data) {
            try {

                if (data.contains("{")) {
                    JSONObject json = new JSONObject(data.substring(data.indexOf("{")));

                    switch (json.optString("s")) {
                        case "ok": {
                            // Here the data key is read as VInfo items, whereas in the home reply
                            // data holds VideoFall items and VInfo comes from detail.
                            final List<VInfo> list = GsonUtils.fromJsonList(json.optString("data"), VInfo[].class);
                            // Same page fallback as the home reply: an empty or absent value
                            // becomes 0.
                            final int page = Integer.valueOf(TextUtils.isEmpty(json.optString("page")) ? "0" : json.getString("page"));
                            final int totalPages = Integer.valueOf(TextUtils.isEmpty(json.optString("totalPages")) ? "0" : json.getString("totalPages"));

                            if (pageListener != null) {
                                // Results are delivered on the UI thread through ThreadUtils, as
                                // on the home side.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pageListener.onPageLoaded(list, page, totalPages);
                                    }
                                });
                            }
                        }
                        break;
                        case "fail": {
                            if (pageListener != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pageListener.onError(json.optString("msg"));
                                    }
                                });
                            }
                        }
                        break;
                        default:
                            break;
                    }
                }
            } catch (final JSONException exception) {
                // A JSON failure on a more request is reported through onError with the same
                // fallback text.
                exception.printStackTrace();

                if (pageListener != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pageListener.onError(ErrorMessages.getErrorMessage(exception, "获取视频数据失败"));
                        }
                    });
                }
            }
        }
    };

    private HttpRequest.ErrorListener moreErrorListener = new HttpRequest.ErrorListener() {

        @Override
        public void onErrorResponse(final VolleyError error) {
            // Network failures of fetchMoreRecordedVideos reach PageListener.onError when a page
            // listener is set, and are dropped otherwise.
            if (pageListener != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pageListener.onError(ErrorMessages.getErrorMessage(error, "获取视频数据失败"));
                    }
                });
            }
        }
    };
}
