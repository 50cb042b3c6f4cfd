/*
 * Runs keyword searches and keyword-suggestion requests over HTTP, and keeps a local search
 * history in Realm through RealmHelper. Network and database results arrive asynchronously, are
 * posted to the UI thread with ThreadUtils.runOnUiThread, and are handed to the single
 * SearchCallback stored in a field. Nothing reaches a view until setCallback has been called, and
 * releaseCallback or detach clears it again. Each posted runnable reads the field when it runs, so
 * it delivers to whatever callback is set at that moment, or to none. Network responses share one
 * parsing pattern: drop any text before the first "{", parse the rest as a JSONObject, and branch
 * on its "s" field, "ok" or "fail".
 */
package app.search;

import android.text.TextUtils;
import android.util.Log;

import com.norrenix.video.apputils.DateTimeUtils;
import com.norrenix.video.live.bbt_video.personal.article.info.FindByKeyWordsPageList;
import com.norrenix.video.live.bbt_video.personal.article.info.SearchHistoryBean;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.search.info.SearchArticleResult;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.norrenix.video.live.utils.http.RequestParams;
import com.android.volley.VolleyError;

import io.realm.Sort;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import app.core.ErrorMessages;
import app.core.HttpClient;
import app.database.OperationCallback;
import app.database.QueryCallback;
import app.database.RealmHelper;
import app.timeutil.GsonUtils;
import util.ThreadUtils;
import util.ToastUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keyword search, hot/related words and the local search history.
 **/

public class SearchWrapper {

    /**
     * The only receiver of results; null means no view is attached. It is written by setCallback
     * and releaseCallback and read later from network and database callbacks, which is why each
     * delivery checks it both before posting and again inside the runnable.
     */
    private SearchCallback callback;

    /**
     * Stores the text with the current time as a history entry. It returns false and shows a toast
     * only for null or empty text. A true result means only that the save was started; its outcome
     * arrives later as onSaved or showError.
     */
    public boolean addHistory(String text) {
        if (TextUtils.isEmpty(text)) {
            ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), "请输入关键词");
            return false;
        }
        SearchHistoryBean bean = new SearchHistoryBean();
        try {
            // If the current time cannot be converted, the stack trace is printed and the bean is
            // still saved, without its timestamp having been set here.
            bean.setTimestamp(DateTimeUtils.toTimestamp(DateTimeUtils.currentDateTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        bean.setContent(text);
        RealmHelper.saveOrUpdate(bean, new OperationCallback() {
            @Override
            public void onSuccess() {
                // The outer check skips posting when no view is attached. The inner check covers a
                // callback released between the post and the run. The same pair appears in every
                // delivery below.
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSaved();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.showError(error);
                            }
                        }
                    });
                }
            }
        });
        // Returned before the Realm write completes, so callers must not treat it as confirmation
        // that the entry was saved.
        return true;
    }

    /**
     * Deletes every stored SearchHistoryBean. On success the view gets only onHistoryChanged,
     * which carries no data, so it has to reload the list itself, for example through
     * loadRecentHistory.
     */
    public void clearHistory() {
        RealmHelper.deleteAll(SearchHistoryBean.class, new OperationCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onHistoryChanged();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.showError(error);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Passes the field name "timestamp" and the given value to RealmHelper.deleteAndQuerySorted.
     * The timestamp therefore serves as the key that identifies which history entry to remove.
     */
    public void removeHistory(long timestamp) {
        RealmHelper.deleteAndQuerySorted(SearchHistoryBean.class, "timestamp", timestamp, new QueryCallback<SearchHistoryBean>() {
            @Override
            public void onResult(List<SearchHistoryBean> results) {
                // The results list supplied to this callback is not forwarded; the view is only
                // told that the history changed.
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onHistoryChanged();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.showError(error);
                            }
                        }
                    });
                }
            }
        });
    }


    private HttpRequest.ResponseListener<String> hotWordsListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(final String str) {
            try {
                String jsonString = str;
                // Any prefix before the first "{" is cut off; for example "xx{"s":"ok"}" becomes
                // "{"s":"ok"}". The substring runs only when the body contains "{", so a body
                // without one produces no JSONObject and no callback at all.
                int len = jsonString.indexOf("{");
                if (jsonString.contains("{")) {
                    jsonString = jsonString.substring(len);
                    final JSONObject object = new JSONObject(jsonString);
                    // optString returns an empty string when "s" is missing, and any value other
                    // than "fail" or "ok" matches no case, so nothing is posted for it.
                    switch (object.optString("s")) {
                        case "fail":
                            if (callback != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            }
                            break;

                        case "ok":
                            // A missing or empty "page" counts as "0"; otherwise the string is
                            // converted by Integer.valueOf, so "page":"3" gives 3. "totalPages"
                            // below follows the same rule.
                            int page = Integer.valueOf(TextUtils.isEmpty(object.optString("page")) ? "0" : object.getString("page"));
                            int totalPages = Integer.valueOf(TextUtils.isEmpty(object.optString("totalPages")) ? "0" : object.getString("totalPages"));
                            if (callback != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            }

                            break;
                    }

                }
            } catch (JSONException e) {
                // A body that fails to parse is only logged here.
                e.printStackTrace();
            }
        }
    };
    private HttpRequest.ErrorListener hotWordsErrorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            if (callback != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }
    };

    /**
     * Handles suggestions for a typed keyword. "ok" delivers the parsed strings through
     * showKeywords with code 0, and "fail" delivers code -1.
     */
    private HttpRequest.ResponseListener<String> relatedWordsListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(final String str) {
            try {
                String jsonString = str;
                int len = jsonString.indexOf("{");
                if (jsonString.contains("{")) {
                    jsonString = jsonString.substring(len);
                    final JSONObject object = new JSONObject(jsonString);
                    switch (object.optString("s")) {
                        // code == 0 成功
                        // code != 0 失败
                        case "fail":
                            if (callback != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The view may have been released since the post.
                                        if (callback != null) {
                                            // An empty list is passed rather than null, so the
                                            // view receives a list on both the failure and the
                                            // success path.
                                            callback.showKeywords(-1, new ArrayList<String>());
                                        }
                                    }
                                });
                            }
                            break;

                        case "ok":
                            int page = Integer.valueOf(TextUtils.isEmpty(object.optString("page")) ? "0" : object.getString("page"));
                            int totalPages = Integer.valueOf(TextUtils.isEmpty(object.optString("totalPages")) ? "0" : object.getString("totalPages"));

                            // "data" is converted into a List of String by GsonUtils.fromJsonList
                            // before the post, so the runnable only hands over the finished list.
                            final List<String> list = GsonUtils.fromJsonList(object.optString("data"), String[].class);
                            if (callback != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.showKeywords(0, list);
                                        }
                                    }
                                });
                            }

                            break;
                    }

                }
            } catch (JSONException e) {
                // A malformed body ends here without calling showKeywords, unlike a network
                // failure, which reports -1.
                e.printStackTrace();
            }
        }
    };

    /**
     * A network failure is reported exactly like a "fail" response, code -1 with an empty list, so
     * the view cannot tell the two apart.
     */
    private HttpRequest.ErrorListener relatedWordsErrorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            if (callback != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.showKeywords(-1, new ArrayList<String>());
                        }
                    }
                });
            }
        }
    };


    private String searchUrl = "https://search.example/api/Search/findListByKeyWords2";

    /**
     * Hot words send their paging in the URL path; related words and search send form parameters
     * with POST.
     */
    private String hotWordsUrl = "https://search.example/api/Search/findHotWordsList";
    private String relatedWordsUrl = "https://search.example/api/Search/findRelatedWordsListByKeyWords";

    /**
     * The page and page size become path segments; for example page 2 with size 20 appends
     * "/page/2/pageSize/20". The keyword in page is not sent. The response goes to
     * hotWordsListener.
     */
    public void fetchHotWords(final FindByKeyWordsPageList page) {
        HttpClient.get(hotWordsUrl + "/page/" + page.getPage() + "/pageSize/" + page.getPageSize(), hotWordsListener, hotWordsErrorListener);
    }

    /**
     * Sends keyWords, page and pageSize. Both listeners are shared fields, so overlapping requests
     * all report to the same callback and may arrive in any order.
     */
    public void fetchRelatedWords(final FindByKeyWordsPageList page) {
        RequestParams params = new RequestParams();
        params.putString("keyWords", page.getKeyWords());
        params.putInt("page", page.getPage());
        params.putInt("pageSize", page.getPageSize());
        HttpClient.post(relatedWordsUrl, params, relatedWordsListener, relatedWordsErrorListener);
    }

    /**
     * Sorts history on "timestamp" in descending order, so the newest entries come first, and
     * passes "content" and a limit of 10 to RealmHelper. The list is handed to showHistory as
     * RealmHelper returns it.
     */
    public void loadRecentHistory() {
        // 查询最近的10条历史记录
        RealmHelper.queryFilteredSorted(SearchHistoryBean.class, "timestamp", Sort.DESCENDING, "content", 10L, new QueryCallback<SearchHistoryBean>() {
            @Override
            public void onResult(List<SearchHistoryBean> results) {
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.showHistory(results);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.showError(error);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * uid is sent only when non-empty, so requests without one leave it out. type picks which of
     * the four result lists is filled: 0 for SearchArticleResult, 1 for VInfo, 2 for GInfo, 3 for
     * UserInfo. Any other type still reports code 0, with all four lists null.
     */
    public void search(final FindByKeyWordsPageList pageList) {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(pageList.getUid())) {
            params.putString("uid", pageList.getUid());
        }
        params.putInt("type", pageList.getType());
        params.putString("keyWords", pageList.getKeyWords());
        params.putInt("page", pageList.getPage());
        params.putInt("pageSize", pageList.getPageSize());

        HttpClient.post(searchUrl, params, new HttpRequest.ResponseListener<String>() {
            @Override
            public void onResponse(final String str) {
                try {
                    // Logs the raw response body before any parsing.
                    Log.i("SearchWrapper-response", str);
                    String jsonString = str;
                    int len = jsonString.indexOf("{");
                    if (jsonString.contains("{")) {
                        jsonString = jsonString.substring(len);
                        final JSONObject object = new JSONObject(jsonString);
                        switch (object.optString("s")) {
                            // code == 0 成功
                            // code != 0 失败
                            case "fail":
                                if (callback != null) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (callback != null) {
                                                // Failure is signalled with code -1, the requested
                                                // type, four null lists, the server's "msg" and
                                                // paging 0 of 0.
                                                callback.showResults(-1, pageList.getType(), null, null, null, null, object.optString("msg"), 0, 0);
                                            }
                                        }
                                    });
                                }
                                break;

                            case "ok":
                                // For example, "page":"2" and "totalPages":"5" give page 2 and
                                // totalPages 5, which are passed through to showResults.
                                int page = Integer.valueOf(TextUtils.isEmpty(object.optString("page")) ? "0" : object.getString("page"));
                                int totalPages = Integer.valueOf(TextUtils.isEmpty(object.optString("totalPages")) ? "0" : object.getString("totalPages"));

                                // Unlike the other deliveries, this post is not guarded by an
                                // outer null check; the inner check still drops the result. The
                                // Gson conversion of "data" also runs here, on the UI thread,
                                // rather than before posting.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.i("SearchWrapper-OK", object.optString("data"));
                                        List<SearchArticleResult> list1 = null;
                                        List<VInfo> list2 = null;
                                        List<GInfo> list3 = null;
                                        List<UserInfo> list4 = null;
                                        // Exactly one branch runs for types 0 to 3. For type 2,
                                        // list3 holds the parsed GInfo items and the other three
                                        // lists stay null.
                                        if (pageList.getType() == 0) {
                                            list1 = GsonUtils.fromJsonList(object.optString("data"), SearchArticleResult[].class);

                                        } else if (pageList.getType() == 1) {
                                            list2 = GsonUtils.fromJsonList(object.optString("data"), VInfo[].class);

                                        } else if (pageList.getType() == 2) {
                                            list3 = GsonUtils.fromJsonList(object.optString("data"), GInfo[].class);

                                        } else if (pageList.getType() == 3) {
                                            list4 = GsonUtils.fromJsonList(object.optString("data"), UserInfo[].class);
                                        }
                                        if (callback != null) {
                                            // Code 0 with an empty message marks success. page and
                                            // totalPages come from the response, not from the
                                            // request.
                                            callback.showResults(0, pageList.getType(), list1, list2, list3, list4, "", page, totalPages);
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
                            ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), e.getMessage());
                            if (callback != null) {
                                // ErrorMessages.getErrorMessage receives the exception and the
                                // default message text to use as its fallback.
                                callback.showResults(-1, pageList.getType(), null, null, null, null, ErrorMessages.getErrorMessage(e, "搜索失败，请重试"), 0, 0);
                            }
                        }
                    });
                }
            }
        }, new HttpRequest.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                // The code comes from ErrorMessages.getErrorCode for the
                                // VolleyError, so a network failure need not report -1 the way a
                                // "fail" response does.
                                callback.showResults(ErrorMessages.getErrorCode(volleyError), pageList.getType(), null, null, null, null, ErrorMessages.getErrorMessage(volleyError, "搜索失败，请重试"), 0, 0);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Replaces any earlier callback. Runnables already posted read the field when they run, so
     * they deliver to the new callback.
     */
    public void setCallback(SearchCallback callback) {
        this.callback = callback;
    }

    /**
     * Delegates to releaseCallback. Requests and database operations already in flight still
     * complete, but the null checks drop their results.
     */
    public void detach() {
        releaseCallback();
    }

    public void releaseCallback() {
        this.callback = null;
    }
}
