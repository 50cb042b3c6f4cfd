/*
 * Fetches one page of a user's articles for a keyword and hands the outcome to the registered
 * ArticleListCallback. loadKeywords builds the request from the page list's path segments, with
 * the stored user id turned into headers. The single articlesListener handles both success and
 * failure. setListener should come before loadKeywords; after release, answers still in flight are
 * dropped because both callbacks check for a null listener.
 */
package app.theme;

import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.personal.article.info.FindByKeyWordsPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import app.core.EnvelopeListener;
import app.core.HttpClient;
import app.core.PreferenceHelper;
import app.timeutil.GsonUtils;
import article.ArticleView.ArticleListCallback;

import org.json.JSONObject;

/**
 * Loads the articles one user published, filtered by a keyword (an empty keyword lists them all),
 * page by page.
 */
public class ThemeModel {

    private ArticleListCallback listener;
    private String articlesUrl = "https://video.example/videoapp/Community/findArticlesListByKeyWords";

    /**
     * Reads "data" (ArticleInfo[]), "page" and "totalPages".
     */
    private EnvelopeListener articlesListener = new EnvelopeListener("获取文章列表失败") {
        @Override
        protected void onOk(JSONObject json) {
            if (listener != null) {
                listener.onArticlesLoaded(GsonUtils.fromJsonList(json.optString("data"), ArticleInfo[].class),
                        intOf(json, "page"), intOf(json, "totalPages"));
            }
        }

        @Override
        protected void onFail(int code, String msg) {
            if (listener != null) {
                listener.onArticlesLoadFailed(msg);
            }
        }
    };

    public void setListener(ArticleListCallback listener) {
        this.listener = listener;
    }

    /**
     * Sends uid, keyWords and the paging of pageList as path segments.
     */
    public void loadKeywords(FindByKeyWordsPageList pageList) {
        // The same articlesListener object is passed as both the response listener and the error
        // listener, so every outcome ends in onOk or onFail.
        HttpClient.getWithHeaders(articlesUrl + pageList.getParams(),
                pageList.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())),
                articlesListener, articlesListener);
    }

    public void release() {
        listener = null;
    }
}
