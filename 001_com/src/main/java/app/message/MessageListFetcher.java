/*
 * Sends one GET for a page of messages and hands the outcome to whichever MessageListener is set
 * when the reply arrives. fetchMessages builds the URL by appending the page list's params and
 * sends headers keyed by its uid. A single EnvelopeListener parses "data" into Message objects
 * with the paging numbers on success, or forwards code and message on failure.
 */
package app.message;

import com.norrenix.video.live.bbt_video.personal.message.info.Message;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;

import app.core.EnvelopeListener;
import app.core.HttpClient;
import app.timeutil.GsonUtils;

import org.json.JSONObject;

/**
 * Loads one page of the user's messages. The page list carries uid, type ("0" all, "1"
 * interactions, "2" system), page and pageSize, sent as path segments with the standard headers.
 */
public class MessageListFetcher {
    private MessageListener listener;
    private String messageListUrl = "https://video.example/appvideo/Person/findMessageListByUid";

    private EnvelopeListener responseListener = new EnvelopeListener("获取消息失败") {
        @Override
        protected void onOk(JSONObject json) {
            // A reply that arrives after clearListener is dropped by this check.
            if (listener != null) {
                listener.onMessagesLoaded(0, GsonUtils.fromJsonList(json.optString("data"), Message[].class),
                        intOf(json, "page"), intOf(json, "totalPages"));
            }
        }

        @Override
        protected void onFail(int code, String msg) {
            if (listener != null) {
                listener.onError(code, msg);
            }
        }
    };

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    public void fetchMessages(IdPageList pageList) {
        // One object serves as both the success and the failure handler.
        HttpClient.getWithHeaders(messageListUrl + pageList.getParams(), pageList.getHeaders(pageList.getUid()),
                responseListener, responseListener);
    }
}
