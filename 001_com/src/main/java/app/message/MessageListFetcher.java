package app.message;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.norrenix.video.live.bbt_video.personal.message.info.Message;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import com.norrenix.video.live.utils.http.HttpRequest;

import java.util.List;

import app.core.ErrorMessages;
import app.core.HttpClient;
import app.timeutil.GsonUtils;
import util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of the user's messages. The page list carries uid, type ("0" all, "1"
 * interactions, "2" system), page and pageSize, sent as path segments with the standard headers.
 */
public class MessageListFetcher {
    private MessageListener listener;
    private String messageListUrl = "http://video.example/appvideo/Person/findMessageListByUid";

    private HttpRequest.ResponseListener<String> responseListener = new HttpRequest.ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                if (response.contains("{")) {
                    final JSONObject object = new JSONObject(response.substring(response.indexOf("{")));
                    switch (object.optString("s")) {
                        case "ok":
                            final List<Message> messages = GsonUtils.fromJsonList(object.optString("data"), Message[].class);
                            final int page = Integer.valueOf(TextUtils.isEmpty(object.optString("page")) ? "0" : object.getString("page"));
                            final int totalPages = Integer.valueOf(TextUtils.isEmpty(object.optString("totalPages")) ? "0" : object.getString("totalPages"));
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onMessagesLoaded(0, messages, page, totalPages);
                                    }
                                }
                            });
                            break;
                        case "fail":
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onError(-1, object.optString("msg"));
                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            } catch (final JSONException e) {
                e.printStackTrace();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(-1, ErrorMessages.getErrorMessage(e, "获取消息失败"));
                        }
                    }
                });
            }
        }
    };

    private HttpRequest.ErrorListener errorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onErrorResponse(final VolleyError error) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(ErrorMessages.getErrorCode(error), ErrorMessages.getErrorMessage(error, "获取消息失败"));
                    }
                }
            });
        }
    };

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    public void fetchMessages(IdPageList pageList) {
        HttpClient.getWithHeaders(messageListUrl + pageList.getParams(), pageList.getHeaders(pageList.getUid()),
                responseListener, errorListener);
    }
}
