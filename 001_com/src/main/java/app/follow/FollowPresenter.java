/*
 * Loads a user's concern list or fan list page by page and sends follow changes over HTTP,
 * reporting each result to one attached FollowView on the UI thread. Both list loads set mode and
 * share one response and one error listener, which read mode only when the reply arrives, so
 * whichever load was called last decides which callbacks fire. Replies are JSON with an s status
 * field, possibly after leading text; of the statuses, only fail and ok lead to callbacks.
 * Successful follow changes are also broadcast through EventBus.
 */
package app.follow;

import android.text.TextUtils;

import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import org.greenrobot.eventbus.EventBus;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.android.volley.VolleyError;

import java.util.List;

import app.core.ErrorMessages;
import app.core.HttpClient;
import event.EventMessage;
import app.timeutil.GsonUtils;
import util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowPresenter {

    /**
     * 0 routes list replies to the concern callbacks and 1 to the fan callbacks; any other value
     * makes list replies fire nothing.
     */
    private int mode;

    /**
     * May be null at any time; each posted runnable checks it again because detach can clear it
     * between posting and running.
     */
    private FollowView listener;

    /**
     * Posts every listener call to the UI thread through ThreadUtils rather than calling the view
     * directly.
     */
    private HttpRequest.ResponseListener<String> responseListener = new HttpRequest.ResponseListener<String>() {

        @Override
        public void onResponse(String response) {
            try {
                // Text before the first brace is dropped before parsing; a reply with no brace at
                // all fires no callback.
                if (response.contains("{")){
                    final JSONObject object = new JSONObject(response.substring(response.indexOf("{")));
                    // A missing or unknown status matches neither case and fires no callback.
                    switch (object.optString("s")){
                        case "fail":
                            ThreadUtils.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (mode == 0) {
                                        if (listener != null) {
                                            // Server-side failures carry code -1 and the server's
                                            // msg text.
                                            listener.onConcernsFailed(-1, object.optString("msg"));
                                        }
                                    } else if (mode == 1) {
                                        if (listener != null) {
                                            listener.onFansFailed(-1, object.optString("msg"));
                                        }
                                    }
                                }
                            });

                            break;
                        case "ok":
                            // The list is parsed before posting, so the runnable only delivers
                            // ready values.
                            final List<UserInfo> users = GsonUtils.fromJsonList(object.optString("data"), UserInfo[].class);
                            // A missing or empty page becomes 0; otherwise its text is parsed, so
                            // a page of 3 yields 3.
                            final int page = Integer.valueOf(TextUtils.isEmpty(object.optString("page")) ? "0" : object.getString("page"));
                            // Same rule as page, defaulting to 0.
                            final int totalPages = Integer.valueOf(TextUtils.isEmpty(object.optString("totalPages")) ? "0" : object.getString("totalPages"));

                            ThreadUtils.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (mode == 0) {
                                        if (listener != null) {
                                            listener.onConcernsLoaded(0, users, page, totalPages);
                                        }
                                    } else if (mode == 1) {
                                        if (listener != null) {
                                            listener.onFansLoaded(0, users, page, totalPages);
                                        }
                                    }
                                }
                            });
                            break;
                    }
                }
            } catch (JSONException e) {
                // A malformed body reports code -1 with a message built from the exception and a
                // fixed default text.
                e.printStackTrace();
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (mode == 0) {
                                if (listener != null) {
                                    listener.onConcernsFailed(-1, ErrorMessages.getErrorMessage(e, "获取关注列表失败"));
                                }
                            } else if (mode == 1) {
                                if (listener != null) {
                                    listener.onFansFailed(-1, ErrorMessages.getErrorMessage(e, "获取关注列表失败"));
                                }
                            }
                        }
                    });

                }
            }
        }
    };

    /**
     * Network failures report the code and message ErrorMessages derives from the Volley error,
     * routed by mode as on the success path.
     */
    private HttpRequest.ErrorListener errorListener = new HttpRequest.ErrorListener() {

        @Override
        public void onErrorResponse(final VolleyError error) {
            if (listener != null) {
                ThreadUtils.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (mode == 0) {
                            if (listener != null) {
                                listener.onConcernsFailed(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "获取关注列表失败"));
                            }
                        } else if (mode == 1) {
                            if (listener != null) {
                                listener.onFansFailed(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "获取关注列表失败"));
                            }
                        }
                    }
                });

            }
        }
    };

    /**
     * Base endpoints; each request appends its parameters as path segments, not as a query string.
     */
    private String concernsUrl, fansUrl, saveUrl;

    public FollowPresenter() {
        concernsUrl = "https://video.example/api/Person/findConcernsListByUid";
        fansUrl = "https://video.example/api/Person/findFansListByUid";
        saveUrl = "https://video.example/api/Person/saveUserConcernPerson";
    }

    /**
     * 关注列表
     */
    public void loadConcerns(IdPageList list) {
        // mode has to be set before the request so the shared callbacks route this reply to the
        // concern callbacks.
        mode = 0;
        // Example: page 2, page size 20 and uid 7 give concernsUrl followed by
        // /page/2/pageSize/20/uid/7.
        HttpClient.get(concernsUrl + "/page/" + list.getPage() + "/pageSize/" + list.getPageSize() + "/uid/" + list.getUid(), responseListener, errorListener);
    }

    /**
     * 粉丝列表
     */
    public void loadFans(IdPageList list) {
        // Same URL shape on the fans endpoint, with replies routed to the fan callbacks.
        mode = 1;
        HttpClient.get(fansUrl + "/page/" + list.getPage() + "/pageSize/" + list.getPageSize() + "/uid/" + list.getUid(), responseListener, errorListener);
    }

    /**
     * 关注或者取消关注
     */
    public void changeConcern(final int position, String uid, String targetUid, String flag) {
        // Following oneself is refused without a request, and TextUtils.equals also counts two
        // null ids as equal; this result is delivered on the caller's thread, not posted.
        if (TextUtils.equals(uid, targetUid)) {
            if (listener != null) {
                listener.onFollowResult(position, -1, "不能关注自己", null);
            }
            return;
        }
        // Uses its own listeners, so follow changes leave mode and the list callbacks untouched;
        // flag is sent unchanged.
        HttpClient.get(saveUrl + "/uid/" + uid + "/targetUid/" + targetUid + "/flag/" + flag, new HttpRequest.ResponseListener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    if (response.contains("{")) {
                        final JSONObject object = new JSONObject(response.substring(response.indexOf("{")));
                        switch (object.optString("s")) {
                            case "fail":
                                if (listener != null) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listener != null) {
                                                listener.onFollowResult(position, -1, object.optString("msg"), null);
                                            }
                                        }
                                    });
                                }
                                break;
                            case "ok":
                                if (listener != null) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Unlike the list path, the user is parsed on the UI
                                            // thread inside the runnable.
                                            UserInfo info = GsonUtils.fromJson(object.optString("data"), UserInfo.class);

                                            // Subscribers get the updated user and its position in
                                            // an EventMessage built with 3, posted before the
                                            // listener call; it is only sent if a listener was
                                            // attached when the reply arrived.
                                            EventMessage message = new EventMessage(3);
                                            message.setData(info);
                                            message.setPosition(position);
                                            EventBus.getDefault().post(message);

                                            if (listener != null) {
                                                listener.onFollowResult(position, 0, "", info);
                                            }
                                        }
                                    });
                                }
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (listener != null) {
                                    // Parse failures report code -1 with a fixed default text.
                                    listener.onFollowResult(position, -1, ErrorMessages.getErrorMessage(e, "操作失败"), null);
                                }
                            }
                        });
                    }
                }
            }
        }, new HttpRequest.ErrorListener() {

            @Override
            public void onErrorResponse(final VolleyError e) {
                if (listener != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (listener != null) {
                                // Network errors pass the code ErrorMessages extracts from the
                                // Volley error.
                                listener.onFollowResult(position, ErrorMessages.getErrorCode(e), ErrorMessages.getErrorMessage(e, "操作失败"), null);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Replaces any earlier view; replies already in flight go to the new one.
     */
    public void setListener(FollowView listener) {
        this.listener = listener;
    }

    /**
     * Only clears the listener; pending requests still finish, but their callbacks find no view
     * and do nothing.
     */
    public void detach() {
        clearListener();
    }

    public void clearListener() {
        listener = null;
    }
}
