/*
 * Callback reporting an operation's outcome as a numeric code plus message.
 */
package live.room;

/**
 * 结果回调接口
 */
public interface ResultCallback {
    void onResult(int code, String message);
}
