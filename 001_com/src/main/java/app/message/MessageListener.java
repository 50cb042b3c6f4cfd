/*
 * Receives either a page of messages with numbers for further paging, or an error code and text.
 */
package app.message;

import com.norrenix.video.live.bbt_video.personal.message.info.Message;

import java.util.List;

/**
 * Results of MessageListFetcher, on the UI thread. A code of 0 is success.
 */
public interface MessageListener {
    void onMessagesLoaded(int code, List<Message> list, int page, int totalPages);

    void onError(int code, String msg);
}
