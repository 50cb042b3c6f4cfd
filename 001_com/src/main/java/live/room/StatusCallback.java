/*
 * A single-method callback, so a lambda can receive the status.
 */
package live.room;

/**
 * Result of a live-room status call (destroyGroup): code 0 on success, else the error code and the
 * server's message.
 */
public interface StatusCallback {
    void onStatus(int code, String message);
}
