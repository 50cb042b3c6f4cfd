/*
 * Loads and posts comments over HTTP through HttpClient, writing request fields into one shared
 * IdPageList before each call. Responses arrive in four listener fields. Each drops any text
 * before the first brace, parses the JSON and branches on its "s" status, then hands the result to
 * the registered LoadCallback or SubmitCallback on the UI thread. Every response or network error
 * ends by calling release on the shared params object. Subclasses supply loadUrl, submitUrl and
 * commentParams, and commentParams must be set before loadComments or submitComment, which use it
 * without a null check.
 */
package app.base;

import android.text.TextUtils;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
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

public class CommentPresenter implements CommentContract {
    /**
     * Values for the type argument of submitComment: TYPE_TID sends the source id as tid and
     * TYPE_VID as vid; any other value sets neither.
     */
    public static int TYPE_TID = 1;
    public static int TYPE_VID = 2;
    /**
     * Loads and submits share this object; each call overwrites its fields before sending, and
     * each response calls its release.
     */
    protected IdPageList commentParams;

    protected String loadUrl;
    protected String listUrl;
    protected String submitUrl;

    private HttpRequest.ResponseListener<String> loadListener =
            new HttpRequest.ResponseListener<String>() {
                @Override
                public void onResponse(final String jsonString) {
                    try {
                        // A body without any "{" is ignored: no callback fires, but commentParams
                        // is still released below.
                        if (jsonString.contains("{")) {
                            // Parsing starts at the first brace, so a body like "abc{...}" is
                            // parsed from the "{" onward.
                            final JSONObject json = new JSONObject(jsonString.substring(jsonString.indexOf("{")));
                            switch (json.optString("s")) {
                                case "ok":
                                    // "comment" is parsed as an array, and only its first element
                                    // is used; an empty array leaves the head comment null.
                                    List<CommentsInfo> headComment =
                                            GsonUtils.fromJsonList(json.optString("comment"), CommentsInfo[].class);
                                    CommentsInfo comment = null;
                                    if (headComment.size() > 0) {
                                        comment = headComment.get(0);
                                    }
                                    final CommentsInfo finalComment = comment;
                                    final List<CommentsInfo> replys =
                                            GsonUtils.fromJsonList(json.optString("replyComment"),
                                            CommentsInfo[].class);
                                    // A missing or empty "page" becomes 0, and {"page":"3"} gives
                                    // 3. Only JSONException is caught below, so a non-numeric
                                    // value escapes as NumberFormatException.
                                    final int page = Integer.valueOf(TextUtils.isEmpty(json.optString("page"))?
                                            "0" : json.getString("page"));
                                    // totalPages follows the same rule: {"totalPages":"7"} gives
                                    // 7, and an absent field gives 0.
                                    final int totalPages = Integer.valueOf(!TextUtils.isEmpty(json.optString("totalPages"))?
                                            json.getString("totalPages") : "0");
                                    // The outer check avoids posting a runnable when nobody is
                                    // listening. The inner check is needed because release() may
                                    // null the listener before the runnable reaches the UI thread.
                                    if (commentListener != null) {
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (commentListener != null) {
                                                    commentListener.onLoadSuccess(finalComment, replys, page, totalPages);
                                                }
                                            }
                                        });
                                    }
                                    break;
                                // On a server-side failure, "msg" is read from the captured json
                                // on the UI thread and passed on as the error text.
                                case "fail":
                                    if (commentListener != null) {
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (commentListener != null) {
                                                    commentListener.onLoadError(json.optString("msg"));
                                                }
                                            }
                                        });
                                    }
                                    break;
                                // Any other status, including a missing "s", produces no callback
                                // at all.
                                default:
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (commentListener != null) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (commentListener != null) {
                                        commentListener.onLoadError(ErrorMessages.getErrorMessage(e, "获取评论详情失败"));
                                    }
                                }
                            });
                        }
                    }

                    // This runs after every parsed or ignored response. The null check covers a
                    // presenter whose release() has already cleared commentParams.
                    if (commentParams != null) {
                        commentParams.release();
                    }
                }
            };
    /**
     * Network and HTTP failures reported by Volley take this path instead of loadListener. They
     * are reported as load errors with the same fallback text as a parse failure.
     */
    private HttpRequest.ErrorListener loadErrorListener =
            new HttpRequest.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    if (commentListener != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (commentListener != null) {
                                    commentListener.onLoadError(ErrorMessages.getErrorMessage(error, "获取评论详情失败"));
                                }
                            }
                        });
                    }

                    if (commentParams != null) {
                        commentParams.release();
                    }
                }
            };

    /**
     * These are set through the setters and cleared by release(). Every callback path checks them
     * for null because they can change between a request and its response.
     */
    private CommentContract.LoadCallback commentListener;
    private CommentContract.SubmitCallback actionListener;

    /**
     * Handles submit responses with the same parsing and status rules as loadListener, except that
     * success carries no data.
     */
    private HttpRequest.ResponseListener<String> submitListener =
            new HttpRequest.ResponseListener<String>() {
                @Override
                public void onResponse(final String jsonString) {
                    try {
                        if (jsonString.contains("{")) {
                            final JSONObject json = new JSONObject(jsonString.substring(jsonString.indexOf("{")));
                            switch (json.optString("s")) {
                                case "ok":
                                    if (actionListener != null) {
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (actionListener != null) {
                                                    actionListener.onSubmitSuccess();
                                                }
                                            }
                                        });
                                    }
                                    break;
                                case "fail":
                                    if (actionListener != null) {
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (actionListener != null) {
                                                    actionListener.onSubmitError(json.optString("msg"));
                                                }
                                            }
                                        });
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (actionListener != null) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (actionListener != null) {
                                        // Unlike the load path, the fallback text here comes from
                                        // a string resource read through the application context.
                                        actionListener.onSubmitError(ErrorMessages.getErrorMessage(e,
                                                BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.loadDetailsFailed)));
                                    }
                                }
                            });
                        }
                    }

                    if (commentParams != null) {
                        commentParams.release();
                    }
                }
            };
    /**
     * Handles a network failure while posting and reports it with its own fallback text.
     */
    private HttpRequest.ErrorListener submitErrorListener =
            new HttpRequest.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    if (actionListener != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (actionListener != null) {
                                    actionListener.onSubmitError(ErrorMessages.getErrorMessage(error, "发表评论失败"));
                                }
                            }
                        });
                    }

                    if (commentParams != null) {
                        commentParams.release();
                    }
                }
            };

    @Override
    public void submitComment(int type, String ifrom, String cid, String reply, String uid,
                              String content, int page, int pageSize) {
        // Login is checked first, so a logged-out user gets the notLoggedIn error even when the
        // comment fields are empty.
        if (PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            // ifrom, cid and reply must all be non-empty; content and uid are not checked and are
            // sent as given.
            if (!TextUtils.isEmpty(ifrom) && !TextUtils.isEmpty(cid) && !TextUtils.isEmpty(reply)) {
                // Example: type TYPE_VID with ifrom "v9" sets vid to "v9", and the tid field is
                // not touched here.
                if (type == TYPE_TID) {
                    commentParams.setTid(ifrom);
                } else if (type == TYPE_VID) {
                    commentParams.setVid(ifrom);
                }
                commentParams.setCid(cid);
                commentParams.setRid(reply);
                commentParams.setUid(uid);
                commentParams.setCommentContent(content);
                commentParams.setPage(page);
                commentParams.setPageSize(pageSize);
                // The headers are keyed by the user id stored in PreferenceHelper, not by the uid
                // argument, which travels only in the body params.
                HttpClient.postWithHeaders(submitUrl, commentParams.getRequestParams(),
                        commentParams.getHeaders(PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext())),
                        submitListener, submitErrorListener);
            } else {
                // Validation errors are delivered synchronously on the caller's thread, not posted
                // to the UI thread like network results.
                if (actionListener != null) {
                    actionListener.onSubmitError("评论数据未加载");
                }
            }
        } else {
            if (actionListener != null) {
                actionListener.onSubmitError(BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.notLoggedIn));
            }
        }
    }

    @Override
    public void loadComments(int page, int pageSize, String id) {
        commentParams.setPage(page);
        commentParams.setPageSize(pageSize);
        commentParams.setId(id);
        HttpClient.getWithHeaders(this.loadUrl + commentParams.getParams(),
                commentParams.getHeaders(PreferenceHelper.getUserId(
                        BBT_Video_ApplicationWrapper.getApplicationContext())), loadListener, loadErrorListener);
    }

    @Override
    public void setCommentListener(CommentContract.LoadCallback commentListener) {
        this.commentListener = commentListener;
    }

    @Override
    public void setActionListener(CommentContract.SubmitCallback actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * This is terminal: commentParams becomes null, so loadComments and submitComment would throw
     * if called again. Requests already queued still hold the original listener objects, but those
     * find the callbacks null and report nothing.
     */
    @Override
    public void release() {
        loadListener = null;
        loadErrorListener = null;
        submitListener = null;
        submitErrorListener = null;
        commentListener = null;
        actionListener = null;
        commentParams = null;
    }
}
