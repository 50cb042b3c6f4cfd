/*
 * Sends audit requests for reports and articles to a remote service and passes each outcome to one
 * AuditListener. The public load and check methods build a GET query string or POST parameters and
 * hand the request to HttpClient, together with a response listener and an error listener held in
 * fields. Each response listener skips any text before the first brace, parses the rest as JSON,
 * branches on the "s" field being fail or ok, and passes the listener call to
 * ThreadUtils.runOnUiThread. Callers set a listener with setListener before issuing requests and
 * remove it with release or clearListener.
 */
package audit;

import android.text.TextUtils;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleInfo;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleParams;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditPageList;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.norrenix.video.live.utils.http.RequestParams;
import com.android.volley.VolleyError;

import java.util.List;

import app.core.ErrorMessages;
import app.core.HttpClient;
import app.core.PreferenceHelper;
import app.timeutil.GsonUtils;
import util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditManager {

    /**
     * Single receiver for all six kinds of result; every handler tests it for null and skips the
     * callback when it is unset.
     */
    private AuditListener listener;

    /**
     * Handles the report list response. Anything before the first brace is skipped, so a body like
     * xyz{"s":"ok"} is parsed from index 3. A body with no brace, or an s value other than fail or
     * ok, produces no callback at all.
     */
    private HttpRequest.ResponseListener<String> reportListListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    final JSONObject object =
                            new JSONObject(response.substring(response.indexOf("{")));
                    final String s = object.optString("s");
                    switch (s) {
                        case "fail":
                            if (listener != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onReportListLoaded(-1, null, object.optString("msg"), 0, 0);
                                    }
                                });
                            }
                            break;
                        case "ok":
                            final List<AuditReportInfo> data = GsonUtils.fromJsonList(object.optString("data"), AuditReportInfo[].class);
                            // A missing or empty page field becomes 0. For
                            // {"page":"2","totalPages":"5"} the listener gets nextPage 2 and
                            // totalPage 5, with code 0 and an empty message.
                            final int page = Integer.valueOf(TextUtils.isEmpty(object.optString("page")) ? "0" : object.getString("page"));
                            final int totalPage = Integer.valueOf(TextUtils.isEmpty(object.optString("totalPages")) ? "0" : object.getString("totalPages"));
                            if (listener != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onReportListLoaded(0, data, "", page, totalPage);
                                    }
                                });
                            }
                            break;
                    }
                }
            } catch (final JSONException e) {
                // Malformed JSON is reported as code -1, with a message that ErrorMessages builds
                // from the exception and a default text.
                e.printStackTrace();
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onReportListLoaded(-1, null, ErrorMessages.getErrorMessage(e, "获取数据失败"), 0, 0);
                        }
                    });
                }
            }
        }
    };
    /**
     * Called on transport failures. The code comes from ErrorMessages.getErrorCode, so it can
     * differ from the -1 used for server-side failures, and paging is reported as 0 and 0.
     */
    private HttpRequest.ErrorListener reportListErrorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            if (listener != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onReportListLoaded(ErrorMessages.getErrorCode(error), null, ErrorMessages.getErrorMessage(error, "获取数据失败"), 0, 0);
                    }
                });
            }
        }
    };

    /**
     * Parses like the report list handler, but onArticleListLoaded has no message parameter. On
     * fail the server msg travels in the content argument, and on success content is empty.
     */
    private HttpRequest.ResponseListener<String> articleListListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    final JSONObject object =
                            new JSONObject(response.substring(response.indexOf("{")));
                    final String s = object.optString("s");
                    switch (s) {
                        case "fail":

                            if (listener != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onArticleListLoaded(-1, null, object.optString("msg"), 0, 0);
                                    }
                                });
                            }
                            break;
                        case "ok":
                            final List<AuditArticleInfo> data = GsonUtils.fromJsonList(object.optString("data"), AuditArticleInfo[].class);
                            final int page = Integer.valueOf(TextUtils.isEmpty(object.optString("page")) ? "0" : object.getString("page"));
                            final int totalPage = Integer.valueOf(TextUtils.isEmpty(object.optString("totalPages")) ? "0" : object.getString("totalPages"));
                            if (listener != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onArticleListLoaded(0, data, "", page, totalPage);
                                    }
                                });
                            }
                            break;
                    }
                }
            } catch (final JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onArticleListLoaded(-1, null, ErrorMessages.getErrorMessage(e, "获取数据失败"), 0, 0);
                        }
                    });
                }
            }
        }
    };
    /**
     * Network failures for the article list also put the error text in the content argument.
     */
    private HttpRequest.ErrorListener articleListErrorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            if (listener != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onArticleListLoaded(ErrorMessages.getErrorCode(error), null, ErrorMessages.getErrorMessage(error, "获取数据失败"), 0, 0);
                    }
                });
            }
        }
    };

    /**
     * Report detail responses have no paging; only the data array is used, plus the msg field on
     * fail.
     */
    private HttpRequest.ResponseListener<String> reportDetailListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    final JSONObject object =
                            new JSONObject(response.substring(response.indexOf("{")));
                    final String s = object.optString("s");
                    switch (s) {
                        case "fail":
                            if (listener != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onReportDetailLoaded(-1, null, object.optString("msg"));
                                    }
                                });
                            }
                            break;
                        case "ok":
                            final List<AuditReportDetailInfo> data = GsonUtils.fromJsonList(object.optString("data"), AuditReportDetailInfo[].class);

                            if (listener != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onReportDetailLoaded(0, data, "");
                                    }
                                });
                            }
                            break;
                    }
                }
            } catch (final JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onReportDetailLoaded(-1, null, ErrorMessages.getErrorMessage(e, "获取数据失败"));
                        }
                    });


                }
            }
        }
    };
    /**
     * Transport failures for report details report the code from ErrorMessages with a null data
     * list.
     */
    private HttpRequest.ErrorListener reportDetailErrorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            if (listener != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onReportDetailLoaded(ErrorMessages.getErrorCode(error), null, ErrorMessages.getErrorMessage(error, "获取数据失败"));
                    }
                });
            }
        }
    };

    /**
     * Unlike the other handlers, this one tests the listener inside each Runnable it hands off. A
     * listener cleared after the response arrives but before the Runnable runs is therefore
     * skipped.
     */
    private HttpRequest.ResponseListener<String> articleDetailListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    final JSONObject object =
                            new JSONObject(response.substring(response.indexOf("{")));
                    final String s = object.optString("s");
                    switch (s) {
                        case "fail":
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onArticleDetailLoaded(-1, null, "", object.optString("msg"));
                                    }
                                }
                            });

                            break;
                        case "ok":
                            final List<AuditArticleDetailInfo> data = GsonUtils.fromJsonList(object.optString("data"), AuditArticleDetailInfo[].class);
                            // The article body comes from the detail field and is passed as
                            // content; a missing field yields an empty string.
                            final String content = object.optString("detail");
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onArticleDetailLoaded(0, data, content, "");
                                    }
                                }
                            });

                            break;
                    }
                }
            } catch (final JSONException e) {
                // Parse failures use a different default message from the list handlers and pass
                // empty content.
                e.printStackTrace();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onArticleDetailLoaded(-1, null, "", ErrorMessages.getErrorMessage(e, "文章加载失败"));
                        }
                    }
                });

            }
        }
    };
    private HttpRequest.ErrorListener articleDetailErrorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onArticleDetailLoaded(ErrorMessages.getErrorCode(error), null, "", ErrorMessages.getErrorMessage(error, "文章加载失败"));
                    }
                }
            });

        }
    };

    /**
     * Shared by checkArticle and updateReportCheck, so both outcomes arrive through onCheckResult
     * and the call itself does not show which request finished. Success always reports code 0 with
     * a fixed message and ignores any msg from the server.
     */
    private HttpRequest.ResponseListener<String> checkListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    final JSONObject object =
                            new JSONObject(response.substring(response.indexOf("{")));
                    final String s = object.optString("s");
                    switch (s) {
                        case "fail":

                            if (listener != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onCheckResult(-1, object.optString("msg"));
                                    }
                                });
                            }
                            break;
                        case "ok":
                            if (listener != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onCheckResult(0, "审核完毕");
                                    }
                                });
                            }
                            break;
                    }
                }
            } catch (final JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCheckResult(-1, ErrorMessages.getErrorMessage(e, "审核失败"));
                        }
                    });
                }
            }
        }
    };
    /**
     * Transport failures of both audit-decision requests end up here.
     */
    private HttpRequest.ErrorListener checkErrorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            if (listener != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCheckResult(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "审核失败"));
                    }
                });
            }
        }
    };

    /**
     * The three lookup endpoints get query strings appended in the load methods, while the report
     * update and the article check are sent by POST with RequestParams.
     */
    private String reportListUrl = "https://media.example/service/Person/getReportInfoList";
    private String reportDetailUrl = "https://media.example/service/Person/getReportInfoById";
    private String updateReportUrl = "https://media.example/service/Person/updateCheckInfo";
    private String articleListUrl = "https://media.example/service/Person/findCheckArticleList";
    private String articleDetailUrl = "https://media.example/service/Person/findCheckArticleDetailById";
    private String checkArticleUrl = "https://media.example/service/Person/checkArticleInfo";


    /**
     * Validation failures here call the listener directly on the caller's thread, whereas
     * updateReportCheck hands them to ThreadUtils. The login check runs first, so a logged-out
     * user who also has a missing reason sees only the login message.
     */
    public void checkArticle(AuditArticleParams params) {
        if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            if (listener != null) {
                listener.onCheckResult(-1, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.please_login));
            }
            return;
        }
        // A rejection (check status "1") needs a fail reason; an approval has none.
        if ("1".equals(params.getCheckStatus()) && TextUtils.isEmpty(params.getFailReason())) {
            if (listener != null) {
                listener.onCheckResult(-1, "请选择一种类型");
            }
            return;
        }
        // Overwrites the caller's checkUid with the uid stored in preferences, so any value the
        // caller set is replaced before sending.
        params.setCheckUid(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
        // id, checkUid and checkStatus are always sent. The fail reason and explanation are added
        // only when non-empty, so an approval posts just those three fields.
        RequestParams params1 = new RequestParams();
        params1.put("id", params.getId());
        params1.put("checkUid", params.getCheckUid());
        params1.put("checkStatus", params.getCheckStatus());
        if (!TextUtils.isEmpty(params.getFailReason())) {
            params1.put("failReason", params.getFailReason());
        }
        if (!TextUtils.isEmpty(params.getFailExplain())) {
            params1.put("failExplain", params.getFailExplain());
        }
        // The outcome arrives as onCheckResult through checkListener or checkErrorListener.
        HttpClient.post(checkArticleUrl, params1, checkListener, checkErrorListener);
    }

    /**
     * A null pageList is reported synchronously as code -1 with empty content. Otherwise id, page
     * and pageSize are concatenated as they are: id 7, page 1 and pageSize 20 give
     * ?id=7&page=1&pageSize=20.
     */
    public void loadArticleDetail(AuditPageList pageList) {
        if (pageList == null) {
            if (listener != null) {
                listener.onArticleDetailLoaded(-1, null, "", "获取数据失败");
            }
            return;
        }
        String url = articleDetailUrl + "?id=" + pageList.getId() + "&page=" + pageList.getPage() + "&pageSize=" + pageList.getPageSize();

        HttpClient.get(url, articleDetailListener, articleDetailErrorListener);
    }

    /**
     * pageList must be non-null because it is dereferenced without a check. Its checkStatus, page
     * and pageSize go into the query string as they are.
     */
    public void loadArticleList(AuditPageList pageList) {
        String url = articleListUrl + "?checkStatus=" + pageList.getCheckStatus() + "&page=" + pageList.getPage() + "&pageSize=" + pageList.getPageSize();
        HttpClient.get(url, articleListListener, articleListErrorListener);
    }

    /**
     * Only the report id is sent; a null report is answered synchronously with code -1.
     */
    public void loadReportDetail(AuditReportInfo reportInfo) {
        if (reportInfo == null) {
            if (listener != null) {
                listener.onReportDetailLoaded(-1, null, "获取数据失败");
            }
            return;
        }
        String url = reportDetailUrl + "?id=" + reportInfo.getId();
        HttpClient.get(url, reportDetailListener, reportDetailErrorListener);
    }

    /**
     * Builds the same query shape as the article list and, like it, needs a non-null pageList.
     */
    public void loadReportList(AuditPageList pageList) {
        String url = reportListUrl + "?checkStatus=" + pageList.getCheckStatus() + "&page=" + pageList.getPage() + "&pageSize=" + pageList.getPageSize();
        HttpClient.get(url, reportListListener, reportListErrorListener);
    }

    /**
     * Replaces any previous listener, since only one receives results at a time.
     */
    public void setListener(AuditListener listener) {
        this.listener = listener;
    }

    /**
     * Requests already sent keep running; when they finish, their handlers just find no listener.
     */
    public void release() {
        clearListener();
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Validates the decision before posting. A status is required; status "2" also needs a deal
     * method and, when the report type is "2000", a deal type. For example, status "2" with type
     * "2000", a deal method set and an empty deal type fails the third check, and nothing is sent.
     * reportDetailInfo must be non-null, and getType must be non-null whenever the status is "2".
     */
    public void updateReportCheck(final AuditReportDetailInfo reportDetailInfo) {
        if (TextUtils.isEmpty(reportDetailInfo.getCheckStatus())) {
            if (listener != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCheckResult(-1, "请选择举报是否通过");
                    }
                });
            }
            return;
        }
        // The status is already known to be non-empty here, so this equals call cannot hit null.
        if (reportDetailInfo.getCheckStatus().equals("2")) {
            if (TextUtils.isEmpty(reportDetailInfo.getDealMethod())) {
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCheckResult(-1, "请选择处理方式");
                        }
                    });
                }
                return;
            }
            if (reportDetailInfo.getType().equals("2000")) {
                if (TextUtils.isEmpty(reportDetailInfo.getDealType())) {
                    if (listener != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCheckResult(-1, "请选择处理类型");
                            }
                        });
                    }
                    return;
                }
            }
        }
        // checkUid is taken from the detail object as given, not from preferences as in
        // checkArticle, and this path has no login check. The optional deal fields are sent only
        // when non-empty.
        RequestParams params = new RequestParams();
        params.put("id", reportDetailInfo.getId());
        params.put("checkUid", reportDetailInfo.getCheckUid());
        params.put("checkStatus", reportDetailInfo.getCheckStatus());
        if (!TextUtils.isEmpty(reportDetailInfo.getDealMethod())) {
            params.put("dealMethod", reportDetailInfo.getDealMethod());
        }
        if (!TextUtils.isEmpty(reportDetailInfo.getDealExplain())) {
            params.put("dealExplain", reportDetailInfo.getDealExplain());
        }
        if (!TextUtils.isEmpty(reportDetailInfo.getDealType())) {
            params.put("dealType", reportDetailInfo.getDealType());
        }
        // Reuses the article check handlers, so the result is reported through onCheckResult.
        HttpClient.post(updateReportUrl, params, checkListener,checkErrorListener);
    }


}
