/*
 * Wraps the live-room HTTP endpoints. Each public request method builds a URL or a form and passes
 * it to HttpClient together with a fixed pair of success and error handlers. Those handlers turn
 * the reply into a call on a listener that the caller registers beforehand through a setter. Every
 * success handler drops any text before the first brace, parses the rest as JSON, and branches on
 * its "s" field ("ok" or "fail"), reading "data" and "msg" from it. Results are queued through
 * ThreadUtils.post rather than invoked inside the response callback. Each request kind has a
 * single listener field, so overlapping calls of the same kind all report to whichever listener is
 * set when the queued runnable runs.
 */
package live.room;

import android.text.TextUtils;

import app.core.ErrorMessages;
import app.core.HttpClient;
import app.timeutil.GsonUtils;
import util.ThreadUtils;

import com.norrenix.video.apputils.info.UserInfo;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.live.info.LiveRoomInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.http.HttpRequest;
import com.norrenix.video.live.utils.http.RequestParams;
import com.android.volley.VolleyError;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播API接口工具
 */
public class LiveRoomApi {

    private ResultCallback startLiveListener;
    private RoomListCallback pagedRoomListListener;
    /**
     * Receives fetchRoomView results. On "ok" it gets code 0 with the parsed list, on "fail" it
     * gets -1 with a null list and the server msg, and on a transport error it gets the code from
     * ErrorMessages.
     */
    private RoomListResultCallback roomViewListener;
    private UserInfoCallback userInfoListener;
    /**
     * Receives checkUserLive results, using the same code convention as roomViewListener: 0, -1,
     * or an ErrorMessages code.
     */
    private UserRoomListCallback userRoomListListener;
    /**
     * Receives the outcome of destroyGroup as a code and a message only.
     */
    private StatusCallback statusListener;
    /**
     * Receives startLive results. This covers both the server reply and the local validation
     * failures that startLive reports synchronously before any request is sent.
     */
    private RoomInfoCallback roomInfoListener;

    /**
     * Handles the fetchRoomView reply. Parsing happens here in the response callback, and only the
     * listener call is deferred through ThreadUtils.post.
     */
    private HttpRequest.ResponseListener<String> roomViewSuccessHandler = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                // A reply containing no brace at all is ignored, so the listener receives no call
                // for it.
                if (response.contains("{"))
                {
                    // Drops anything before the first brace, so leading non-JSON text does not
                    // break parsing. For example, a reply of abc{"s":"ok"} is reduced to
                    // {"s":"ok"}.
                    response = response.substring(response.indexOf("{"));
                    JSONObject responseObj = new JSONObject(response);
                    // A missing or unrecognised "s" value matches neither case, so such a reply
                    // produces no callback either.
                    switch (responseObj.optString("s"))
                    {
                        case "ok":
                            // Converts the "data" text into a list by way of the LiveRoomInfo
                            // array type. The list is final so that the posted runnable can
                            // capture it.
                            final List<LiveRoomInfo> rooms = GsonUtils.fromJsonList(responseObj.optString("data"), LiveRoomInfo[].class);
                            ThreadUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The null check is repeated inside the runnable because the
                                    // listener may be cleared between posting and running.
                                    if (roomViewListener != null) roomViewListener.onRoomListResult(0, rooms, "");
                                }
                            });
                            break;
                        case "fail":
                            // responseObj is not final in this handler, so this final alias is
                            // what lets the anonymous runnable read "msg".
                            final JSONObject finalObj = responseObj;
                            if (roomViewListener != null) {
                                ThreadUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (roomViewListener != null) roomViewListener.onRoomListResult(-1, null, finalObj.optString("msg"));
                                    }
                                });

                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                // A body that is not valid JSON is only logged, and no result of any kind reaches
                // the listener.
                e.printStackTrace();
            }
        }
    };

    /**
     * Transport or HTTP failures are reported with the code and message that ErrorMessages derives
     * from the error. A fixed default text is passed along for the message.
     */
    private HttpRequest.ErrorListener roomViewErrorHandler = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            if (roomViewListener != null) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (roomViewListener != null) roomViewListener.onRoomListResult(ErrorMessages.getErrorCode(error), null, ErrorMessages.getErrorMessage(error, "上传失败"));
                    }
                });

            }
        }
    };
    /**
     * Handles the startLive reply. It parses "data" into a single LiveRoomInfo for
     * roomInfoListener, and on "ok" it also forwards the server's msg instead of an empty string.
     */
    private HttpRequest.ResponseListener<String> startLiveSuccessHandler = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{"))
                {
                    response = response.substring(response.indexOf("{"));
                    // Declared final so that the posted runnables can read "msg" from it directly,
                    // without an alias.
                    final JSONObject responseObj = new JSONObject(response);
                    switch (responseObj.optString("s"))
                    {
                        case "ok":
                            final LiveRoomInfo roomInfo = GsonUtils.fromJson(responseObj.optString("data"), LiveRoomInfo.class);
                            if (roomInfoListener != null) {
                                ThreadUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        roomInfoListener.onRoomInfo(0, roomInfo, responseObj.optString("msg"));
                                    }
                                });

                            }
                            break;
                        case "fail":
                            final JSONObject finalObj = responseObj;
                            if (roomInfoListener != null) {
                                ThreadUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        roomInfoListener.onRoomInfo(-1, null, finalObj.optString("msg"));
                                    }
                                });

                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Posts unconditionally and checks roomInfoListener only when the runnable runs, so the
     * listener that is current at that moment is the one used.
     */
    private HttpRequest.ErrorListener startLiveErrorHandler = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (roomInfoListener != null) roomInfoListener.onRoomInfo(ErrorMessages.getErrorCode(error), null, ErrorMessages.getErrorMessage(error, "服务器出小差了"));
                }
            });

        }
    };

    private HttpRequest.ResponseListener<String> startLiveSuccessHandler1 = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{"))
                {
                    response = response.substring(response.indexOf("{"));
                    final JSONObject responseObj = new JSONObject(response);
                    switch (responseObj.optString("s"))
                    {
                        case "ok":
                            if (startLiveListener != null) {
                                ThreadUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        startLiveListener.onResult(0, "");
                                    }
                                });

                            }
                            break;
                        case "fail":
                            final JSONObject finalObj = responseObj;
                            if (startLiveListener != null) {
                                ThreadUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        startLiveListener.onResult(-1, finalObj.optString("msg"));
                                    }
                                });

                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private HttpRequest.ErrorListener startLiveErrorHandler1 = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            if (startLiveListener != null) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        startLiveListener.onResult(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "上传失败"));
                    }
                });

            }
        }
    };

    private HttpRequest.ResponseListener<String> saveStatusSuccessHandler = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{"))
                {
                    response = response.substring(response.indexOf("{"));
                    JSONObject responseObj = new JSONObject(response);
                    switch (responseObj.optString("s"))
                    {
                        case "ok":
                            break;
                        case "fail":
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private HttpRequest.ErrorListener saveStatusErrorHandler = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {

        }
    };

    /**
     * Handles the checkUserLive reply. On "ok" the "data" array becomes the room list delivered
     * with code 0; on "fail" the list is null and the code is -1.
     */
    private HttpRequest.ResponseListener<String> userLiveSuccessHandler = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{"))
                {
                    response = response.substring(response.indexOf("{"));
                    final JSONObject responseObj = new JSONObject(response);
                    switch (responseObj.optString("s"))
                    {
                        case "ok":
                            // The list is parsed before posting. The runnables capture it and the
                            // final responseObj, and read "msg" when they run.
                            final List<LiveRoomInfo> rooms = GsonUtils.fromJsonList(responseObj.optString("data"), LiveRoomInfo[].class);
                            ThreadUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (userRoomListListener != null) userRoomListListener.onUserRoomList(0, rooms, responseObj.optString("msg"));
                                }
                            });
                            break;
                        case "fail":
                            ThreadUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A "fail" reply still passes the server msg, so the listener
                                    // can show why the check failed.
                                    if (userRoomListListener != null) userRoomListListener.onUserRoomList(-1, null, responseObj.optString("msg"));
                                }
                            });
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Errors are posted without a prior null check; the runnable itself skips delivery when no
     * listener is set by then.
     */
    private HttpRequest.ErrorListener userLiveErrorHandler = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (userRoomListListener != null) userRoomListListener.onUserRoomList(ErrorMessages.getErrorCode(error), null, ErrorMessages.getErrorMessage(error, "服务器出小差了"));
                }
            });
        }
    };

    /**
     * Handles the destroyGroup reply. Only "s" and "msg" are read, and "data" is ignored.
     */
    private HttpRequest.ResponseListener<String> destroyGroupSuccessHandler = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{"))
                {
                    response = response.substring(response.indexOf("{"));
                    final JSONObject responseObj = new JSONObject(response);
                    switch (responseObj.optString("s"))
                    {
                        case "ok":
                            ThreadUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Code 0 signals success. The server msg is forwarded in both
                                    // branches, so the listener sees it even on "ok".
                                    if (statusListener != null) statusListener.onStatus(0, responseObj.optString("msg"));
                                }
                            });
                            break;
                        case "fail":
                            ThreadUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (statusListener != null) statusListener.onStatus(-1, responseObj.optString("msg"));
                                }
                            });
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Maps transport failures of destroyGroup to an ErrorMessages code and message, then delivers
     * them to statusListener.
     */
    private HttpRequest.ErrorListener destroyGroupErrorHandler = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (statusListener != null) statusListener.onStatus(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "服务器出小差了"));
                }
            });
        }
    };

    private HttpRequest.ResponseListener<String> userInfoSuccessHandler = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{"))
                {
                    response = response.substring(response.indexOf("{"));
                    final JSONObject responseObj = new JSONObject(response);
                    switch (responseObj.optString("s"))
                    {
                        case "ok":
                            final UserInfo userInfo = GsonUtils.fromJson(responseObj.optString("data"), UserInfo.class);
                            if (userInfoListener != null) {
                                ThreadUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        userInfoListener.onUserInfo(0, userInfo, "");
                                    }
                                });

                            }
                            break;
                        case "fail":
                            if (userInfoListener != null) {
                                ThreadUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        userInfoListener.onUserInfo(-1, null, responseObj.optString("msg"));
                                    }
                                });

                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private HttpRequest.ErrorListener userInfoErrorHandler = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            if (userInfoListener != null) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        userInfoListener.onUserInfo(ErrorMessages.getErrorCode(error), null, ErrorMessages.getErrorMessage(error, "上传失败"));
                    }
                });

            }
        }
    };

    private HttpRequest.ResponseListener<String> pagedRoomListSuccessHandler = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{"))
                {
                    response = response.substring(response.indexOf("{"));
                    final JSONObject responseObj = new JSONObject(response);
                    switch (responseObj.optString("s"))
                    {
                        case "ok":
                            final List<LiveRoomInfo> rooms = GsonUtils.fromJsonList(responseObj.optString("data"), LiveRoomInfo[].class);
                            final int page, totalPages;
                            page = Integer.valueOf(TextUtils.isEmpty(responseObj.optString("page")) ? "0" : responseObj.getString("page"));
                            totalPages = Integer.valueOf(TextUtils.isEmpty(responseObj.optString("totalPages")) ? "0" : responseObj.getString("totalPages"));
                            ThreadUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (pagedRoomListListener != null) pagedRoomListListener.onRoomListLoaded(rooms, page, totalPages);
                                }
                            });

                            break;
                        case "fail":
                            ThreadUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (pagedRoomListListener != null) pagedRoomListListener.onRoomListFailed(-1, responseObj.optString("msg"));
                                }
                            });

                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private HttpRequest.ErrorListener pagedRoomListErrorHandler = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (pagedRoomListListener != null) pagedRoomListListener.onRoomListFailed(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "获取直播列表失败"));
                }
            });
        }
    };

    /**
     * API引用
     */
    private String roomViewUrl = "https://video.example/videoapp/Live/findUserRoomViewByRoomId";
    /**
     * fetchRoomView and saveLiveStatus append their arguments as path segments, while destroyGroup
     * and checkUserLive append a query string. startLive posts form fields to startLiveUrl
     * instead.
     */
    private String saveStatusUrl = "https://video.example/videoapp/Live/saveLiveStatus";
    private String userLiveUrl = "https://video.example/videoapp/Live/ifUserLive";
    private String destroyGroupUrl = "https://video.example/videoapp/Tencent/destroyGroup";
    private String startLiveUrl = "https://video.example/videoapp/Live/startLive2";

    /**
     * 删除群组
     */
    public void destroyGroup(String groupId) {
        // groupId is concatenated as is, so it must not contain characters that need URL encoding.
        // For example, groupId g1 yields destroyGroupUrl followed by ?groupId=g1.
        HttpClient.get(destroyGroupUrl + "?groupId=" + groupId, destroyGroupSuccessHandler, destroyGroupErrorHandler);
    }

    /**
     * 获取直播房间
     */
    public void fetchRoomView(String roomId) {
        // The id becomes a path segment, so roomId 42 appends /roomId/42 to roomViewUrl. The
        // result arrives later through roomViewListener.
        HttpClient.get(roomViewUrl + "/roomId/" + roomId, roomViewSuccessHandler, roomViewErrorHandler);
    }

    /**
     * 检测用户是否在直播
     */
    public void checkUserLive(String uid) {
        // uid is sent unencoded as a query parameter, for example ?uid=1001. The answer arrives
        // through userRoomListListener.
        HttpClient.get(userLiveUrl + "?uid=" + uid, userLiveSuccessHandler, userLiveErrorHandler);
    }

    /**
     * 释放监听者
     */
    public void clearListeners() {
        // Dropping the listener references stops later results from reaching the caller: queued
        // runnables that re-check for null skip delivery after this call.
        startLiveListener = null;
        roomViewListener = null;
        roomViewSuccessHandler = null;
        roomViewErrorHandler = null;
        userInfoListener = null;
        userRoomListListener = null;
        userLiveSuccessHandler = null;
        userLiveErrorHandler = null;
        statusListener = null;
        destroyGroupSuccessHandler = null;
        destroyGroupErrorHandler = null;
    }

    /**
     * 保存直播状态
     * @param roomId
     *            房间ID
     * @param status
     *            直播状态
     */
    public void saveLiveStatus(String roomId, String status) {
        // Both values become path segments inserted as is, so roomId 7 with status 1 appends
        // /roomId/7/status/1.
        HttpClient.get(saveStatusUrl + "/roomId/" + roomId + "/status/" + status, saveStatusSuccessHandler, saveStatusErrorHandler);
    }

    /**
     * 设置用户信息监听者
     */
    public void setUserInfoListener(UserInfoCallback listener) {
        userInfoListener = listener;
    }

    /**
     * 设置销毁群组监听者
     */
    public void setStatusListener(StatusCallback listener) {
        // This listener receives the outcome of destroyGroup.
        statusListener = listener;
    }

    /**
     * 设置获取房间监听者
     */
    public void setRoomViewListener(RoomListResultCallback listener) {
        // Replaces any earlier listener. A result that is already queued goes to whichever
        // listener is set when its runnable runs.
        roomViewListener = listener;
    }

    /**
     * 设置用户是否在直播房间监听者
     */
    public void setUserRoomListListener(UserRoomListCallback listener) { userRoomListListener = listener; }

    /**
     * Set this before calling startLive, because its validation failures are delivered
     * synchronously to this listener and are otherwise lost.
     */
    public void setRoomInfoListener(RoomInfoCallback listener) {
        roomInfoListener = listener;
    }

    /**
     * 开始直播
     */
    public void startLive(String uid, String roomName, String roomCover) {
        // Validation runs before any request. A null or empty roomName reports -1 with a localized
        // hint and returns, so no network call is made.
        if (TextUtils.isEmpty(roomName)) {
            if (roomInfoListener != null)roomInfoListener.onRoomInfo(-1, null, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.hint_report_room_name));
            return;
        }

        // The cover is checked only after the name, so when both are missing only the room-name
        // hint is reported.
        if (TextUtils.isEmpty(roomCover)) {
            if (roomInfoListener != null)roomInfoListener.onRoomInfo(-1, null, BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.hint_report_cover));
            return;
        }

        // The three values are sent as POST form fields. uid is not validated here.
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("roomName", roomName);
        params.put("roomCover", roomCover);
        // The reply comes back asynchronously through startLiveSuccessHandler, which passes the
        // returned room to roomInfoListener.
        HttpClient.post(startLiveUrl, params, startLiveSuccessHandler, startLiveErrorHandler);
    }
}
