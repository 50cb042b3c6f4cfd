package app.theme;

import android.text.TextUtils;

import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.personal.article.info.FindByKeyWordsPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.android.volley.VolleyError;

import java.util.List;

import app.core.ErrorMessages;
import app.core.HttpClient;
import app.core.PreferenceHelper;
import app.timeutil.GsonUtils;
import article.ArticleView.ArticleListCallback;
import util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the articles one user published, filtered by a keyword (an empty keyword lists them all),
 * page by page.
 */
public class ThemeModel {

    private ArticleListCallback listener;
    private String articlesUrl = "http://video.example/videoapp/Community/findArticlesListByKeyWords";

    /**
     * Reads "data" (ArticleInfo[]), "page" and "totalPages".
     */
    private HttpRequest.ResponseListener<String> articlesListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    final JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{")));
                    switch (jsonObject.optString("s")) {
                        case "ok":
                            final List<ArticleInfo> articles = GsonUtils.fromJsonList(jsonObject.optString("data"), ArticleInfo[].class);
                            final int page = Integer.valueOf(TextUtils.isEmpty(jsonObject.optString("page")) ? "0" : jsonObject.getString("page"));
                            final int totalPages = Integer.valueOf(TextUtils.isEmpty(jsonObject.optString("totalPages")) ? "0" : jsonObject.getString("totalPages"));
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onArticlesLoaded(articles, page, totalPages);
                                    }
                                }
                            });
                            break;
                        case "fail":
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onArticlesLoadFailed(jsonObject.optString("msg"));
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
                            listener.onArticlesLoadFailed(ErrorMessages.getErrorMessage(e, "获取文章列表失败"));
                        }
                    }
                });
            }
        }
    };

    private HttpRequest.ErrorListener articlesErrorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onArticlesLoadFailed(ErrorMessages.getErrorMessage(error, "获取文章列表失败"));
                    }
                }
            });
        }
    };

    public void setListener(ArticleListCallback listener) {
        this.listener = listener;
    }

    /**
     * Sends uid, keyWords and the paging of pageList as path segments.
     */
    public void loadKeywords(FindByKeyWordsPageList pageList) {
        HttpClient.getWithHeaders(articlesUrl + pageList.getParams(),
                pageList.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())),
                articlesListener, articlesErrorListener);
    }

    public void release() {
        listener = null;
    }
}
