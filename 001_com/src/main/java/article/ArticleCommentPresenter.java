/*
 * Coordinates the data of an article detail screen: remote fetches of the article with its paged
 * comments, and a local Realm copy of the article. Network answers go through articleListener to
 * the ArticleCallback. Realm lookups go through deliverDetail, posted to the UI thread, to the
 * ArticleDetailCallback. Comment posting is handled by the base class, using commentParams,
 * submitUrl and the action listener set in attachView. Each callback must be set before the
 * request whose answer it should see. release clears them, and the null checks then drop answers
 * still in flight.
 */
package article;

import com.norrenix.video.live.bbt_video.community.article.info.ArticleDetailInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.info.NotificationInfo;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import java.util.List;

import app.base.CommentPresenter;
import app.core.EnvelopeListener;
import app.core.HttpClient;
import app.core.PreferenceHelper;
import app.database.OperationCallback;
import app.database.QueryCallback;
import app.database.RealmHelper;
import app.timeutil.GsonUtils;
import util.ThreadUtils;

import org.json.JSONObject;

/**
 * Comments of articles: the article with a page of its comments (listUrl), the replies of one
 * comment (loadUrl, through loadComments) and posting a comment or reply (submitUrl). A read
 * article is also kept in Realm with its reading position.
 */
public class ArticleCommentPresenter extends CommentPresenter {

    private ArticleDetailActivity view;
    private ArticleCallback articleCallback;
    private ArticleDetailCallback detailCallback;
    /**
     * Paging of the article requests, kept apart from commentParams, which the base class fills
     * for posting and clears after each answer.
     */
    private IdPageList articleParams = new IdPageList();

    /**
     * commentParams and the three URLs are fields of the base class; setting them here points the
     * base class at the article endpoints.
     */
    public ArticleCommentPresenter() {
        commentParams = new IdPageList();
        loadUrl = "https://video.example/videoapp/Community/findArticleCommentDetail";
        listUrl = "https://video.example/videoapp/Community/findArticleDetailAndComments";
        submitUrl = "https://video.example/videoapp/Community/saveArticleComment";
    }

    /**
     * Reads "data" (the article, empty once it is deleted), "detail" (its URL-encoded HTML),
     * "comment", "page" and "totalPages".
     */
    private EnvelopeListener articleListener = new EnvelopeListener("获取文章失败") {
        @Override
        protected void onOk(JSONObject json) {
            // Without a callback, the answer is dropped without being parsed any further.
            if (articleCallback != null) {
                // The "detail" text is passed on still URL-encoded; decoding it is left to the
                // receiver.
                articleCallback.onLoadSuccess(GsonUtils.fromJsonList(json.optString("data"), ArticleDetailInfo[].class),
                        json.optString("detail"), GsonUtils.fromJsonList(json.optString("comment"), CommentsInfo[].class),
                        intOf(json, "page"), intOf(json, "totalPages"));
            }
        }

        @Override
        protected void onFail(int code, String msg) {
            if (articleCallback != null) {
                articleCallback.onLoadFailed(msg);
            }
        }
    };

    /**
     * The screen also gets the results of posting a comment.
     */
    public void attachView(ArticleDetailActivity view) {
        this.view = view;
        setActionListener(view);
    }

    public void setArticleCallback(ArticleCallback callback) {
        articleCallback = callback;
    }

    public void setDetailCallback(ArticleDetailCallback callback) {
        detailCallback = callback;
    }

    /**
     * Looks up the kept copy of the article; the detail callback gets it, or null when there is
     * none.
     */
    public void loadArticle(String tid) {
        // Both outcomes of the query end in deliverDetail, so the screen sees a failed lookup the
        // same way as a missing copy: as null.
        RealmHelper.queryEqualTo(ArticleDetailInfo.class, "tid", tid, new QueryCallback<ArticleDetailInfo>() {
            @Override
            public void onError(String error) {
                deliverDetail(null);
            }

            @Override
            public void onResult(List<ArticleDetailInfo> res) {
                // If several copies share the tid, only the first match is used.
                deliverDetail(res.size() > 0 ? res.get(0) : null);
            }
        });
    }

    private void deliverDetail(final ArticleDetailInfo detailInfo) {
        // Posting means the detail callback always runs on the UI thread. The null check happens
        // at delivery time, so a release before then drops the result.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (detailCallback != null) {
                    detailCallback.onDetailLoaded(detailInfo);
                }
            }
        });
    }

    /**
     * Asks for the article and one page of its comments by tid.
     */
    public void loadCommentPage(String tid, int page, int pageSize) {
        // articleParams is reused across calls, so each call overwrites the previous paging; for
        // example, page 2 with size 10 for tid "t1" replaces an earlier page 1.
        articleParams.setPage(page);
        articleParams.setPageSize(pageSize);
        articleParams.setId(tid);
        // The user id read from preferences goes into the headers, and articleListener receives
        // both success and error.
        HttpClient.getWithHeaders(listUrl + articleParams.getParams(),
                articleParams.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())),
                articleListener, articleListener);
    }

    /**
     * The same request for an article opened from a notification; the notification carries the
     * tid and the paging.
     */
    public void loadNotification(NotificationInfo notificationInfo) {
        // The path and headers come from the notification object itself, and articleParams is left
        // untouched.
        HttpClient.getWithHeaders(listUrl + notificationInfo.getParams(),
                notificationInfo.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())),
                articleListener, articleListener);
    }

    /**
     * Keeps the article (its decoded content and reading position) in place of any earlier copy.
     */
    public void saveArticle(final ArticleDetailInfo detailInfo) {
        // Any copy with the same tid is deleted first, so the new one replaces it rather than
        // sitting beside it. The outcome of the delete is ignored.
        RealmHelper.deleteAndQueryByString(ArticleDetailInfo.class, "tid", detailInfo.getTid(), new QueryCallback<ArticleDetailInfo>() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onResult(List<ArticleDetailInfo> res) {
            }
        });
        // Insert errors are not reported, so the screen is never told whether saving worked.
        RealmHelper.insert(detailInfo, new OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Drops the kept copy of an article the server no longer has.
     */
    public void clearComments(String tid) {
        // The outcome is ignored, and neither callback hears about it.
        RealmHelper.deleteAndQueryByString(ArticleDetailInfo.class, "tid", tid, new QueryCallback<ArticleDetailInfo>() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onResult(List<ArticleDetailInfo> res) {
            }
        });
    }

    @Override
    public void release() {
        // The base class releases its own state first.
        super.release();
        view = null;
        articleCallback = null;
        detailCallback = null;
        articleListener = null;
    }
}
