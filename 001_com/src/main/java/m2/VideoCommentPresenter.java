/*
 * Presenter for a video's detail screen. loadData fills detailParams and sends a GET to listUrl.
 * detailListener parses the answer into lists and hands them to the OnLoadListener. Reply loading
 * and posting go straight to CommentPresenter's loadComments and submitComment, and their results
 * go to the callbacks set through setLoadCallback and setSubmitCallback. release ends use: it
 * clears the screen, the load listener and detailListener, so every load must come before it.
 */
package m2;

import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import app.base.CommentContract;
import app.base.CommentPresenter;
import app.core.EnvelopeListener;
import app.core.HttpClient;
import app.core.PreferenceHelper;
import app.timeutil.GsonUtils;
import presenter.ReplyPresenter;

import org.json.JSONObject;

/**
 * Comments of videos: the video with its recommendations and a page of its comments (listUrl),
 * the replies of one comment (loadUrl) and posting a comment or reply (submitUrl).
 */
public class VideoCommentPresenter extends CommentPresenter implements VideoDetailModel, ReplyPresenter {

    private VideoDetailView view;
    /**
     * Receives detailListener's results. It is null-checked at every use, so an answer that
     * arrives after release is dropped.
     */
    private OnLoadListener loadListener;
    /**
     * Paging of the detail requests, kept apart from commentParams, which the base class fills
     * for posting and clears after each answer.
     */
    private IdPageList detailParams = new IdPageList();

    /**
     * Fills fields that CommentPresenter declares. commentParams must exist before the base class
     * fills it for posting; listUrl is used here by loadData.
     */
    public VideoCommentPresenter() {
        commentParams = new IdPageList();
        loadUrl = "https://api.example/videoapp/Video/findVideoCommentDetail";
        listUrl = "https://api.example/videoapp/Video/findVideoDetailAndComments";
        submitUrl = "https://api.example/videoapp/Video/saveVideoComment";
    }

    /**
     * Reads "data" (the video, empty once it is deleted), "detail" (recommended videos),
     * "comment", "page" and "totalPages".
     */
    private EnvelopeListener detailListener = new EnvelopeListener("获取视频详情失败") {
        // All five values reach the listener in one call, so the screen can update the video, the
        // recommendations and the comments together. With no listener set, the answer is dropped.
        @Override
        protected void onOk(JSONObject json) {
            if (loadListener != null) {
                loadListener.onSuccess(GsonUtils.fromJsonList(json.optString("data"), VInfo[].class),
                        GsonUtils.fromJsonList(json.optString("detail"), VInfo[].class),
                        GsonUtils.fromJsonList(json.optString("comment"), CommentsInfo[].class),
                        intOf(json, "page"), intOf(json, "totalPages"));
            }
        }

        // Only the message reaches the screen; the failure code is not passed on.
        @Override
        protected void onFail(int code, String msg) {
            if (loadListener != null) {
                loadListener.onFailure(msg);
            }
        }
    };

    /**
     * The screen also gets the results of submitComment.
     */
    public void attachView(VideoDetailView view) {
        this.view = view;
        // setActionListener is the same hook that setSubmitCallback sets, so the screen and a
        // submit callback share it.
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
        // detailParams is reused between calls, and each call overwrites page, size and vid before
        // the query is built. For example, loadData(2, 10, "42") asks for the second page of ten
        // comments of video "42".
        detailParams.setPage(page);
        detailParams.setPageSize(pageSize);
        detailParams.setVid(vid);
        // The user id from preferences is passed into the headers. detailListener serves as both
        // listener arguments of getWithHeaders.
        HttpClient.getWithHeaders(listUrl + detailParams.getParams(),
                detailParams.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())),
                detailListener, detailListener);
    }

    @Override
    public void loadReplies(int page, int pageSize, String commentId) {
        // ReplyPresenter's calls map one to one onto CommentPresenter's methods, keyed here by the
        // comment id.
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
        // After this, an answer still in flight runs detailListener's code, finds loadListener
        // null and is dropped.
        super.release();
        view = null;
        loadListener = null;
        detailListener = null;
    }
}
