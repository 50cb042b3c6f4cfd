/*
 * Declares the callback contract for a transfer queue. Task-level events are keyed by a String
 * taskId, per-recipient events carry a UserInfo2, and onQueueChanged hands over the whole queue
 * after it changes.
 */
package app.transfer;

import app.data.RoomInfo;
import app.data.UserInfo2;

import java.util.List;

public interface TransferCallback {

    void onTaskAdded(String taskId, String productImageUrl, String documentPath, UserInfo2 beAcceptUserInfo);

    void onStarted();

    void onFailure(RoomInfo room);

    void onProgress(UserInfo2 target, String taskId, int progress);

    /**
     * A queue-wide end signal with no arguments, distinct from onFileComplete, which reports a
     * single taskId.
     */
    void onAllFinished();

    void onFileStart(String taskId);
    void onFileComplete(String taskId);
    void onFileError(String taskId);        // 单个文件失败
    void onQueueChanged(List<UserInfo2> flowerQueue);  // 队列变动
    void onRemoved(String taskId);
    void onFileCancelled(String taskId);
    void onPaused(String taskId);
    void onResumed(String taskId);
    void onItemAdded(UserInfo2 userInfo2);
    void onFileAdded(String targetUid, String absolutePath, UserInfo2 beAcceptUserInfo2);
    void onItemProgress(UserInfo2 target, int progress);
    void onItemDone(UserInfo2 target);
    void onItemUpdated(String uid,UserInfo2 target);
}
