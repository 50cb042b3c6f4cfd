/*
 * Fetches community article lists and the channel list over HTTP, caches small article pages
 * locally, and checks and submits new articles. Requests go out through HttpClient with one
 * listener pair per kind: channels, article lists and publishing. Each listener cuts off any text
 * before the first brace, parses the JSON and branches on the "s" field. It then posts the outcome
 * to the UI thread for whichever callback is registered at that moment. Callbacks are set through
 * the setters before a load and cleared by release, which also drops the listeners, so release
 * must be the last call.
 */
package article;

import android.content.Context;
import android.text.TextUtils;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleCacheList;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.info.ArticlePageList;
import com.norrenix.video.live.bbt_video.community.channel.info.Channel;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.norrenix.video.live.utils.http.RequestParams;
import com.android.volley.VolleyError;

import app.base.RequestHeaders;
import app.core.ErrorMessages;
import app.core.HttpClient;
import app.core.PreferenceHelper;
import app.database.OperationCallback;
import app.database.RealmHelper;
import app.timeutil.GsonUtils;
import util.ThreadUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one callback per request kind, and a new set call replaces the previous one. Every result
 * goes to the callback that is set when the UI-thread runnable executes, not the one set when the
 * request was sent.
 */
public class ArticlePresenter implements ArticleView {

    private ChannelListCallback channelCallback;
    private ArticleListCallback articleCallback;
    private PublishCallback publishCallback;
    /**
     * These are endpoint bases; the load methods append path segments to them rather than query
     * strings.
     */
    private String listUrl, deptsUrl, publishUrl, recommendUrl, personUrl;
    private Context context;


    public ArticlePresenter(Context context){
        this.context = context;

        listUrl = "https://video.example/videoapp/Community/findArticlesListByDept";
        deptsUrl = "https://video.example/videoapp/Community/findDeptsList";
        publishUrl = "https://video.example/videoapp/Community/saveArticleInfo2";
        recommendUrl = "https://video.example/videoapp/Community/findArticlesListRecommend";
        personUrl = "https://video.example/videoapp/Community/findArticlesListByPerson";
    }

    @Override
    public void cacheArticles(String deptCode, final int page, int pageSize, List<ArticleInfo> articles) {
        // Only small result sets are written to the local cache
        if(articles.size() <= 10*4){
            // The size limit works out to 40: a list of 40 articles is stored, while a list of 41
            // is skipped with no notice. The entry records deptCode as its item name together with
            // page and pageSize, so one department can have several cached pages.
            ArticleCacheList articleCacheList = new ArticleCacheList();
            articleCacheList.setItemName(deptCode);
            articleCacheList.setPage(page);
            articleCacheList.setPageSize(pageSize);
            articleCacheList.setArticleInfos(articles);

            // Both insert outcomes are ignored, so a failed write is neither logged nor reported
            // to any callback.
            RealmHelper.insert(articleCacheList, new OperationCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    @Override
    public void loadPersonArticles(ArticlePageList articleList) {
        // All three list loads share this listener and articleCallback. The receiver can tell
        // responses apart only by the page numbers returned.
        HttpRequest.ResponseListener<String> successListener = articleListListener;
        HttpRequest.ErrorListener errorListener = articleListErrorListener;

        // Person lists are requested without headers, and page, pageSize and uid become path
        // segments. For example, page 2, pageSize 20 and uid 7 give .../page/2/pageSize/20/uid/7.
        HttpClient.get(personUrl + "/page/" + articleList.getPage() + "/pageSize/" + articleList.getPageSize() + "/uid/" + articleList.getUid(), successListener, errorListener);
    }

    @Override
    public void loadDeptArticles(ArticlePageList articleList) {
        HttpRequest.ResponseListener<String> successListener = articleListListener;
        HttpRequest.ErrorListener errorListener = articleListErrorListener;

        // Unlike the person list, department and recommend requests carry headers built from the
        // stored user id.
        HttpClient.getWithHeaders(listUrl + "/page/" + articleList.getPage() + "/pageSize/" + articleList.getPageSize() + "/deptCode/" + articleList.getDeptCode(), articleList.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())), successListener, errorListener);
    }

    @Override
    public void loadRecommendArticles(ArticlePageList articleList) {
        HttpRequest.ResponseListener<String> successListener = articleListListener;
        HttpRequest.ErrorListener errorListener = articleListErrorListener;

        // The recommend list is sent with paging only, with no department or user segment.
        HttpClient.getWithHeaders(recommendUrl + "/page/" + articleList.getPage() + "/pageSize/" + articleList.getPageSize(), articleList.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())), successListener, errorListener);
    }

    @Override
    public void setChannelCallback(ChannelListCallback callback) {
        channelCallback = callback;
    }

    @Override
    public void loadChannels() {
        // The local copies shadow the fields of the same name. After release both fields are null,
        // and so are the listeners passed on here.
        HttpRequest.ResponseListener<String> channelListener = this.channelListener;
        HttpRequest.ErrorListener errorListener = this.channelErrorListener;

        HttpClient.get(deptsUrl, channelListener, errorListener);
    }

    private HttpRequest.ResponseListener<String> channelListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                // A body with no brace at all is ignored, and no callback fires.
                if(response.contains("{")) {
                    final JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));

                    // optString yields an empty string when "s" is missing, which matches neither
                    // case, so such a response is dropped silently.
                    switch (jsonObject.optString("s")){
                        case "ok":
                            // The data field is read as text and parsed as an array of Channel
                            // objects.
                            final List<Channel> channels = GsonUtils.fromJsonList(jsonObject.optString("data"), Channel[].class);

                            // The outer check skips posting when nobody listens. The inner check
                            // in run is still needed because release may clear the callback before
                            // the runnable executes.
                            if(channelCallback != null){
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (channelCallback != null) {
                                            channelCallback.onChannelsLoaded(channels);
                                        }
                                    }
                                });
                            }

                            break;
                        case "fail":
                            if(channelCallback != null){
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (channelCallback != null) {
                                            channelCallback.onChannelsLoadFailed(jsonObject.optString("msg"));
                                        }
                                    }
                                });
                            }

                            break;
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is reported through onChannelsLoadFailed, with text that
                // ErrorMessages builds from the exception.
                e.printStackTrace();

                if(channelCallback != null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (channelCallback != null) {
                                channelCallback.onChannelsLoadFailed(ErrorMessages.getErrorMessage(e, ""));
                            }
                        }
                    });
                }
            }
        }
    };

    private HttpRequest.ErrorListener channelErrorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Transport errors are posted without an outer null check, and the callback is tested
            // only when the runnable runs.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(channelCallback != null){
                        channelCallback.onChannelsLoadFailed(ErrorMessages.getErrorMessage(error, ""));
                    }
                }
            });
        }
    };

    @Override
    public void setArticleCallback(ArticleListCallback callback) {
        articleCallback = callback;
    }

    private HttpRequest.ResponseListener<String> articleListListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if(response.contains("{")) {
                    final JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));
                    switch (jsonObject.optString("s")) {
                        case "ok":
                            final List<ArticleInfo> articles = GsonUtils.fromJsonList(jsonObject.optString("data"), ArticleInfo[].class);
                            // optString gives an empty string for a missing page, which becomes 0.
                            // A value such as "3" is read with getString and parsed to 3.
                            // totalPages follows the same rule.
                            final int page = Integer.valueOf(TextUtils.isEmpty(jsonObject.optString("page")) ? "0" : jsonObject.getString("page"));
                            final int totalPages = Integer.valueOf(TextUtils.isEmpty(jsonObject.optString("totalPages")) ? "0" : jsonObject.getString("totalPages"));

                            // Unlike the channel listener, this posts even when no callback is
                            // set, and checks for one only inside run.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(articleCallback != null){
                                        articleCallback.onArticlesLoaded(articles, page, totalPages);
                                    }
                                }
                            });
                            break;
                        case "fail":
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(articleCallback != null){
                                        articleCallback.onArticlesLoadFailed(jsonObject.optString("msg"));
                                    }
                                }
                            });
                            break;
                    }
                }

            } catch (JSONException e) {
                // Parse failures go to onArticlesLoadFailed, with ErrorMessages text built from
                // the exception and the given default message.
                e.printStackTrace();

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(articleCallback != null){
                            articleCallback.onArticlesLoadFailed(ErrorMessages.getErrorMessage(e, "获取文章列表失败"));
                        }
                    }
                });
            }
        }
    };

    private HttpRequest.ErrorListener articleListErrorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(articleCallback != null){
                        articleCallback.onArticlesLoadFailed(ErrorMessages.getErrorMessage(error, "获取文章列表失败"));
                    }
                }
            });
        }
    };

    @Override
    public boolean validatePublish(String content, String channel, String uid, String title) {
        // Checks run in a fixed order and stop at the first failure: uid first, then title, then
        // content and channel together. With uid and title both empty, only the login message is
        // posted. The boolean is returned at once, while the message reaches the callback later on
        // the UI thread.
        if(TextUtils.isEmpty(uid)) {
            if (publishCallback != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (publishCallback != null) {
                            publishCallback.onPublishError(-1, context.getResources().getString(R.string.login_first));
                        }
                    }
                });
            }
            return false;
        }

        if(TextUtils.isEmpty(title)) {
            if(publishCallback != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (publishCallback != null) {
                            publishCallback.onPublishError(-1, context.getResources().getString(R.string.title_choose_error));
                        }
                    }
                });
            }

            return false;
        }

        // Content and channel share one message, so the user is not told which of the two is
        // empty.
        if(!TextUtils.isEmpty(content) && !TextUtils.isEmpty(channel)) {
            return true;
        }else {
            if(publishCallback != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (publishCallback != null) {
                            publishCallback.onPublishError(-1, context.getResources().getString(R.string.publish_empty_error));
                        }
                    }
                });
            }

            return false;
        }
    }

    @Override
    public void publishArticle(String content, String channel, String uid, String title) {
        // No checks happen here, since validatePublish is the separate gate. The channel value is
        // sent under the "order" parameter.
        RequestParams params = new RequestParams();
        params.put("title", title);
        params.put("order", channel);
        params.put("uid", uid);
        params.put("content", content);

        // Headers come from a fresh RequestHeaders filled with the stored user id, not from an
        // ArticlePageList as in the list loads.
        RequestHeaders headers = new RequestHeaders();

        // onPublishStart is posted before the request is sent, so the UI sees the start before any
        // result.
        if(publishCallback != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (publishCallback != null) {
                        publishCallback.onPublishStart();
                    }
                }
            });
        }
        HttpClient.postWithHeaders(publishUrl, params, headers.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())), publishListener, publishErrorListener);
    }

    private HttpRequest.ResponseListener<String> publishListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if(response.contains("{")) {
                    final JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));
                    switch (jsonObject.optString("s")) {
                        // Success is also delivered through onPublishError, with code 0 and the
                        // success string. Failures use -1.
                        case "ok":
                            if(publishCallback != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (publishCallback != null) {
                                            publishCallback.onPublishError(0, context.getResources().getString(R.string.publish_success));
                                        }
                                    }
                                });
                            }
                            break;
                        case "fail":
                            if(publishCallback != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (publishCallback != null) {
                                            publishCallback.onPublishError(-1, jsonObject.optString("msg"));
                                        }
                                    }
                                });
                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if(publishCallback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (publishCallback != null) {
                                publishCallback.onPublishError(-1, ErrorMessages.getErrorMessage(e, "发表失败，请重试"));
                            }
                        }
                    });
                }
            }
        }
    };

    private HttpRequest.ErrorListener publishErrorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if(publishCallback != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (publishCallback != null) {
                            // Transport errors carry the code from ErrorMessages.getErrorCode
                            // instead of -1.
                            publishCallback.onPublishError(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "发表失败，请重试"));
                        }
                    }
                });
            }
        }
    };

    @Override
    public void setPublishCallback(PublishCallback callback) {
        publishCallback = callback;
    }

    @Override
    public void release() {
        // Drops the context, all callbacks and all listeners. Runnables already posted then find
        // null callbacks and do nothing, and later load or publish calls would hand null listeners
        // to HttpClient.
        HttpClient.prepare();
        context = null;
        channelCallback = null;
        articleCallback = null;
        publishCallback = null;
        channelListener = null;
        channelErrorListener = null;
        articleListListener = null;
        articleListErrorListener = null;
        publishListener = null;
        publishErrorListener = null;
    }
}
