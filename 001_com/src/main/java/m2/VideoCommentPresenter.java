package m2;

import android.text.TextUtils;

import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.android.volley.VolleyError;

import java.util.List;

import app.base.CommentContract;
import app.base.CommentPresenter;
import app.core.ErrorMessages;
import app.core.HttpClient;
import app.core.PreferenceHelper;
import app.timeutil.GsonUtils;
import presenter.ReplyPresenter;
import util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comments of videos: the video with its recommendations and a page of its comments (listUrl),
 * the replies of one comment (loadUrl) and posting a comment or reply (submitUrl).
 */
public class VideoCommentPresenter extends CommentPresenter implements VideoDetailModel, ReplyPresenter {

    private VideoDetailView view;
    private OnLoadListener loadListener;
    /**
     * Paging of the detail requests, kept apart from commentParams, which the base class fills
     * for posting and clears after each answer.
     */
    private IdPageList detailParams = new IdPageList();

    public VideoCommentPresenter() {
        commentParams = new IdPageList();
        loadUrl = "http://api.example/videoapp/Video/findVideoCommentDetail";
        listUrl = "http://api.example/videoapp/Video/findVideoDetailAndComments";
        submitUrl = "http://api.example/videoapp/Video/saveVideoComment";
    }

    /**
     * Reads "data" (the video, empty once it is deleted), "detail" (recommended videos),
     * "comment", "page" and "totalPages".
     */
    private HttpRequest.ResponseListener<String> detailListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    final JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));
                    switch (jsonObject.optString("s")) {
                        case "ok":
                            final List<VInfo> videos = GsonUtils.fromJsonList(jsonObject.optString("data"), VInfo[].class);
                            final List<VInfo> recommends = GsonUtils.fromJsonList(jsonObject.optString("detail"), VInfo[].class);
                            final List<CommentsInfo> comments = GsonUtils.fromJsonList(jsonObject.optString("comment"), CommentsInfo[].class);
                            final int page = Integer.valueOf(TextUtils.isEmpty(jsonObject.optString("page")) ? "0" : jsonObject.getString("page"));
                            final int totalPages = Integer.valueOf(TextUtils.isEmpty(jsonObject.optString("totalPages")) ? "0" : jsonObject.getString("totalPages"));
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadListener != null) {
                                        loadListener.onSuccess(videos, recommends, comments, page, totalPages);
                                    }
                                }
                            });
                            break;
                        case "fail":
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadListener != null) {
                                        loadListener.onFailure(jsonObject.optString("msg"));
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
                        if (loadListener != null) {
                            loadListener.onFailure(ErrorMessages.getErrorMessage(e, "获取视频详情失败"));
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
                    if (loadListener != null) {
                        loadListener.onFailure(ErrorMessages.getErrorMessage(error, "获取视频详情失败"));
                    }
                }
            });
        }
    };

    /**
     * The screen also gets the results of submitComment.
     */
    public void attachView(VideoDetailView view) {
        this.view = view;
        setActionListener(view);
    }

    @Override
    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    /**
     * Asks for the video with its recommendations and one page of its comments by vid.
     */
    @Override
    public void loadData(int page, int pageSize, String vid) {
        detailParams.setPage(page);
        detailParams.setPageSize(pageSize);
        detailParams.setVid(vid);
        HttpClient.getWithHeaders(listUrl + detailParams.getParams(),
                detailParams.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())),
                detailListener, detailErrorListener);
    }

    @Override
    public void loadReplies(int page, int pageSize, String commentId) {
        loadComments(page, pageSize, commentId);
    }

    @Override
    public void submitReply(int type, String ifrom, String cid, String reply, String uid,
                            String content, int page, int pageSize) {
        submitComment(type, ifrom, cid, reply, uid, content, page, pageSize);
    }

    @Override
    public void setLoadCallback(CommentContract.LoadCallback callback) {
        setCommentListener(callback);
    }

    @Override
    public void setSubmitCallback(CommentContract.SubmitCallback callback) {
        setActionListener(callback);
    }

    @Override
    public void release() {
        super.release();
        view = null;
        loadListener = null;
        detailListener = null;
        detailErrorListener = null;
    }
}
